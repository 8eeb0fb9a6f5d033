/*
 * Bottom sheet that collects a comment or reply on the player screen and hands it to the host
 * activity's presenter. newInstance packs the target ids and a view type into arguments. onCreate
 * unpacks them and fetches the presenter and the stored member id from the host, which must be a
 * CoreplayerActivity. onCreateDialog inflates the layout, binds views through ButterKnife and
 * captures the sheet behavior that onStart expands. A click on the OK view checks the text length
 * and sends it, and every handled click then dismisses the sheet.
 */
package com.orange.songuo.video.comment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.Nullable;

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
import com.orange.songuo.video.utils.PreferenceUtils;

public class PublishCommentDialog extends BottomSheetDialogFragment {

    @BindView(R.id.publish_comment_content)
    EditText editTextComment;
    private BottomSheetBehavior mBehavior;
    private Unbinder unbinder;

    private String parentId;
    private String replyCommentId;
    private String sourceId;
    private int viewType;
    private CoreplayerActivity activity;
    private String memberId;
    private CoreplayerPresenter coreplayerPresenter;

    /**
     * Arguments go through a Bundle rather than fields so they survive the fragment being
     * recreated; position is stored under the "view_type" key.
     */
    public static PublishCommentDialog newInstance(int position, String parentId, String replyCommentId, String sourceId) {
        Bundle args = new Bundle();
        PublishCommentDialog fragment = new PublishCommentDialog();
        args.putString("parentId", parentId);
        args.putString("replyCommentId", replyCommentId);
        args.putString("sourceId", sourceId);
        args.putInt("view_type", position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            parentId = bundle.getString("parentId");
            replyCommentId = bundle.getString("replyCommentId");
            sourceId = bundle.getString("sourceId");
            viewType = bundle.getInt("view_type");
        }
        // The cast fails if the dialog is shown from any other activity; the presenter and member
        // id are read once here and reused for every send.
        activity = (CoreplayerActivity) getActivity();
        coreplayerPresenter = activity.getPresenter();
        memberId = PreferenceUtils.getString(activity, "memberId");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Set before super builds the dialog, which reads the style.
        setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.NoTitleAllDialog);
        BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        View view = View.inflate(getContext(), R.layout.dialog_publish_comment, null);
        unbinder = ButterKnife.bind(this, view);
        bottomSheetDialog.setContentView(view);
        // The behavior comes from the content view's parent, which exists only after
        // setContentView has placed the view inside the sheet container.
        mBehavior = BottomSheetBehavior.from((View) view.getParent());
        // 解决圆角背景-----去除弹窗的默认背景
        bottomSheetDialog.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
        return bottomSheetDialog;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Opens the sheet fully on every start; mBehavior is always set by onCreateDialog before
        // this runs.
        mBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        setCancelable(true);
    }

    /**
     * Hides the sheet by moving its behavior to the hidden state instead of calling dismiss.
     */
    public void doclick(View view) {
        mBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases bound views and listeners; the binding throws if unbind runs a second time.
        unbinder.unbind();
    }

    @OnClick({R.id.publish_comment_ok,R.id.publish_comment_cancel})
    public void onViewClick(View view) {
        switch (view.getId()){
            case R.id.publish_comment_ok:

                // Text with fewer than 6 characters, e.g. a 5-character entry, shows a toast and
                // returns before dismiss, so the sheet stays open for editing.
                if(editTextComment.getText().toString().length() < 6){
                    activity.showToast("请输入至少5个以上文字");
                    return;
                }
                coreplayerPresenter.toComment(viewType, editTextComment.getText().toString(), memberId, parentId, replyCommentId, sourceId);
                break;
            case R.id.publish_comment_cancel:
                break;
            default:
                break;
        }
        // Reached after a send, a cancel or any other bound id, so each of them closes the sheet.
        dismiss();
    }
}
