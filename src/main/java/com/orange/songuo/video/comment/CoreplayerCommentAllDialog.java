/*
 * A bottom-sheet dialog fragment that lists comment replies in a RecyclerView, with a close
 * button. onCreate makes recordsBeanList, onCreateView inflates and binds the views, and
 * onViewCreated builds the adapter over that list, so these steps must run in that order. None of
 * the methods here puts rows into recordsBeanList, and every row callback is empty. showDialog
 * shows the dialog, and onDestroyView releases the bindings.
 */
package com.orange.songuo.video.comment;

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
import com.orange.songuo.video.comment.bean.CommentThisBean;
import com.orange.songuo.video.liteav.CoreplayerActivity;
import com.orange.songuo.video.liteav.adapter.CommentInterface;
import com.orange.songuo.video.liteav.adapter.CoreplayerCommentAllAdapter;
import com.orange.songuo.video.utils.RecycleViewDivider;

import java.util.ArrayList;
import java.util.List;

/**
 * 全部评论的Dialog
 */
public class CoreplayerCommentAllDialog extends BottomSheetDialogFragment {

    /**
     * Set by CoreplayerCommentAllDialog_ViewBinding when onCreateView binds the layout.
     */
    @BindView(R.id.coreplayer_comment_all)
    RecyclerView recyclerViewAllComment;
    /**
     * Returned by ButterKnife.bind and kept so that onDestroyView can undo the binding.
     */
    private Unbinder unbinder;
    /**
     * Cast in onCreate, so this dialog must be shown from a CoreplayerActivity.
     */
    private CoreplayerActivity coreplayerActivity;
    /**
     * Created in onCreate and handed to the adapter in onViewCreated, which reads this same list.
     */
    private List<CommentThisBean.RecordsBean> recordsBeanList;
    private CoreplayerCommentAllAdapter commentAdapter;

    @OnClick({R.id.coreplayer_comment_all_close})
    public void onViewClick(View view) {
        // The binding class routes only the close button to this method.
        switch (view.getId()) {
            case R.id.coreplayer_comment_all_close:
                //关闭
                dismiss();
                break;
        }
    }

    /**
     * Attaches an empty argument Bundle; onCreate calls getArguments but does not use the result.
     */
    public static CoreplayerCommentAllDialog newInstance() {
        CoreplayerCommentAllDialog comment = new CoreplayerCommentAllDialog();
        Bundle args = new Bundle();
        comment.setArguments(args);
        return comment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
        // Taken here, before any view exists, because onViewCreated passes it to the adapter.
        coreplayerActivity = (CoreplayerActivity) getActivity();
        recordsBeanList = new ArrayList<>();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Row actions in this list have no effect, because all four callbacks are empty.
        commentAdapter = new CoreplayerCommentAllAdapter(coreplayerActivity, recordsBeanList,R.layout.item_comment_all,getFragmentManager(), new CommentInterface.CommentAll() {
            @Override
            public void checkAllComment(String rootId) {
            }

            @Override
            public void toPublishComment(String name, String commentId) {
            }
            @Override
            public void toLikeComment(String commentId) {
            }

            @Override
            public void cancelComment(String commentId) {
            }
        });
        LinearLayoutManager layout = new LinearLayoutManager(getActivity());
        recyclerViewAllComment.setLayoutManager(layout);
        recyclerViewAllComment.setAdapter(commentAdapter);
        // A 1 dp divider in the coreplayer_line colour, cut down to whole pixels by the int cast.
        recyclerViewAllComment.addItemDecoration(new RecycleViewDivider(
                ContextCompat.getColor(getActivity(), R.color.coreplayer_line), (int) getActivity().getResources().getDimension(R.dimen.dp_1)));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_coreplayer_comment_all, container);
        // Binding here, before onViewCreated runs, is what makes recyclerViewAllComment non-null
        // when the adapter is attached.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Replaces the default dialog with a BottomSheetDialog in the NoTitleAllDialog style, then
        // sets the enter and exit animation on its window.
        Dialog dialog = new BottomSheetDialog(getContext(), R.style.NoTitleAllDialog);
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.BottomDialog_Animation);
        return dialog;

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind clears the view field and the close listener; a second call throws, so it must
        // run only once for each bind in onCreateView.
        unbinder.unbind();
    }


    public void showDialog(FragmentManager fragmentManager) {
        // The class name serves as the fragment tag.
        show(fragmentManager, getClass().getName());
    }
}
