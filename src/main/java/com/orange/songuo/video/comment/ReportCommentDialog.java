/*
 * Bottom sheet of actions for one comment on the player screen: report its author, delete it, or
 * cancel. newInstance stores the ids in arguments. onCreateDialog builds the sheet and binds
 * views, then reads those arguments plus the presenter and stored member id from the host
 * CoreplayerActivity. onStart expands the sheet and shows the delete action only for the viewer's
 * own comment. Each click runs its action, if it has one, and dismisses the sheet.
 */
package com.orange.songuo.video.comment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.orange.songuo.video.R;
import com.orange.songuo.video.liteav.CoreplayerActivity;
import com.orange.songuo.video.liteav.CoreplayerPresenter;
import com.orange.songuo.video.report.ReportActivity;
import com.orange.songuo.video.utils.PreferenceUtils;

public class ReportCommentDialog extends BottomSheetDialogFragment {

    @BindView(R.id.dialog_personal_more_tv_delete)
    TextView   tvDeleteComment;
    private BottomSheetBehavior mBehavior;
    private Unbinder unbinder;

    /**
     * These start as empty strings, but the argument values replace them and are null wherever the
     * caller passed null.
     */
    private String otherMemberId = "";
    private String reportTypeId = "";
    private String memberId = "";
    private String parentId = "";
    private String videoId = "";

    private CoreplayerActivity activity;
    private CoreplayerPresenter coreplayerPresenter;

    private int viewType;//被举报的评论类型

    public static ReportCommentDialog newInstance(int position, String parentId, String videoId, String reportMemberId, String reportTypeId) {
        Bundle args = new Bundle();
        ReportCommentDialog fragment = new ReportCommentDialog();
        args.putString("report_member_id", reportMemberId);
        args.putString("report_type_id", reportTypeId);
        args.putString("parentId", parentId);
        args.putString("video_id", videoId);
        args.putInt("view_type", position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Set before super builds the dialog, which reads the style.
        setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.NoTitleAllDialog);
        BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        View view = View.inflate(getContext(), R.layout.dialog_report_comment, null);
        unbinder = ButterKnife.bind(this, view);
        bottomSheetDialog.setContentView(view);
        mBehavior = BottomSheetBehavior.from((View) view.getParent());
        // 解决圆角背景-----去除弹窗的默认背景
        bottomSheetDialog.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);

        // Arguments are read here instead of in onCreate; they are still ready before onStart,
        // which compares otherMemberId.
        Bundle bundle = getArguments();
        if(bundle != null){
            otherMemberId = bundle.getString("report_member_id");
            reportTypeId = bundle.getString("report_type_id");
            parentId = bundle.getString("parentId");
            videoId = bundle.getString("video_id");
            viewType = bundle.getInt("view_type");
        }
        // The cast fails if the dialog is hosted by any other activity.
        activity = (CoreplayerActivity) getActivity();
        coreplayerPresenter = activity.getPresenter();
        memberId = PreferenceUtils.getString(getContext(),"memberId");
        return bottomSheetDialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        mBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        setCancelable(true);

        // Checked on every start against the stored id, e.g. ids "a" and "a" show the delete row,
        // while "a" and "b" hide it with GONE so it takes no space.
        if(memberId.equals(otherMemberId)){        //只有自己的评论才显示删除
            tvDeleteComment.setVisibility(View.VISIBLE);
        } else {
            tvDeleteComment.setVisibility(View.GONE);
        }
    }

    public void doclick(View view) {
        mBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.dialog_personal_more_tv_delete,R.id.dialog_personal_more_tv_a,R.id.dialog_personal_more_tv_cancel})
    public void onViewClick(View view) {
        switch (view.getId()){
            case R.id.dialog_personal_more_tv_a:
                // Opens the report screen for the comment's author with a fixed first argument and
                // the report type id.
                ReportActivity.start(getActivity(),"1",otherMemberId,reportTypeId);
                break;
            case R.id.dialog_personal_more_tv_delete:
                // The view type and ids given at creation select the comment the presenter
                // deletes; the toast shows right after the call without waiting for any result.
                coreplayerPresenter.deleteComment(viewType, parentId, reportTypeId, videoId, memberId);
                Toast.makeText(getContext(), "删除评论了", Toast.LENGTH_LONG).show();
                break;

        }
        // The cancel row has no case and comes straight here, so every click closes the sheet.
        dismiss();
    }
}
