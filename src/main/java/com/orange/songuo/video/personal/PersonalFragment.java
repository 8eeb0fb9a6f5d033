/*
 * Builds the member's own profile page: a header with avatar, background image, nickname,
 * signature and counts, plus a tabbed pager with a released-videos page and an unpublished-videos
 * page. initData must run first, because it takes the host MainActivity's presenter, reads
 * memberId from preferences, creates the two page fragments and sets up the status bar, title and
 * pager. Each onResume asks the presenter for the user message. Results come back through the
 * public methods, which either fill the header or pass lists, failures and deletions to the
 * matching page. Scrolling the NestedScrollView fades the title bar in and moves the title view
 * between two parent layouts so it docks at the top.
 */
package com.orange.songuo.video.personal;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.orange.songuo.video.R;
import com.orange.songuo.video.bean.VideoListBean;
import com.orange.songuo.video.editing.EditingMineDataActivity;
import com.orange.songuo.video.home.MainActivity;
import com.orange.songuo.video.home.MainPresenter;
import com.orange.songuo.video.login.LoginHerpe;
import com.orange.songuo.video.mvp.BaseFragment;
import com.orange.songuo.video.personal.adapter.PersonalVideoAdapter;
import com.orange.songuo.video.personal.bean.PersonalUserBean;
import com.orange.songuo.video.utils.ButtonUtils;
import com.orange.songuo.video.utils.PreferenceUtils;
import com.orange.songuo.video.utils.img.ImgeFactory;
import com.orange.songuo.video.widget.CustomViewPager;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.utils.ScreenUtils;

/**
 * 个人主页
 */
public class PersonalFragment extends BaseFragment{
    @BindView(R.id.personal_title_layout)
    LinearLayout layoutTitle;
    @BindView(R.id.personal_scrollview)
    NestedScrollView zoomScrollView;
    @BindView(R.id.iv_zoom)
    ImageView imgZoom;
    @BindView(R.id.title_status_bar)
    View viewStatusBar;
    @BindView(R.id.personal_title_status_bar)
    View viewPersonalStatusBar;
    @BindView(R.id.title_ib_more)
    ImageButton ibMore;
    @BindView(R.id.personal_tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.personal_viewpage)
    CustomViewPager viewPagerVideo;
    @BindView(R.id.personal_head_img)
    ImageView ivHeadImg;
    @BindView(R.id.personal_title_two)
    RelativeLayout layoutTitleTop;
    @BindView(R.id.personal_title_all_view)
    RelativeLayout layoutTitleAllView;
    @BindView(R.id.personal_title_view)
    RelativeLayout layoutTitleView;
    @BindView(R.id.personal_head_name)
    TextView tvPersonalName;
    @BindView(R.id.personal_head_autograph)
    TextView tvPersonalAutograph;
    @BindView(R.id.personal_head_fabulous)
    TextView tvPersonalFabulous;
    @BindView(R.id.personal_head_share)
    TextView tvPersonalShare;
    @BindView(R.id.personal_head_follow)
    TextView tvPersonalFollow;
    @BindView(R.id.personal_head_fans)
    TextView tvPersonalFans;
    @BindView(R.id.personal_head_aeleased_number)
    TextView tvPersonalAeleasedNumber;
    @BindView(R.id.personal_head_unpublished_number)
    TextView tvPersonalUnpublishedNumber;

    /**
     * Latest user data passed to getUserMessageDate. It stays null until the first delivery and is
     * sent as JSON to the settings dialog.
     */
    private PersonalUserBean mUserBean;
    /**
     * Host activity, cast in initData. Used for the presenter, preferences and switching pages.
     */
    private MainActivity activity;

    /**
     * Scroll offset from the previous scroll callback. It shows the scroll direction while the
     * offset is between the two title thresholds.
     */
    private int lastScrollY;
    /**
     * Read from preferences once in initData and sent with every user-message request.
     */
    private String memberId;

    /**
     * Presenter owned by the host activity. It is not null only after initData has run.
     */
    private MainPresenter mainPresenter;

    /**
     * Page fragments that list results are sent to. They are first created new and may then be
     * replaced by the pages the fragment manager already holds.
     */
    private PersonalVideoReleasedFragment personalVideoReleasedFragment;
    private PersonalVideoUnpublishedFragment personalVideoUnpublishedFragment;

    @Override
    public int initView() {
        // Layout resource that the base fragment inflates for this screen.
        return R.layout.fragment_personal;
    }

