/*
 * Shows another member's profile page. It has a header, a follow toggle, a paged video list and a
 * "more" dialog. initData reads the ids, builds the list, and asks the presenter for the profile
 * and the first page of videos. The presenter replies through the UserHomepageView callbacks.
 * userVideoDate replaces or extends the list depending on the current page, and userMessage fills
 * the header and sets the follow state. A scroll listener fades in the title bar as the header
 * scrolls away. The refresh layout drives paging through onRefresh and onLoadmore.
 */
package com.orange.songuo.video.user;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.orange.songuo.video.R;
import com.orange.songuo.video.bean.VideoListBean;
import com.orange.songuo.video.chat.ChatActivity;
import com.orange.songuo.video.mvp.BaseMvpActivity;
import com.orange.songuo.video.personal.bean.PersonalUserBean;
import com.orange.songuo.video.report.ReportActivity;
import com.orange.songuo.video.share.ShareHelper;
import com.orange.songuo.video.utils.PreferenceUtils;
import com.orange.songuo.video.utils.RecycleViewDivider;
import com.orange.songuo.video.utils.img.ImgeFactory;
import com.orange.songuo.video.widget.Topbar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class UserHomepageActivity extends BaseMvpActivity<UserHomepagePresenter> implements UserHomepageView, OnRefreshListener, OnLoadmoreListener {

    @BindView(R.id.title_status_bar)
    View viewStatusBar;
    @BindView(R.id.user_homepage_head_layout)
    RelativeLayout layoutHead;
    @BindView(R.id.personal_title_layout)
    LinearLayout layoutTitle;
    @BindView(R.id.user_homepage_scroll_view)
    NestedScrollView scrollView;
    @BindView(R.id.user_homepage_title_status_bar)
    View viewHomePageStatusBar;
    @BindView(R.id.top_bar_home_page)
    Topbar topbarUserHome;
    @BindView(R.id.user_homepage_sign_true)
    TextView tvSignTrue;
    @BindView(R.id.user_home_fan)
    TextView tvFanNumber;
    @BindView(R.id.user_home_follow)
    TextView tvFollowNumber;
    @BindView(R.id.user_home_video)
    TextView tvVideoNumber;
    @BindView(R.id.user_homepage_follow)
    Button buttonFollow;
    @BindView(R.id.user_homepage_head_bg_img)
    ImageView imageViewHeadBg;
    @BindView(R.id.user_homepage_head_img)
    ImageView imageViewHeadImg;
    @BindView(R.id.user_homepage_name)
    TextView tvName;

    @BindView(R.id.user_homepage_video_recycle)
    RecyclerView recyclerViewVideo;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    /**
     * This is the same presenter as getPresenter(), stored in initData. The click interface and
     * listeners use it, so it must be set before any of them fire.
     */
    UserHomepagePresenter userHomepagePresenter;

    UserHomepageVideoAdapter userHomepageVideoAdapter;

    /**
     * The adapter is built over this same list, so every change must be followed by
     * notifyDataSetChanged.
     */
    private List<VideoListBean.RecordsBean> mData = new ArrayList<>();
    /**
     * Page number, starting at 1. Refresh resets it to 1, and load more increments it before each
     * request.
     */
    private int current = 1;
    /**
     * Holds the same preference value as meId, and is sent with follow and unfollow requests.
     */
    private String meMemberId = "";
    private String memberId;
    private String name = "";
    private String signature = "";

    /**
     * Changed only through setIsFollowView. With any value other than 0 or 1, a click on the
     * button sends no request.
     */
    private int followType = 0; //0 - 关注     1 - 取消关注
    /**
     * Null until userMessage arrives. The dialog's chat and share actions check it before using
     * it.
     */
    private PersonalUserBean personalUserBeanOther;
    private String meId;

    public static void start(Context context, String memberId) {
        // Opening your own id does nothing, so this page only shows other members.
        if (memberId.equals(PreferenceUtils.getString(context, "memberId"))) {
            return;
        }
        Intent intent = new Intent(context, UserHomepageActivity.class);
        intent.putExtra("memberId", memberId);
        context.startActivity(intent);
    }

    @NonNull
    @Override
    protected UserHomepagePresenter createPresenter() {
        return new UserHomepagePresenter(this);
    }

    @Override
    protected int getLayout() {
        setStatusBarTransparent();
        return R.layout.activity_user_homepage;
    }

    @Override
    protected void initView() {
        setStatusBarHeight();
    }

    private void setStatusBarHeight() {
        viewStatusBar.setVisibility(View.VISIBLE);
        ViewGroup.LayoutParams layoutParams = viewStatusBar.getLayoutParams();
        layoutParams.height = getStatusBarHeight();
        viewStatusBar.setLayoutParams(layoutParams);
        // The same LayoutParams object goes to both spacer views, so both take the status bar's
        // height.
        viewHomePageStatusBar.setLayoutParams(layoutParams);
    }

    @Override
    protected void initData() {
        meId = PreferenceUtils.getString(this, "memberId");
        userHomepagePresenter = getPresenter();
        memberId = getIntent().getStringExtra("memberId");
        meMemberId = PreferenceUtils.getString(this, "memberId");
        //初始化滑动后的顶栏透明度
        layoutTitle.setAlpha(0f);
        //初始化视频列表
        LinearLayoutManager manager = new LinearLayoutManager(this);
        // Items are separated by a divider drawn in the item_line color, with the dp_6 dimension
        // as its size.
        recyclerViewVideo.addItemDecoration(new RecycleViewDivider(ContextCompat.getColor(this, R.color.item_line), (int) getResources().getDimension(R.dimen.dp_6)));
        recyclerViewVideo.setLayoutManager(manager);
        userHomepageVideoAdapter = new UserHomepageVideoAdapter(this, userHomepageClickInterface, mData);
        recyclerViewVideo.setAdapter(userHomepageVideoAdapter);
        //获取个人信息
        userHomepagePresenter.getUserMessage(meId, memberId);
        //获取视频列表数据
        current = 1;
        // Page size is fixed at 20 here and in both paging callbacks.
        userHomepagePresenter.getUserVideoDate(current, 20, meId, memberId);
    }

    private NestedScrollView.OnScrollChangeListener scrollChangeListener = new NestedScrollView.OnScrollChangeListener() {
        @Override
        public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
            float alpha;
            // The threshold is the header height minus the title height. At or beyond it the bar
            // is fully opaque. Below it, alpha = scrollY / (threshold × 0.8). For example, with a
            // header of 600 and a title of 100 the threshold is 500, so scrollY 200 gives 200/400
            // = 0.5. Before layout the heights are 0, so the threshold is 0 and the first branch
            // runs, which also avoids dividing by zero.
            if (scrollY >= layoutHead.getHeight() - layoutTitle.getHeight()) {
                alpha = 1f;
            } else {
                alpha = (float) scrollY / (float) ((layoutHead.getHeight() - layoutTitle.getHeight()) * 0.8f);
            }
            layoutTitle.setAlpha(alpha);
        }
    };

    @Override
    protected void setListener() {
        scrollView.setOnScrollChangeListener(scrollChangeListener);
        topbarUserHome.setOnLeftClickListener(new Topbar.OnLeftClickListener() {
            @Override
            public void onLeftClick(View view) {
                finish();
            }
        });

        topbarUserHome.setOnRightClickListener(new Topbar.OnRightClickListener() {
            @Override
            public void onRightClick(View view) {
                showDialogMore();
            }
        });
        // The activity itself handles both load more and refresh.
        smartRefreshLayout.setOnLoadmoreListener(this);
        smartRefreshLayout.setOnRefreshListener(this);
    }

    @OnClick(R.id.user_homepage_follow)
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.user_homepage_follow:
                // The loading indicator is hidden in followResult or followCancelResult. The
                // target member's id is sent first and the user's own id second.
                showLoading();
                if (followType == 0) {
                    userHomepagePresenter.toFollowUser(memberId, meMemberId);
                } else if (followType == 1) {
                    userHomepagePresenter.toFollowCancelUser(memberId, meMemberId);
                }
                break;
            default:
                break;
        }
    }

    //弹出私信、转发、举报、拉黑
    private void showDialogMore() {
        AlertDialog.Builder builder = new AlertDialog.Builder(UserHomepageActivity.this, R.style.AlertDialog);
        View viewMore = getLayoutInflater().inflate(R.layout.dialog_user_homepage_more, null, false);
        builder.setView(viewMore);
        TextView textViewComment = viewMore.findViewById(R.id.user_homepage_dialog_comment);
        TextView textViewForward = viewMore.findViewById(R.id.user_homepage_dialog_forward);
        TextView textViewReport = viewMore.findViewById(R.id.user_homepage_dialog_report);
        TextView textViewPullBlack = viewMore.findViewById(R.id.user_homepage_dialog_pull_black);
        // show() returns the dialog, which is kept final so each option's listener can close it.
        final AlertDialog dialog = builder.show();
        textViewComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes first. Chat does nothing if the profile has not loaded yet.
                dialog.cancel();
                if (personalUserBeanOther == null) {
                    return;
                }
                ChatActivity.start(UserHomepageActivity.this, String.valueOf(personalUserBeanOther.getMemberBasicResponse().getMemberId()), 1, personalUserBeanOther.getMemberBasicResponse().getIcon(), personalUserBeanOther.getMemberBasicResponse().getNickname());
            }
        });
        textViewForward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (personalUserBeanOther == null) {
                    dialog.cancel();
                    return;
                }
                // The share callback is empty, so the share result is ignored. The dialog closes
                // after the share call is made.
                ShareHelper.shareAllView(UserHomepageActivity.this, "1", personalUserBeanOther.getMemberBasicResponse().getIcon(), String.valueOf(personalUserBeanOther.getMemberBasicResponse().getMemberId()), personalUserBeanOther.getMemberBasicResponse().getNickname(), personalUserBeanOther.getMemberBasicResponse().getSignature(), new ShareHelper.onShareCallBack() {
                    @Override
                    public void onCallBack(int resultCode, String msg) {

                    }
                });
                dialog.cancel();
            }
        });
        textViewReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Report and blacklist use the id from the intent, so they work before the profile
                // loads.
                ReportActivity.start(UserHomepageActivity.this, "0", memberId, "");
                dialog.cancel();
            }
        });
        textViewPullBlack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PullBlackActivity.start(UserHomepageActivity.this, memberId);
                dialog.cancel();
            }
        });
    }


    /**
     * The adapter's like and unlike actions go to the presenter with the user's own id. The button
     * callback does nothing.
     */
    private UserHomepageClickInterface userHomepageClickInterface = new UserHomepageClickInterface() {
        @Override
        public void buttonOnClick(int position) {

        }

        @Override
        public void toLikeVideo(String videoId) {
            userHomepagePresenter.toLikeVideo(videoId, meId);
        }

        @Override
        public void cancelLikeVideo(String videoId) {
            userHomepagePresenter.cancelVideoLike(videoId, meId);
        }
    };

    @Override
    public void shareVideoResult(boolean isSuc, String msg, int position) {
    }

    @Override
    public void userVideoDate(VideoListBean videoListBean) {
        // Page 1 clears the list, so a refresh replaces it, while later pages are added to the
        // end. Both finish calls run, which ends whichever indicator is showing.
        if (current == 1) {
            mData.clear();
        }
        mData.addAll(videoListBean.getRecords());
        userHomepageVideoAdapter.notifyDataSetChanged();
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadmore();
    }

    @Override
    public void userMessage(PersonalUserBean personalUserBeanOther) {
        // The bean is kept for the dialog's chat and share actions.
        this.personalUserBeanOther = personalUserBeanOther;
        PersonalUserBean.MemberBasicResponseBean memberBasicResponseBean = personalUserBeanOther.getMemberBasicResponse();
        name = memberBasicResponseBean.getNickname();
        tvName.setText(name);
        // The signature is shown as the signature line.
        signature = memberBasicResponseBean.getSignature();
        tvSignTrue.setText(signature);
        // The server's isFollow value sets both followType and the button's look.
        setIsFollowView(memberBasicResponseBean.getIsFollow());
        PersonalUserBean.MemberCollectResponseBean memberCollectResponseBean = personalUserBeanOther.getMemberCollectResponse();
        tvFanNumber.setText(String.valueOf(memberCollectResponseBean.getFanCount()));
        tvFollowNumber.setText(String.valueOf(memberCollectResponseBean.getFollowCount()));
        tvVideoNumber.setText(String.valueOf(memberCollectResponseBean.getSendVideoCount()));
        //set img
        ImgeFactory.getInstance().create().showCircleImage(this, memberBasicResponseBean.getBackgroundImage(), R.drawable.text_head, imageViewHeadBg, 1);
        ImgeFactory.getInstance().create().showCircleTwoImage(this, memberBasicResponseBean.getIcon(), R.drawable.text_head, imageViewHeadImg);
    }

    @Override
    public void followResult(boolean isSuc) {
        hideLoading();
        if (isSuc) {
            setIsFollowView(1);
        }
    }

    @Override
    public void followCancelResult(boolean isSuc) {
        hideLoading();
        if (isSuc) {
            setIsFollowView(0);
        }
    }

    /**
     * 0 shows the follow style with an add icon, and 1 shows the unfollow style with no icon.
     * Other values set followType but leave the button unchanged.
     */
    private void setIsFollowView(int isFollow) {
        this.followType = isFollow;
        if (isFollow == 0) {
            buttonFollow.setBackground(ContextCompat.getDrawable(this, R.drawable.selector_user_homepage_follow));
            buttonFollow.setText(R.string.follow);
            buttonFollow.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, R.mipmap.icon_add), null, null, null);
        } else if (isFollow == 1) {
            buttonFollow.setBackground(ContextCompat.getDrawable(this, R.drawable.selector_user_homepage_follow_cancel));
            buttonFollow.setText(R.string.follow_cancel);
            buttonFollow.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // The page is incremented before the request, so userVideoDate sees a page above 1 and
        // adds to the list.
        current++;
        userHomepagePresenter.getUserVideoDate(current, 20, meId, memberId);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // The page is reset to 1 so that userVideoDate clears the old items before adding.
        current = 1;
        userHomepagePresenter.getUserVideoDate(current, 20, meId, memberId);
    }
}
