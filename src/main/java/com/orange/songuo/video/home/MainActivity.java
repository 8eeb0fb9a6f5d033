/*
 * Hosts the bottom-navigation tabs, adding each tab's fragment once under a tag equal to its item
 * id and afterwards only hiding and showing it; the add item opens the video editor instead of
 * becoming a tab. MainPresenter results arrive through the MainView methods. These forward each
 * result to the fragment field that tabFragment last set, so the matching tab must have been shown
 * first. The tab to select comes from the "tab" extra, both on first start and on new intents. A
 * static weak reference lets finishActivity close the current instance.
 */
package com.orange.songuo.video.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.hyphenate.chat.EMClient;
import com.orange.songuo.video.R;
import com.orange.songuo.video.bean.HomeHotVideoBean;
import com.orange.songuo.video.bean.VideoListBean;
import com.orange.songuo.video.follow.FollowFragment;
import com.orange.songuo.video.chat.ConversationListFragment;
import com.orange.songuo.video.follow.bean.FollowUserBean;
import com.orange.songuo.video.mvp.BaseMvpActivity;
import com.orange.songuo.video.personal.PersonalFragment;
import com.orange.songuo.video.personal.bean.PersonalUserBean;
import com.orange.songuo.video.search.SearchActivity;
import com.orange.songuo.video.utils.BottomNavigationViewHelper;
import com.orange.songuo.video.video.VideoEditingActivity;

import java.lang.ref.WeakReference;

/**
 * 主页面：底部导航（首页 / 关注 / 发布 / 消息 / 我的）切换各页，MainPresenter 的结果由这里分发给各页
 */
public class MainActivity extends BaseMvpActivity<MainPresenter> implements IMainContract.MainView {

    /**
     * Holds a menu position, not an item id: 3 selects the fourth item.
     */
    private static final String EXTRA_TAB = "tab";
    /**
     * 弱引用，finishActivity() 可以从别处关闭主页面
     */
    private static WeakReference<MainActivity> sActivityRef;

    private BottomNavigationView navigation;
    private HomeFragment homeFragment;
    private FollowFragment followFragment;
    private PersonalFragment personalFragment;
    private Fragment currentFragment;
    /** 消息标签上的未读数 */
    private TextView unreadLabel;