    @Override
    protected void initData() {
        // The cast throws ClassCastException if the fragment is hosted by any activity other than
        // MainActivity.
        activity = (MainActivity) getActivity();
        mainPresenter = activity.getPresenter();
        memberId = PreferenceUtils.getString(activity, "memberId");
        // The second argument, 0 or 1, matches each page's position in the pager and its tab
        // index.
        personalVideoReleasedFragment = new PersonalVideoReleasedFragment(viewPagerVideo, 0);
        personalVideoUnpublishedFragment = new PersonalVideoUnpublishedFragment(viewPagerVideo, 1);
        // Once the system has re-created the screen, the pager shows the pages it re-created, so
        // those are the ones that get the lists.
        for (Fragment page : getFragmentManager().getFragments()) {
            if (page instanceof PersonalVideoReleasedFragment) {
                personalVideoReleasedFragment = (PersonalVideoReleasedFragment) page;
            } else if (page instanceof PersonalVideoUnpublishedFragment) {
                personalVideoUnpublishedFragment = (PersonalVideoUnpublishedFragment) page;
            }
        }
        // The scroll direction starts fresh, as if the view were at the top.
        lastScrollY = 0;
        // Views are set up only after the page fragments exist, because the pager adapter is built
        // from them.
        setPageView();
    }

    /**
     * Entry point for fetched user data. It keeps the bean for the settings dialog and then fills
     * the header views.
     */
    public void getUserMessageDate(PersonalUserBean userBean) {
        this.mUserBean = userBean;
        setViewDate(userBean);
    }

    private void setViewDate(PersonalUserBean userBean) {
        // Passes the current nickname and icon to LoginHerpe.uploadUserMessage before the header
        // is drawn.
        LoginHerpe.uploadUserMessage(getActivity(), userBean.getMemberBasicResponse().getNickname(), userBean.getMemberBasicResponse().getIcon());
        ImgeFactory.getInstance().create().showCircleTwoImage(getActivity(), userBean.getMemberBasicResponse().getIcon(), R.drawable.text_head, ivHeadImg);
        ImgeFactory.getInstance().create().showCircleImage(getActivity(), userBean.getMemberBasicResponse().getBackgroundImage(), R.drawable.text_head, imgZoom, 0);
        tvPersonalName.setText(userBean.getMemberBasicResponse().getNickname());
        tvPersonalAutograph.setText(userBean.getMemberBasicResponse().getSignature());
        // Counts are wrapped in String.valueOf because TextView.setText(int) would read a number
        // as a string resource id and could throw.
        tvPersonalFabulous.setText(String.valueOf(userBean.getMemberCollectResponse().getLikeCount()));
        tvPersonalFans.setText(String.valueOf(userBean.getMemberCollectResponse().getFanCount()));
        tvPersonalShare.setText(String.valueOf(userBean.getMemberCollectResponse().getShareCount()));
        tvPersonalFollow.setText(String.valueOf(userBean.getMemberCollectResponse().getFollowCount()));
        tvPersonalAeleasedNumber.setText(String.valueOf(userBean.getMemberCollectResponse().getSendVideoCount()));
        tvPersonalUnpublishedNumber.setText(String.valueOf(userBean.getMemberCollectResponse().getOutlineVideoCount()));
    }

