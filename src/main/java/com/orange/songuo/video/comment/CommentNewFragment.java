/*
 * Shows the newest comments of one video, using the same paging and merge steps as
 * CommentHotFragment. It differs in the 0 and "0" it passes to the presenter, the 0 it passes to
 * the all-comments dialog, and its own layout, recycler id and dialog tag. initData asks for page
 * 1, and the scroll listener asks for current + 1 once the last row rests in view. Each request
 * ends in setCommentData or commentDataFailed. The current and loading fields decide whether a
 * reply replaces the rows or extends them.
 */
package com.orange.songuo.video.comment;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.orange.songuo.video.R;
import com.orange.songuo.video.comment.bean.CommentBean;
import com.orange.songuo.video.comment.bean.CommentThisBean;
import com.orange.songuo.video.liteav.CoreplayerActivity;
import com.orange.songuo.video.liteav.CoreplayerPresenter;
import com.orange.songuo.video.liteav.adapter.CommentInterface;
import com.orange.songuo.video.liteav.adapter.CoreplayerCommentHotAdapter;
import com.orange.songuo.video.mvp.BaseFragment;
import com.orange.songuo.video.utils.PreferenceUtils;
import com.orange.songuo.video.utils.RecycleViewDivider;
import com.orange.songuo.video.widget.NoHorizontalConflictRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 最新评论Fragment
 * 主要流程和hotfragment一样
 */
public class CommentNewFragment extends BaseFragment {
    /**
     * Assigned by CommentNewFragment_ViewBinding, which is why it is package-private.
     */
    @BindView(R.id.coreplayer_comment_new)
    NoHorizontalConflictRecyclerView recyclerViewCommentNew;
    private CoreplayerActivity activity;
    /**
     * Number of the last page merged, counting from 1; it grows only when a scroll-requested page
     * brings rows.
     */
    private int current = 1;
    /**
     * Set while a scroll-requested page is pending; it also tells setCommentData to append instead
     * of clearing.
     */
    private boolean loading;
    private String videoId,memberId;
    private List<CommentBean.RecordsBean>  commentBeanList;
    private CoreplayerCommentHotAdapter commentAdapter;
    /**
     * Null until a row opens the all-replies dialog; only the last one opened is kept.
     */
    private com.orange.songuo.video.liteav.CoreplayerCommentAllDialog commentAllDialog;
    private PublishCommentDialog publishCommentDialog;
    private CoreplayerPresenter presenter;
    private RecyclerView.OnScrollListener commentOnScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            LinearLayoutManager layout = (LinearLayoutManager) recyclerView.getLayoutManager();
            int itemCount = recyclerView.getAdapter().getItemCount();
            int lastVisibleItemPosition = layout.findLastVisibleItemPosition();
            int childCount = recyclerView.getChildCount();
            //滑到底部时加载下一页
            if (newState == RecyclerView.SCROLL_STATE_IDLE&&lastVisibleItemPosition == (itemCount-1)&&childCount>0&&!loading) {
                // While it is on its way no other page is asked for, and setCommentData appends it.
                loading = true;
                // Example: after page 1, current is 1, so this asks for page 2 at 20 rows per
                // page; this tab passes 0 and "0" where the hot tab passes 1 and "1".
                presenter.getVideoComment(0,String.valueOf(current + 1),memberId,null,String.valueOf(20),videoId,"0");
            }
        }
    };
    @Override
    protected void initData() {
        // Requires CoreplayerActivity as host; the presenter comes from that activity.
        activity = (CoreplayerActivity) getActivity();
        presenter = activity.getPresenter();
        // video_id must be in the arguments; without a Bundle this line throws.
        videoId = getArguments().getString("video_id");
        memberId = PreferenceUtils.getString(activity, "memberId");
        // The adapter below is handed this same list, so changes made here show after a notify.
        commentBeanList = new ArrayList<>();

        commentAdapter = new CoreplayerCommentHotAdapter(getActivity(),commentBeanList,getFragmentManager(), new CommentInterface.CommentAll() {
            @Override
            public void checkAllComment(String rootId) {
                // Gets 0 here where the hot tab passes 1; rootId and videoId are passed through
                // unchanged.
                commentAllDialog = com.orange.songuo.video.liteav.CoreplayerCommentAllDialog.newInstance(0,rootId,videoId);
                commentAllDialog.showDialog(getFragmentManager());
            }

            @Override
            public void toPublishComment(String name, String commentId) {
                publishCommentDialog = PublishCommentDialog.newInstance(0,name,commentId,videoId);
                // The tag names this fragment; the first argument, 0, matches the hot tab.
                publishCommentDialog.show(getFragmentManager(),"CommentNewFragment");
            }

            @Override
            public void toLikeComment(String commentId) {
                // Like and cancel only call the presenter; the rows here are left as they are.
                presenter.toLikeComment(commentId,memberId);
            }

            @Override
            public void cancelComment(String commentId) {
                presenter.cancelVideoComment(commentId,memberId);
            }
        });
        LinearLayoutManager layout = new LinearLayoutManager(getActivity());
        recyclerViewCommentNew.setLayoutManager(layout);
        recyclerViewCommentNew.setAdapter(commentAdapter);
        // A 1 dp divider in the report_item_line colour, cut down to whole pixels by the int cast.
        recyclerViewCommentNew.addItemDecoration(new RecycleViewDivider(
                ContextCompat.getColor(mActivity, R.color.report_item_line), (int) mActivity.getResources().getDimension(R.dimen.dp_1)));
        recyclerViewCommentNew.addOnScrollListener(commentOnScrollListener);
        // current is 1 and loading false at this point, so the reply clears the list and fills it.
        presenter.getVideoComment(0,String.valueOf(current),memberId,null,String.valueOf(20),videoId,"0");
    }

    @Override
    protected int initView() {
        // Must contain coreplayer_comment_new, or the binding class throws.
        return R.layout.fragment_comment_new;
    }

    public void setCommentData(CommentBean commentBean){
        // Page 1 replaces rows; further pages append, and current moves on when one has rows.
        if(current==1&&!loading){
            commentBeanList.clear();
        }
        // Example: with loading true and 20 rows for page 2, current goes from 1 to 2 and the rows
        // are appended. An empty reply leaves current at 1, so the next stop at the end asks for
        // page 2 again.
        if (loading && !commentBean.getRecords().isEmpty()) {
            current++;
        }
        loading = false;
        // getRecords() must be non-null, or addAll throws.
        commentBeanList.addAll(commentBean.getRecords());
        commentAdapter.notifyDataSetChanged();
    }

    /**
     * A failed page is asked for again at the next stop at the list end.
     */
    public void commentDataFailed() {
        // The rows already shown and current stay as they are.
        loading = false;
    }

    public void setAllCommentDialogData(CommentThisBean commentThisBean){
        // Does nothing when no all-replies dialog was opened from this tab.
        if(null==commentAllDialog){
            return;
        }
        commentAllDialog.setAllCommentData(commentThisBean);
    }
    /**刷新页面
     *
     */
    public void refreshView(){
        current = 1;
        // Page 1 again with this tab's arguments; current is reset, but loading and the list are
        // left as they are.
        presenter.getVideoComment(0,String.valueOf(current),memberId,null,String.valueOf(20),videoId,"0");
    }
    /**刷新dialog页面中的评论
     *
     */
    public void refreshDialogAllComment(){
        if(null==commentAllDialog){
            return;
        }
        // Forwards the refresh to the all-replies dialog last opened here.
        commentAllDialog.refreshView();
    }
}