    /**
     * 打开主页面并选中第 tab 个底部标签（0 首页，1 关注，3 消息，4 我的）。IM 回调在子线程调用，
     * 那时切回主线程再启动
     */
    public static void start(Context context, int tab) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra(EXTRA_TAB, tab);
        if (!(context instanceof Activity)) {
            // Starting an activity from a non-Activity context needs the new-task flag.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            context.startActivity(intent);
        } else {
            new Handler(Looper.getMainLooper()).post(() -> context.startActivity(intent));
        }
    }

    public static void finishActivity() {
        if (null != sActivityRef && null != sActivityRef.get()) {
            sActivityRef.get().finish();
        }
    }

    @Override
    protected MainPresenter createPresenter() {
        return new MainPresenter(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        // Set on every creation, so finishActivity reaches the newest instance.
        sActivityRef = new WeakReference<>(this);
        navigation = findViewById(R.id.navigation);
        // 图标由 resetToDefaultIcon 换成 _p / _o 两套，不着色
        navigation.setItemIconTintList(null);
        // The listener's return value decides whether the item becomes selected, and showTab
        // returns false for the add item.
        navigation.setOnNavigationItemSelectedListener(item -> showTab(item.getItemId()));
    }

    @Override
    protected void initData() {
        // Selecting the item fires the listener above, which calls showTab; without the extra, tab
        // 0 is used.
        setPageIndexView(getIntent().getIntExtra(EXTRA_TAB, 0));
    }

    @Override
    protected void setListener() {
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent keeps later getIntent calls in step with the tab just
        // chosen.
        setIntent(intent);
        setPageIndexView(intent.getIntExtra(EXTRA_TAB, 0));
    }

    /**
     * 选中第 index 个底部标签
     */
    public void setPageIndexView(int index) {
        // index must be below the menu's item count, or getItem throws. Index 2 is the add item:
        // it opens the editor and leaves the current selection unchanged.
        navigation.setSelectedItemId(navigation.getMenu().getItem(index).getItemId());
    }

    public void toSearchActivity() {
        SearchActivity.start(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        updateUnreadLabel();
    }

    /**
     * 消息标签上显示 IM 的未读消息数，没有未读时不显示
     */
    public void updateUnreadLabel() {
        if (unreadLabel == null) {
            // The badge's parent is found through the menu item's view, which carries the menu
            // item's id; the badge is added once and then reused.
            ViewGroup item = navigation.findViewById(R.id.navigation_message);
            unreadLabel = (TextView) LayoutInflater.from(this).inflate(R.layout.main_unread_label, item, false);
            item.addView(unreadLabel);
        }
        int count = EMClient.getInstance().chatManager().getUnreadMessageCount();
        unreadLabel.setText(String.valueOf(count));
        unreadLabel.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }

    private boolean showTab(int itemId) {
        if (itemId == R.id.navigation_add) {
            VideoEditingActivity.start(this);
            return false;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Hiding rather than removing keeps each tab's fragment and its state alive.
        if (currentFragment != null) {
            transaction.hide(currentFragment);
        }
        currentFragment = tabFragment(itemId);
        if (currentFragment != null) {
            if (currentFragment.isAdded()) {
                transaction.show(currentFragment);
            } else {
                // The tag is the item id as text, which tabFragment uses to find a fragment the
                // manager already holds or has restored.
                transaction.add(R.id.main_container, currentFragment, String.valueOf(itemId));
            }
        }
        // Allows the commit even after state has been saved, at the cost that the change may be
        // lost.
        transaction.commitAllowingStateLoss();
        BottomNavigationViewHelper.resetToDefaultIcon(navigation, itemId);
        return true;
    }

    /**
     * 标签对应的页面
     */
    private Fragment tabFragment(int itemId) {
        // Looks for an existing fragment first, so a recreated activity reuses restored fragments
        // instead of stacking new ones.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(String.valueOf(itemId));
        switch (itemId) {
            case R.id.navigation_home:
                homeFragment = fragment != null ? (HomeFragment) fragment : new HomeFragment();
                return homeFragment;
            case R.id.navigation_follow:
                followFragment = fragment != null ? (FollowFragment) fragment : new FollowFragment();
                return followFragment;
            case R.id.navigation_me:
                personalFragment = fragment != null ? (PersonalFragment) fragment : new PersonalFragment();
                return personalFragment;
            case R.id.navigation_message:
                return fragment != null ? fragment : new ConversationListFragment();
            default:
                // Any other id returns whatever the tag lookup found, possibly null, and showTab
                // then shows nothing new.
                return fragment;
        }
    }

    @Override
    public void hotVideo(HomeHotVideoBean hotVideo) {
        homeFragment.getHotVideo(hotVideo);
    }

    @Override
    public void recommendVideo(VideoListBean recommendVideoBean) {
        homeFragment.getRecommendVideo(recommendVideoBean);
    }

    @Override
    public void followView(VideoListBean followViewBeans) {
        followFragment.getFollowVideo(followViewBeans);
    }

    @Override
    public void followUser(FollowUserBean followRecommendBeans) {
        followFragment.getFollowUser(followRecommendBeans);
    }

    @Override
    public void userMessage(PersonalUserBean userMessage) {
        personalFragment.getUserMessageDate(userMessage);
    }

    @Override
    public void userReleasedVideoDate(VideoListBean releasedVideoDataBeans) {
        personalFragment.getReleasedVideoList(releasedVideoDataBeans);
    }

    @Override
    public void userUnpublishVideoDate(VideoListBean unpublishVideoDataBeans) {
        personalFragment.getUnpublishVideoList(unpublishVideoDataBeans);
    }

    @Override
    public void userVideoFailed(boolean released) {
        // true means the published list failed; false means the unpublished one did.
        personalFragment.videoListFailed(released);
    }

    /**
     * 分享上报的结果；type 为分享平台（失败时为服务器的消息），code 为来源页面的代码
     */
    @Override
    public void shareVideoResult(boolean status, String type, int code, int postion) {
        // 只有关注页（114）刷新分享数；115 热门、116 推荐、117/118 我的视频的页面没有刷新分享数的方法
        if (status && code == 114) {
            followFragment.refreshShareCount(postion);
        }
    }

    @Override
    public void deleteVideo(boolean isSuccess, boolean isInfoFlow, int position) {
        // VideoEditDialog 删除前显示了 loading；isInfoFlow 为 true 时来自已发布列表
        hideLoading();
        // Loading is hidden on both outcomes, but only a success reaches personalFragment.
        if (isSuccess) {
            personalFragment.deleteVideo(isInfoFlow, position);
        }
    }

    @Override
    public void showLoad() {
        showLoading();
    }

    @Override
    public void hideLoad() {
        hideLoading();
    }
}
