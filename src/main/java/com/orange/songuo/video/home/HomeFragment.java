/*
 * Home screen that hosts two child pages, hot range and hot recommend, in a ViewPager with a tab
 * strip. The tabs use a custom text view whose style switches between selected and default. Setup
 * in initData must run in order: bind the pager, then give each tab its custom view, then attach
 * the selection listener. Data that MainActivity pushes in through getHotVideo and
 * getRecommendVideo is passed straight to the matching child page. A top spacer is sized to the
 * status bar, and the search icon hands off to MainActivity.
 */
package com.orange.songuo.video.home;

import android.content.res.ColorStateList;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.orange.songuo.video.R;
import com.orange.songuo.video.bean.HomeHotVideoBean;
import com.orange.songuo.video.bean.VideoListBean;
import com.orange.songuo.video.home.adapter.HotFragmentAdapter;
import com.orange.songuo.video.home.hot.HotRangeFragment;
import com.orange.songuo.video.home.hot.HotRecommendFragment;
import com.orange.songuo.video.mvp.BaseFragment;

import java.util.ArrayList;

import me.jessyan.autosize.utils.ScreenUtils;

public class HomeFragment extends BaseFragment{
    @BindView(R.id.view_action_bar_height)
    View viewActionBarHeight;
    @BindView(R.id.tab_indicator)
    TabLayout tabIndicator;
    @BindView(R.id.home_viewpager)
    ViewPager homeViewpager;

    private HotFragmentAdapter mAdapter;
    private ArrayList<Fragment> fragmentList;
    private HotRangeFragment hotRangeFragment;
    private HotRecommendFragment hotRecommendFragment;

    private String[] tabTitles;

    /**
     * The host activity must be a MainActivity, since initData casts it without a check. It serves
     * for search and for applying tab text styles.
     */
    private MainActivity activity;

    /**
     * Reused across updateTabView calls, so it holds only the last tab text view that was
     * restyled.
     */
    private TextView tv_tab;

    @Override
    protected void initData() {

        activity = (MainActivity) getActivity();

        setStatusBarHeight();

        // Title order must match fragmentList: index 0 is hot range and index 1 is hot recommend.
        tabTitles = new String[]{getString(R.string.home_hot_range),getString(R.string.home_hot_recommend)};
        hotRangeFragment = new HotRangeFragment();
        hotRecommendFragment = new HotRecommendFragment();

        fragmentList = new ArrayList<>();
        fragmentList.add(hotRangeFragment);
        fragmentList.add(hotRecommendFragment);

        // A transparent ripple color removes the touch ripple from the tabs.
        tabIndicator.setTabRippleColor(ColorStateList.valueOf(getContext().getResources()
                .getColor(R.color.transparent)));
        tabIndicator.addTab(tabIndicator.newTab().setText(getString(R.string.home_hot_range)));
        tabIndicator.addTab(tabIndicator.newTab().setText(getString(R.string.home_hot_recommend)));



        mAdapter = new HotFragmentAdapter(getChildFragmentManager(),fragmentList,tabTitles);
        homeViewpager.setAdapter(mAdapter);
        // The pager is attached first, so the tabs match the adapter's page count before custom
        // views are set on them.
        tabIndicator.setupWithViewPager(homeViewpager);
        // This runs before the selection listener is added. updateTabView reads getCustomView(),
        // which is only set here, and the initial selection of tab 0 does not reach the listener.
        initTablayoutItem();
        tabIndicator.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                updateTabView(tab,true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                updateTabView(tab,false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }

    /**
     * The spacer view gets the status bar height so the content below starts under the status bar.
     * The height is in pixels, as ScreenUtils returns it.
     */
    private void setStatusBarHeight() {
        //把顶部占位View的高度设为状态栏高度
        int statusBarHeight = ScreenUtils.getStatusBarHeight();
        ViewGroup.LayoutParams lp = viewActionBarHeight.getLayoutParams();
        lp.height = statusBarHeight;
        viewActionBarHeight.setLayoutParams(lp);
    }

    @Override
    public int initView() {
        return R.layout.fragment_home;
    }



    @OnClick({ R.id.iv_hot_search})
    public void onViewClicked(View view) {

        switch (view.getId()) {

            case R.id.iv_hot_search:

                // Search is opened through MainActivity rather than from this fragment.
                activity.toSearchActivity();

                break;

        }

    }


    /**
     *  获取到推荐视频数据
     * @param values
     */
    public void getRecommendVideo(VideoListBean values){
        // This must be called after initData, because hotRecommendFragment is created there and is
        // null before it.
        hotRecommendFragment.getRecommendVideo(values);
    }

    /**
     * 获取热点视频数据
     * @param bean
     */
    public void getHotVideo(HomeHotVideoBean bean){
        // Like getRecommendVideo, this needs initData to have created the child fragment first.
        hotRangeFragment.getHotVideo(bean);
    }

    /**
     * 配置tablayout的选中item和未选中item样式
     *
     * @param tab
     * @param isSelect
     */
    private void updateTabView(TabLayout.Tab tab, boolean isSelect) {

        // This needs the tab's custom view, so it only works for tabs set up by initTablayoutItem.
        tv_tab = (TextView) tab.getCustomView().findViewById(R.id.tv_tab);

        if (isSelect) {

            tv_tab.setTextAppearance(activity, R.style.tablayout_item_selected);

        } else {

            tv_tab.setTextAppearance(activity, R.style.tablayout_item_default);
        }

    }

    /**
     * 初始化自定义tablayout的item
     */
    private void initTablayoutItem() {

        // Loops over the adapter's page count, which is 2 here, so getTabAt(i) returns the tabs
        // created by setupWithViewPager.
        for (int i = 0; i < mAdapter.getCount(); i++) {

            TabLayout.Tab tabAt = tabIndicator.getTabAt(i);
            tabAt.setCustomView(R.layout.tablayout_text);
            TextView tv_tab = (TextView) tabAt.getCustomView().findViewById(R.id.tv_tab);

            // Tab 0 is given the selected style by hand because it starts selected before the
            // listener exists.
            if (i == 0) {
                tv_tab.setTextAppearance(activity, R.style.tablayout_item_selected);
            }

            tv_tab.setText(tabTitles[i]);

        }


    }
}