    /**
     * One handler for five clickable views. The follow view has no bound field and appears here
     * only by id.
     */
    @OnClick({R.id.title_ib_more, R.id.personal_head_img, R.id.personal_head_name, R.id.personal_head_follow_view, R.id.personal_head_autograph})
    void onViewClick(View view) {
        // A repeated tap on the same view that ButtonUtils reports as a double click is dropped.
        if (ButtonUtils.isDoubleClick(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.title_ib_more:
                // The dialog gets the user data as a JSON string. Before any data has arrived,
                // mUserBean is null.
                SettingShareDialog settingShareDialog = SettingShareDialog.newInstance(new Gson().toJson(mUserBean));
                settingShareDialog.show(getFragmentManager(), "setting_share");
                break;
            case R.id.personal_head_follow_view:
                // Asks the host activity to switch to its page at index 1.
                activity.setPageIndexView(1);
                break;
            case R.id.personal_head_img:
            // Avatar, name and signature all open the profile editing screen.
            case R.id.personal_head_name:
            case R.id.personal_head_autograph:
                EditingMineDataActivity.start(getActivity());
                break;
        }
    }

    /**
     * Order of setup: size the status-bar spacers, then hide the title and attach the scroll and
     * page listeners, then build the pager and tabs.
     */
    private void setPageView() {
        setStatusBarHeight();
        setTitleDisplay();
        setTabLayoutViewPage();
    }

    private void setTabLayoutViewPage() {
        // setupWithViewPager rebuilds the tabs from the adapter, which gives no page titles, so the
        // titles are set on the rebuilt tabs.
        viewPagerVideo.setAdapter(new PersonalVideoAdapter(getFragments(), getFragmentManager()));
        tabLayout.setupWithViewPager(viewPagerVideo);
        // getTabAt(0) and getTabAt(1) exist because the adapter is built from exactly two
        // fragments.
        tabLayout.getTabAt(0).setText(getString(R.string.personal_video_aeleased));
        tabLayout.getTabAt(1).setText(getString(R.string.personal_video_unpublished));
    }

    /**
     * Sizes both status-bar spacer views to the system status bar height. The same LayoutParams
     * object is given to both views.
     */
    private void setStatusBarHeight() {
        viewStatusBar.setVisibility(View.VISIBLE);
        ViewGroup.LayoutParams layoutParams = viewStatusBar.getLayoutParams();
        layoutParams.height = ScreenUtils.getStatusBarHeight();
        viewStatusBar.setLayoutParams(layoutParams);
        viewPersonalStatusBar.setLayoutParams(layoutParams);
    }

    private void setTitleDisplay() {
        // The title starts fully transparent, and the scroll listener fades it in.
        layoutTitle.setAlpha(0f);
        zoomScrollView.setOnScrollChangeListener(scrollChangeListener);
        viewPagerVideo.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // When a page is selected, the pager's height is reset for that position so the
                // scroll view fits the selected list.
                viewPagerVideo.resetHeight(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * With H as the background image height, T as the title height and B as the tab height, the
     * lower threshold is H-T-B and the upper one is H-T. For example, H=600, T=100 and B=80 give
     * 420 and 500. A scrollY of 210 gives alpha 0.5, and anything at or above 420 gives alpha 1.
     * Above 500 the title view docks in the top container, and below 420 it returns to its place
     * in the header.
     */
    private NestedScrollView.OnScrollChangeListener scrollChangeListener = new NestedScrollView.OnScrollChangeListener() {
        @Override
        public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
            float alpha = 1;
            if (scrollY < imgZoom.getHeight() - layoutTitle.getHeight() - tabLayout.getHeight()) {
                // Multiplying by 1f forces float division. Integer division would give 0 for every
                // scrollY below the threshold.
                alpha = scrollY / ((imgZoom.getHeight() - layoutTitle.getHeight() - tabLayout.getHeight()) * 1f);
            }
            if (scrollY > imgZoom.getHeight() - layoutTitle.getHeight() &&
                    layoutTitleView.getParent() == layoutTitleAllView) {
                layoutTitleAllView.removeView(layoutTitleView);
                layoutTitleTop.addView(layoutTitleView);
            } else if (scrollY < imgZoom.getHeight() - layoutTitle.getHeight() - tabLayout.getHeight() &&
                    layoutTitleView.getParent() == layoutTitleTop) {
                layoutTitleTop.removeView(layoutTitleView);
                layoutTitleAllView.addView(layoutTitleView);
            } else if (scrollY > imgZoom.getHeight() - layoutTitle.getHeight() - tabLayout.getHeight() &&
                    scrollY < imgZoom.getHeight() - layoutTitle.getHeight()) {
                if (scrollY >= imgZoom.getHeight() - layoutTitle.getHeight() - tabLayout.getHeight() &&
                        lastScrollY < scrollY &&
                        layoutTitleView.getParent() == layoutTitleAllView) {
                    layoutTitleAllView.removeView(layoutTitleView);
                    layoutTitleTop.addView(layoutTitleView);
                } else if (scrollY <= imgZoom.getHeight() - layoutTitle.getHeight() &&
                        lastScrollY > scrollY &&
                        layoutTitleView.getParent() == layoutTitleTop) {
                    layoutTitleTop.removeView(layoutTitleView);
                    layoutTitleAllView.addView(layoutTitleView);
                }
            }
            // The alpha is applied on every callback, so the title stays fully opaque once past
            // the lower threshold.
            layoutTitle.setAlpha(alpha);
            // Saved so the next callback can compare against it and tell the scroll direction.
            lastScrollY = scrollY;
        }
    };

    /**
     * List order fixes the page positions: released at 0 and unpublished at 1, matching the tab
     * titles set in setTabLayoutViewPage.
     */
    private List<Fragment> getFragments() {
        List<Fragment> list = new ArrayList<>();
        list.add(personalVideoReleasedFragment);
        list.add(personalVideoUnpublishedFragment);
        return list;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetches user data again each time the fragment resumes, so changes made on the editing
        // screen appear when the user returns.
        mainPresenter.getUserMessage(memberId);
    }

    public void getReleasedVideoList(VideoListBean videoListBean) {
        // Passes a loaded list to the released page. It needs initData to have run first.
        personalVideoReleasedFragment.getVideoList(videoListBean);
    }

    public void getUnpublishVideoList(VideoListBean videoListBean) {
        personalVideoUnpublishedFragment.getVideoList(videoListBean);
    }

    /**
     * The flag picks the page: true means the released page and false means the unpublished page.
     */
    public void videoListFailed(boolean released) {
        if (released) {
            personalVideoReleasedFragment.videoListFailed();
        } else {
            personalVideoUnpublishedFragment.videoListFailed();
        }
    }

    public void deleteVideo(boolean isReleased, int position) {
        // Fetches user data again so the video counts in the header refresh, then removes the item
        // at position from the matching page.
        mainPresenter.getUserMessage(memberId);
        if (isReleased) {
            personalVideoReleasedFragment.deleteVideo(position);
        } else {
            personalVideoUnpublishedFragment.deleteVideo(position);
        }
    }
}
