/*
 * Shows the hot comments of one video as a paged list and passes row actions to the host
 * activity's presenter. initData reads the video id and the stored memberId, builds the adapter
 * and list, and asks for page 1. Stopping at the last row asks for the next page. Each reply comes
 * back through the public setCommentData or commentDataFailed, and the current and loading fields
 * decide whether a reply replaces or extends the rows. The comment fragments open a same-named
 * all-comments dialog class from the liteav package, and this fragment keeps the open one so that
 * later data and refreshes reach it.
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
 * 热门评论fragment
 */
public class CommentHotFragment extends BaseFragment {
    /**
     * Assigned by CommentHotFragment_ViewBinding; it is package-private so that class can set it.
     */
    @BindView(R.id.coreplayer_comment_hot)
    NoHorizontalConflictRecyclerView recyclerViewCommentHot;
    private CoreplayerActivity activity;
    /**
     * Last page number merged into the list, counting from 1; it grows only when a
     * scroll-requested page brings rows.
     */
    private int current = 1;
    /**
     * True from a scroll-triggered request until its reply or failure arrives; it blocks further
     * end-of-list requests and tells setCommentData to append instead of clearing.
     */
    private boolean loading;
    private String videoId,memberId;
    //评论列表数据
    private List<CommentBean.RecordsBean>  commentBeanList;
    private CoreplayerCommentHotAdapter commentAdapter;
    /**
     * Null until a row asks to see all replies; the last dialog opened replaces any earlier one.
     */
    private com.orange.songuo.video.liteav.CoreplayerCommentAllDialog commentAllDialog;
    private PublishCommentDialog publishCommentDialog;

    private CoreplayerPresenter presenter;
    private RecyclerView.OnScrollListener commentOnScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            // The cast relies on initData installing a LinearLayoutManager.
            LinearLayoutManager layout = (LinearLayoutManager) recyclerView.getLayoutManager();
            // The item count, so the last index is this minus one.
            int itemCount = recyclerView.getAdapter().getItemCount();
            int lastVisibleItemPosition = layout.findLastVisibleItemPosition();
            // With no rows, findLastVisibleItemPosition gives -1 and itemCount-1 is also -1, so
            // the childCount test below is what stops a page request on an empty list.
            int childCount = recyclerView.getChildCount();
                //滑到底部时加载下一页
                if (newState == RecyclerView.SCROLL_STATE_IDLE&&lastVisibleItemPosition == (itemCount-1)&&childCount>0&&!loading) {
                    // While it is on its way no other page is asked for, and setCommentData
                    // appends it.
                    loading = true;
                    // The page after current, 20 per page; the 1 and "1" match initData and
                    // refreshView here, while CommentNewFragment passes 0 and "0".
                    presenter.getVideoComment(1,String.valueOf(current + 1),memberId,null,String.valueOf(20),videoId,"1");
                }
        }
    };
    @Override
    protected void initData() {
        // The host must be CoreplayerActivity; the presenter is taken from it rather than created
        // here.
        activity = (CoreplayerActivity) getActivity();
        presenter = activity.getPresenter();
        // The arguments must carry video_id; a fragment created without an argument Bundle fails
        // here.
        videoId = getArguments().getString("video_id");
        // Read once; every later page request and every like or cancel call reuses this value.
        memberId = PreferenceUtils.getString(activity, "memberId");
        // The adapter gets this same list object, so setCommentData changes it in place and then
        // only notifies the adapter.
        commentBeanList = new ArrayList<>();

        commentAdapter = new CoreplayerCommentHotAdapter(getActivity(),commentBeanList,getFragmentManager(), new CommentInterface.CommentAll() {
            @Override
            public void checkAllComment(String rootId) {
                //查看所有的评论dialog
                commentAllDialog = com.orange.songuo.video.liteav.CoreplayerCommentAllDialog.newInstance(1,rootId,videoId);
                // Kept before showing so that setAllCommentDialogData and refreshDialogAllComment
                // reach the dialog now on screen.
                commentAllDialog.showDialog(getFragmentManager());
            }

            @Override
            public void toPublishComment(String name, String commentId) {
                // The first argument is 0 here, as in CommentNewFragment, while the all-comments
                // dialog above gets 1.
                publishCommentDialog = PublishCommentDialog.newInstance(0,name,commentId,videoId);
                publishCommentDialog.show(getFragmentManager(),"CommentHotFragment");
            }

            @Override
            public void toLikeComment(String commentId) {
                // Like and cancel go straight to the presenter with the stored memberId; this
                // fragment does not change its own rows here.
                presenter.toLikeComment(commentId,memberId);
            }

            @Override
            public void cancelComment(String commentId) {
                presenter.cancelVideoComment(commentId,memberId);
            }
        });
        LinearLayoutManager layout = new LinearLayoutManager(getActivity());
        recyclerViewCommentHot.setLayoutManager(layout);
        recyclerViewCommentHot.setAdapter(commentAdapter);
        // One divider line in the report_item_line colour; getDimension returns pixels and the
        // cast drops the fraction, so 1 dp at 2.625 px becomes 2.
        recyclerViewCommentHot.addItemDecoration(new RecycleViewDivider(
                ContextCompat.getColor(mActivity, R.color.report_item_line), (int) mActivity.getResources().getDimension(R.dimen.dp_1)));
        recyclerViewCommentHot.addOnScrollListener(commentOnScrollListener);
        // The first request goes out while current is 1 and loading is false, so the reply clears
        // the list before adding its rows.
        presenter.getVideoComment(1,String.valueOf(current),memberId,null,String.valueOf(20),videoId,"1");
    }

    @Override
    protected int initView() {
        // Layout for this fragment; it must contain coreplayer_comment_hot, or the binding throws.
        return R.layout.fragment_comment_hot;
    }

    /**设置评论数据
     *
     * @param commentBean
     */
    public void setCommentData(CommentBean commentBean){
        // Page 1 replaces the rows and further pages append, current moving on when one has
        // rows; refreshView resets current so the next result clears old rows.
        if(current == 1 && !loading){
            commentBeanList.clear();
        }
        // Trace: page 1 returns 20 rows with current 1 and loading false, so the list is cleared
        // and filled. A scroll then asks for page 2 with loading true, and 20 more rows move
        // current to 2 and are appended. An empty page 3 leaves current at 2, so the next scroll
        // asks for page 3 again.
        if (loading && !commentBean.getRecords().isEmpty()) {
            current++;
        }
        loading = false;
            // getRecords() must not return null, because addAll throws on null, and so does the
            // isEmpty test whenever loading is true.
            commentBeanList.addAll(commentBean.getRecords());
            // The whole list is redrawn, not just the added range.
            commentAdapter.notifyDataSetChanged();
    }
    /**
     * A failed page is asked for again at the next stop at the list end.
     */
    public void commentDataFailed() {
        loading = false;
    }

    /**设置所有评论的评论的数据
     *
     * @param commentThisBean
     */
    public void setAllCommentDialogData(CommentThisBean commentThisBean){
        // Nothing to update when no all-comments dialog was opened from this tab.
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
        // Asks for page 1 again with the same hot-tab arguments as initData; the rows shown stay
        // until that reply reaches setCommentData.
        presenter.getVideoComment(1,String.valueOf(current),memberId,null,String.valueOf(20),videoId,"1");
    }

    /**刷新dialog页面中的评论
     *
     */
    public void refreshDialogAllComment(){
        if(null==commentAllDialog){
            return;
        }
        // Passes the refresh on to the all-comments dialog last opened from this tab.
        commentAllDialog.refreshView();
    }
}
