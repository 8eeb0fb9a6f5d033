/*
 * Shows a vertically scrolling, divider-separated list of recommended videos with pull-to-refresh
 * and load-more paging. initData wires the list and asks the host activity's MainPresenter for
 * page 1, with 20 items per page, for the stored member. onRefresh and onLoadmore request either
 * page 1 or the next page. getRecommendVideo takes a page of results, replaces or appends the
 * list, and ends both refresh indicators. The page counter current is shared by the request side
 * and getRecommendVideo, which reads it to decide whether to clear the list first.
 */
package com.orange.songuo.video.home.hot;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.orange.songuo.video.R;
import com.orange.songuo.video.bean.VideoListBean;
import com.orange.songuo.video.home.MainActivity;
import com.orange.songuo.video.home.MainPresenter;
import com.orange.songuo.video.home.adapter.HotRecommendAdapter;
import com.orange.songuo.video.mvp.BaseFragment;
import com.orange.songuo.video.utils.PreferenceUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 热门推荐列表
 */
public class HotRecommendFragment extends BaseFragment implements OnRefreshListener,OnLoadmoreListener {

    @BindView(R.id.rv_hot_recommend)
    RecyclerView rvHotRecommend;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    private MainActivity activity;
    private MainPresenter mainPresenter;
    private HotRecommendAdapter mAdapter;
    private List<VideoListBean.RecordsBean> mRecommendList;
    private String memberId;
    /**
     * Page number of the latest request; it starts at 1, and getRecommendVideo treats 1 as
     * "replace the list" and any other value as "append".
     */
    private int current = 1;


    @Override
    protected int initView() {
        return R.layout.fragment_hot_recommend;
    }

    @Override
    protected void initData() {
        // The cast assumes the host is a MainActivity; any other host throws ClassCastException
        // here, before the presenter is fetched.
        activity = (MainActivity) getActivity();
        mainPresenter = activity.getPresenter();
        memberId = PreferenceUtils.getString(activity,"memberId");
        // The list must exist before the adapter is built below, since the adapter receives this
        // object.
        mRecommendList = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getBaseActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvHotRecommend.setLayoutManager(linearLayoutManager);

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getBaseActivity(), DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(getBaseActivity(), R.drawable.custom_divider_gray));
        rvHotRecommend.addItemDecoration(dividerItemDecoration);
        // The adapter is given this same list object, so later changes to mRecommendList only show
        // after a notify call.
        mAdapter = new HotRecommendAdapter(activity,memberId, mRecommendList, R.layout.item_video_list);
        rvHotRecommend.setAdapter(mAdapter);
        smartRefreshLayout.setOnLoadmoreListener(this);
        smartRefreshLayout.setOnRefreshListener(this);
        mainPresenter.getRecommendVideo(current,20,memberId);
    }

    /**
     * Example: after onLoadmore moves current from 1 to 2, the new records are appended after the
     * first 20. After onRefresh, current is 1 again, so the list is cleared and refilled.
     */
    public void getRecommendVideo(VideoListBean bean){
        if (current == 1){
            mRecommendList.clear();
        }
        mRecommendList.addAll(bean.getRecords());
        mAdapter.notifyDataSetChanged();
        // Both indicators are closed because this one method ends either kind of request.
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadmore();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        current = 1;
        mainPresenter.getRecommendVideo(current,20,memberId);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // The counter moves forward before the request, so the result for this page arrives with
        // current already at the new page number.
        current++;
        mainPresenter.getRecommendVideo(current,20,memberId);
    }
}
