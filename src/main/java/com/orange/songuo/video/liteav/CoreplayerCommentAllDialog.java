/*
 * Shows every reply under one comment in a bottom sheet, loading them through the host activity's
 * presenter. newInstance stores the comment id, video id and type as arguments. onCreate reads
 * them back along with the activity, its presenter and the saved member id. onCreateView binds the
 * layout, and onViewCreated builds the adapter over the shared record list and asks for the first
 * page of 20. setAllCommentData fills that list when a response arrives, and refreshView asks
 * again from page one.
 */
package com.orange.songuo.video.liteav;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.orange.songuo.video.R;
import com.orange.songuo.video.comment.PublishCommentDialog;
import com.orange.songuo.video.comment.bean.CommentThisBean;
import com.orange.songuo.video.liteav.adapter.CommentInterface;
import com.orange.songuo.video.liteav.adapter.CoreplayerCommentAllAdapter;
import com.orange.songuo.video.utils.LogUtils;
import com.orange.songuo.video.utils.PreferenceUtils;
import com.orange.songuo.video.utils.RecycleViewDivider;

import java.util.ArrayList;
import java.util.List;

public class CoreplayerCommentAllDialog extends BottomSheetDialogFragment {

    @BindView(R.id.coreplayer_comment_all)
    RecyclerView recyclerViewAllComment;
    /**
     * Set in onCreate by casting the host activity, so this dialog can only be shown from a
     * CoreplayerActivity; any other host throws ClassCastException.
     */
    CoreplayerActivity coreplayerActivity;
    CoreplayerPresenter coreplayerPresenter;

    private Unbinder unbinder;

    private String videoId, commentId, memberId;
    /**
     * current is the page number sent to the server. It starts at 1 and only refreshView writes
     * it, so each response replaces the list instead of appending a page. commentType is passed to
     * the presenter unchanged.
     */
    private int current = 1, commentType;

    /**
     * Created in onCreate and handed to the adapter in onViewCreated, so the adapter shows this
     * same list; setAllCommentData changes it in place and then notifies the adapter.
     */
    private List<CommentThisBean.RecordsBean> recordsBeanList;
    private CoreplayerCommentAllAdapter coreplayerCommentAllAdapter;
    private PublishCommentDialog publishCommentDialog;

    @OnClick(R.id.coreplayer_comment_all_close)
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.coreplayer_comment_all_close:
                dismiss();
                break;
        }
    }

    /**
     * Packs the three values into the fragment arguments, which onCreate reads back; arguments are
     * restored when the system recreates the fragment, unlike constructor fields.
     */
    public static CoreplayerCommentAllDialog newInstance(int type, String commentId, String videoId) {

        CoreplayerCommentAllDialog fragment = new CoreplayerCommentAllDialog();
        Bundle args = new Bundle();
        args.putString("comment_id", commentId);
        args.putString("comment_video_id", videoId);
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            commentId = bundle.getString("comment_id");
            videoId = bundle.getString("comment_video_id");
            // getInt returns 0 when the key is absent.
            commentType = bundle.getInt("type");
        }
        coreplayerActivity = (CoreplayerActivity) getActivity();
        coreplayerPresenter = coreplayerActivity.getPresenter();
        // Read once here; every like, unlike and page request from this dialog uses this member
        // id.
        memberId = PreferenceUtils.getString(coreplayerActivity, "memberId");

        recordsBeanList = new ArrayList<>();

        LogUtils.e("type------" + commentType);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The callbacks forward like and unlike taps to the presenter with the stored member id,
        // so both depend on onCreate having run first.
        coreplayerCommentAllAdapter = new CoreplayerCommentAllAdapter(coreplayerActivity, recordsBeanList, R.layout.item_comment_all,
                getFragmentManager(),
                new CommentInterface.CommentAll() {
                    @Override
                    public void toLikeComment(String commentId) {
                        coreplayerPresenter.toLikeComment(commentId, memberId);
                    }

                    @Override
                    public void cancelComment(String commentId) {
                        coreplayerPresenter.cancelVideoComment(commentId, memberId);
                    }

                    @Override
                    public void checkAllComment(String commentId) {

                    }

                    @Override
                    public void toPublishComment(String parentId, String replyCommentId) {
                        // Opens a reply under parentId, answering replyCommentId, under the same
                        // video.
                        publishCommentDialog = PublishCommentDialog.newInstance(1, parentId, replyCommentId, videoId);
                        // 弹出弹窗
                        publishCommentDialog.show(getFragmentManager(), "publish_comment");
                    }
                });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerViewAllComment.setLayoutManager(linearLayoutManager);
        recyclerViewAllComment.setAdapter(coreplayerCommentAllAdapter);
        recyclerViewAllComment.addItemDecoration(new RecycleViewDivider(
                ContextCompat.getColor(getActivity(), R.color.coreplayer_line),
                (int) getActivity().getResources().getDimension(R.dimen.dp_1)));
        // Asks for page current, which is 1 here, with page size 20; the presenter reports the
        // result through its view's commentAllDataHot together with commentType.
        coreplayerPresenter.getVideoCommentAll(commentType, String.valueOf(current), memberId, commentId, String.valueOf(20), videoId);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates into the container and binds the annotated views; the returned unbinder is kept
        // for onDestroyView.
        View view = inflater.inflate(R.layout.dialog_coreplayer_comment_all, container);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Replaces the default dialog with a styled BottomSheetDialog and sets the window's enter
        // and exit animation.
        Dialog dialog = new BottomSheetDialog(getContext(), R.style.NoTitleAllDialog);
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.BottomDialog_Animation);
        return dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bindings so recyclerViewAllComment is null once the view is gone; calling
        // unbind a second time throws IllegalStateException.
        unbinder.unbind();
    }

    public void showDialog(FragmentManager manager) {
        // Uses the class name as the fragment tag.
        this.show(manager, getClass().getName());
    }

    /**
     * Clearing happens before the null check, so a response with no records empties the list, asks
     * the activity to refresh its own comments and closes the sheet. Example: with current at 1
     * and a response of 3 records, the list holds exactly those 3 afterwards.
     */
    public void setAllCommentData(CommentThisBean commentThisBean) {
        if (current == 1) {
            recordsBeanList.clear();
        }
        if (commentThisBean.getRecords() == null) {
            coreplayerActivity.refreshComment();
            dismiss();
            return;
        }
        recordsBeanList.addAll(commentThisBean.getRecords());
        coreplayerCommentAllAdapter.notifyDataSetChanged();
    }

    /**
     * Restarts from page 1, so the next setAllCommentData clears the old records before it adds
     * the new ones.
     */
    public void refreshView() {
        current = 1;
        coreplayerPresenter.getVideoCommentAll(commentType, String.valueOf(current), memberId, commentId, String.valueOf(20), videoId);
    }
}
