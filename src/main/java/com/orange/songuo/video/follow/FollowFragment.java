/*
 * Hosts the follow tab: a horizontal strip of followed users above a vertical, paged feed of their
 * videos, both backed by lists owned here. Requests go through the MainPresenter taken from the
 * hosting MainActivity, and results come back through getFollowVideo and getFollowUser. Every
 * resume and every pull-to-refresh calls refreshView, which resets the video page to 1 so that the
 * next response replaces the feed. Load-more raises the page so that its response is appended. The
 * shared counter current is what tells getFollowVideo whether to clear or append.
 */
package com.orange.songuo.video.follow;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.orange.songuo.video.R;
import com.orange.songuo.video.bean.VideoListBean;
import com.orange.songuo.video.follow.adapter.FollowUserAdapter;
import com.orange.songuo.video.follow.adapter.FollowUserVideoAdapter;
import com.orange.songuo.video.follow.bean.FollowUserBean;
import com.orange.songuo.video.home.MainActivity;
import com.orange.songuo.video.home.MainPresenter;
import com.orange.songuo.video.mvp.BaseFragment;
import com.orange.songuo.video.utils.PreferenceUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.utils.ScreenUtils;

public class FollowFragment extends BaseFragment implements OnRefreshListener, OnLoadmoreListener {


    @BindView(R.id.view_action_bar_height)
    View viewActionBarHeight;
    @BindView(R.id.rv_follow_user)
    RecyclerView rvFollowUser;
    @BindView(R.id.rv_follow_video)
    RecyclerView rvFollowVideo;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout smartRefreshLayout;


    private MainPresenter mainPresenter;
    private MainActivity activity;
    private String memberId;


    private FollowUserVideoAdapter mFollowVideoAdapter;
    private List<VideoListBean.RecordsBean> mFollowVideoList;
    private FollowUserAdapter mFollowUserAdapter;
    private List<FollowUserBean.RecordsBean> mFollowUserList;

    private int current = 1;

    @Override
    protected void initData() {
        // The host must be MainActivity, because the cast fails in any other activity. Its
        // presenter and the stored memberId are read once, here.
        activity = (MainActivity) getActivity();
        mainPresenter = activity.getPresenter();
        memberId = PreferenceUtils.getString(activity, "memberId");
        setStatusBarHeight();

        // Both lists are created once. After that they are only cleared or appended in place, and
        // each change is followed by a notify call on its adapter.
        mFollowUserList = new ArrayList<>();
        mFollowVideoList = new ArrayList<>();
        mFollowUserAdapter = new FollowUserAdapter(getBaseActivity(), mFollowUserList, R.layout.layout_follow_user_item);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getBaseActivity());
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        rvFollowUser.setLayoutManager(layoutManager);
        rvFollowUser.setAdapter(mFollowUserAdapter);

        mFollowVideoAdapter = new FollowUserVideoAdapter(activity, memberId, mFollowVideoList, R.layout.item_user_homepage_video);
        LinearLayoutManager manager = new LinearLayoutManager(getBaseActivity());
        manager.setOrientation(RecyclerView.VERTICAL);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getBaseActivity(),DividerItemDecoration.VERTICAL);
        // The divider draws the custom gray drawable between feed rows.
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(getBaseActivity(), R.drawable.custom_divider_gray));
        rvFollowVideo.addItemDecoration(dividerItemDecoration);
        rvFollowVideo.setLayoutManager(manager);
        rvFollowVideo.setAdapter(mFollowVideoAdapter);


        // The fragment answers both gestures itself, through onLoadmore and onRefresh.
        smartRefreshLayout.setOnLoadmoreListener(this);
        smartRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    public int initView() {
        return R.layout.fragment_follow;
    }

    @OnClick({R.id.iv_hot_search, R.id.tv_open_all_follow})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_hot_search:
                activity.toSearchActivity();
                break;
            case R.id.tv_open_all_follow:
                FollowUserActivity.startFollowUserActivity(getBaseActivity());
                break;
            default:
        }
    }

    private void setStatusBarHeight() {
        // The placeholder view above the toolbar is stretched to the status bar height.
        int statusBarHeight = ScreenUtils.getStatusBarHeight();
        ViewGroup.LayoutParams layoutParams = viewActionBarHeight.getLayoutParams();
        layoutParams.height = statusBarHeight;
        viewActionBarHeight.setLayoutParams(layoutParams);
    }

    public void getFollowVideo(VideoListBean videoListBean) {
        // Page 1 replaces the feed, and later pages add to it. Example: a refresh loads 20
        // records, then one load-more with current at 2 leaves 40 in the list.
        if (current == 1) {
            mFollowVideoList.clear();
        }
        mFollowVideoList.addAll(videoListBean.getRecords());
        mFollowVideoAdapter.notifyDataSetChanged();
        // Both finish calls run whichever gesture started the request, so the spinner stops in
        // either case.
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadmore();
    }

    public void getFollowUser(FollowUserBean followUserBean) {
        // Users are replaced, not paged. refreshView only asks for page 1 with size 20, so the
        // strip shows just that one page.
        mFollowUserList.clear();
        mFollowUserList.addAll(followUserBean.getRecords());
        mFollowUserAdapter.notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshView();
    }

    public void refreshView() {
        // current is reset before the request, so the matching getFollowVideo response clears the
        // feed.
        current = 1;
        mainPresenter.getFollowVideo(current, 20, memberId);
        mainPresenter.getFollowUser(1, 20, memberId);
    }

    public void refreshShareCount(int index) {
        // index must be a valid position in mFollowVideoList. The share count is bumped by one
        // locally, and only that row is redrawn.
        VideoListBean.RecordsBean.SourceBean sourceBean = mFollowVideoList.get(index).getSource();
        sourceBean.setShareCount(sourceBean.getShareCount() + 1);
        mFollowVideoAdapter.notifyItemChanged(index);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // current is raised before the response arrives, so getFollowVideo sees a page above 1 and
        // appends. For example, from page 1 the request is for page 2.
        current++;
        mainPresenter.getFollowVideo(current, 20, memberId);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        refreshView();
    }
}
