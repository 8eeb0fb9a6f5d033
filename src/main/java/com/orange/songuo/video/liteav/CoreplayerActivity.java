/*
 * Plays one video record passed in as JSON and shows its author, title, counts, tags, like and
 * follow state in a top panel that also acts as a bottom sheet, with hot and new comment fragments
 * in a ViewPager below. initView decodes the record and attaches the sheet behavior, and initData
 * then builds the comment pager, starts playback, fills the panel and asks the presenter for a
 * play count and fresh details. Sliding the sheet resizes the video container through
 * handler-posted layout changes. The stored sheet state and the showVideoTopView flag decide
 * whether the player's show and hide hooks may touch the panel. Presenter callbacks route comment
 * data to the fragments by commentType and update the follow, share and detail views, while
 * rotation hides the panel in landscape and restores it with the last video height in portrait.
 */
package com.orange.songuo.video.liteav;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.donkingliang.labels.LabelsView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.gson.Gson;
import com.like.LikeButton;
import com.like.OnLikeListener;
import com.orange.songuo.video.R;
import com.orange.songuo.video.bean.VideoListBean;
import com.orange.songuo.video.comment.CommentHotFragment;
import com.orange.songuo.video.comment.CommentNewFragment;
import com.orange.songuo.video.comment.PublishCommentDialog;
import com.orange.songuo.video.comment.bean.CommentBean;
import com.orange.songuo.video.comment.bean.CommentThisBean;
import com.orange.songuo.video.liteav.adapter.CoreplayerCommentPageAdapter;
import com.orange.songuo.video.mvp.BaseMvpActivity;
import com.orange.songuo.video.share.ShareHelper;
import com.orange.songuo.video.utils.ButtonUtils;
import com.orange.songuo.video.utils.PreferenceUtils;
import com.orange.songuo.video.utils.UiTools;
import com.orange.songuo.video.utils.img.ImgeFactory;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.tencent.cos.xml.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 播放器页面
 */
public class CoreplayerActivity extends BaseMvpActivity<CoreplayerPresenter> implements CoreplayerView {
    @BindView(R.id.video_player)
    SonguoVideoPlayer videoPlayer;
    @BindView(R.id.core_player_view_top_layout_con)
    LinearLayout layoutTopCon;
    @BindView(R.id.core_player_view_top_layout)
    RelativeLayout layoutTopView;
    @BindView(R.id.core_player_view_bottom_layout)
    RelativeLayout layoutBottomView;
    @BindView(R.id.coreplayer_like_btn)
    LikeButton likeButtonHeart;
    @BindView(R.id.core_player_view_top_head_img)
    ImageView imageViewHead;
    @BindView(R.id.video_player_layout)
    RelativeLayout relativeLayoutVideo;
    @BindView(R.id.video_message_labels)
    LabelsView labelsViewTage;
    @BindView(R.id.core_player_view_top_head_name)
    TextView tvName;
    @BindView(R.id.core_player_view_top_address)
    TextView tvAddress;
    @BindView(R.id.core_player_view_top_video_name)
    TextView tvVideoName;
    @BindView(R.id.core_player_view_top_like)
    TextView tvLikeNumber;
    @BindView(R.id.core_player_view_top_comment)
    TextView tvCommentNumber;
    @BindView(R.id.core_player_view_top_share)
    TextView tvShareNumber;
    @BindView(R.id.core_player_hot)
    TextView tvIsHotVideo;
    @BindView(R.id.core_paley_coordinator)
    CoordinatorLayout coordinatorLayout;
    @BindView(R.id.core_paley_follow)
    Button buttonFollow;
    @BindView(R.id.coreplayer_comment_view_page)
    ViewPager viewPagerComment;
    @BindView(R.id.coreplayer_comment_hot_tv)
    TextView tvCommentHot;
    @BindView(R.id.coreplayer_comment_new_tv)
    TextView tvCommentNew;

    OrientationUtils orientationUtils;

    private Gson gson;
    private Handler handler;
    VideoListBean.RecordsBean videoRecordBean;
    private CoreplayerPresenter coreplayerPresenter;
    private PublishCommentDialog publishCommentDialog;
    private int followType = 0;

    //底部弹出
    BottomSheetBehavior bottomSheetBehavior;
    private String memberId;
    private String otherMemberId;
    private int translationYBottomSheetBehavior;

    //获取屏幕高度
    private int windowHeight;
    private int showVideoOldHeight;
    private boolean showVideoTopView = true;
    private int bottomSheetState = BottomSheetBehavior.STATE_COLLAPSED;

    //视频最大声音
    private int mMaxVolume;
    //当前设置声音
    private int mVolume = -1;
    private int windowOrientation;
    private AudioManager mAudioManager;

    private CommentHotFragment commentHotFragment;
    private CommentNewFragment commentNewFragment;
    private CoreplayerCommentPageAdapter pageCommentAdapter;
    private String[] tabTitles;

    /**
     * The record is serialized with Gson under the "video_message" extra, which initView decodes
     * again; a null record returns before anything starts, so the Intent built first is simply
     * dropped.
     */
    public static void start(Context context, VideoListBean.RecordsBean recordsBean) {
        Intent intent = new Intent(context, CoreplayerActivity.class);
        Gson gson = new Gson();
        if (recordsBean == null) {
            return;
        }
        String videoRecordBean = gson.toJson(recordsBean);
        intent.putExtra("video_message", videoRecordBean);
        context.startActivity(intent);
    }

    @Override
    @NonNull
    protected CoreplayerPresenter createPresenter() {
        // The presenter is given this activity as its view, so every result callback further down
        // is delivered here.
        return new CoreplayerPresenter(this);
    }

    @Override
    protected int getLayout() {
        // The status bar is made transparent as a side step before the layout id is handed back.
        setStatusBarTransparent();
        return R.layout.activity_coreplayer;
    }

    @Override
    protected void initView() {
        // The panel's height is 70% of the screen, applied in initData through
        // setVideoTopViewHeight; for example, a 2000 px screen gives 1400 px.
        translationYBottomSheetBehavior = UiTools.getScreenHeight() * 7 / 10;
        windowHeight = UiTools.getScreenHeight();
        // Until the sheet is first slid, the height restored on a return to portrait is the full
        // screen height.
        showVideoOldHeight = windowHeight;
        gson = new Gson();
        // Every later step reads this record, so initData and the listeners need it to have been
        // decoded here first.
        videoRecordBean = gson.fromJson(getIntent().getStringExtra("video_message"), VideoListBean.RecordsBean.class);
        // The sheet behavior wraps the same view that is bound as layoutTopView, so resizing or
        // hiding that view also affects the sheet.
        bottomSheetBehavior = BottomSheetBehavior.from(findViewById(R.id.core_player_view_top_layout));
    }

    @Override
    protected void initData() {
        // Created on the thread running initData, this handler runs the posted layout changes and
        // is emptied in onDestroy.
        handler = new Handler();
        coreplayerPresenter = getPresenter();
        // The stored memberId identifies the current user and goes with every presenter request
        // below.
        memberId = PreferenceUtils.getString(this, "memberId");
        commentHotFragment = new CommentHotFragment();
        commentNewFragment = new CommentNewFragment();
        // If the audio service is missing, mMaxVolume stays 0 and mVolume stays -1.
        mAudioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        if (mAudioManager != null) {
            mMaxVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            mVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        }
        // The screen is assumed to start in portrait; onConfigurationChanged updates this
        // afterwards.
        windowOrientation = Configuration.ORIENTATION_PORTRAIT;

        // Title order must match getFragments: index 0 is hot and index 1 is new, the same indices
        // the tab clicks and setCommentTitleView use.
        tabTitles = new String[]{getString(R.string.coreplayer_comment_hot), getString(R.string.coreplayer_comment_new)};
        // getFragments sets arguments on the two fragments created just above, so it has to run
        // after they exist.
        pageCommentAdapter = new CoreplayerCommentPageAdapter(getSupportFragmentManager(), getFragments(), tabTitles);
        viewPagerComment.setAdapter(pageCommentAdapter);
        initPlay();
        initUserMessage();
        // Both requests are keyed by the source id; the detail reply arrives in videoDetail, which
        // swaps in the server's record and redraws the panel.
        coreplayerPresenter.videoPlayNumber(memberId, String.valueOf(videoRecordBean.getSource().getSourceId()));
        coreplayerPresenter.getVideoDetail(memberId, String.valueOf(videoRecordBean.getSource().getSourceId()));
        setVideoTopViewHeight(translationYBottomSheetBehavior);
    }

    private void initPlay() {
        // The video's URL and name come from the record decoded in initView.
        videoPlayer.setUp(videoRecordBean.getVideo().getVideoUrl(), true, videoRecordBean.getVideo().getVideoName());
        ImageView imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ImgeFactory.getInstance().create().showCircleImage(this, videoRecordBean.getVideo().getCoverUrl(), R.drawable.text_head, imageView, 0);
        imageView.setImageResource(R.mipmap.icon_logo_k);
        //设置缩略图
        videoPlayer.setThumbImageView(imageView);
        //隐藏标题
        videoPlayer.getTitleTextView().setVisibility(View.GONE);
        //隐藏返回键
        videoPlayer.getBackButton().setVisibility(View.GONE);
        //外部辅助的旋转，帮助全屏
        orientationUtils = new OrientationUtils(this, videoPlayer);
        // OrientationUtils rotates the screen for fullscreen; onBackPressed later clicks this same
        // button to undo it.
        videoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                orientationUtils.resolveByClick();
            }
        });
        videoPlayer.setIsTouchWiget(true);
        // The back button was hidden above but is still wired to the same back handling as the
        // system key.
        videoPlayer.getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // This hook ties the player's control show and hide events to the top panel.
        videoPlayer.setPlayerViewIfShowInterface(playerViewIfShowInterface);
        videoPlayer.startPlayLogic();
    }

    private void initUserMessage() {
        // The author's id is kept for the follow and unfollow requests.
        otherMemberId = String.valueOf(videoRecordBean.getMember().getMemberId());
        int isLike = videoRecordBean.getSource().getIsLike();
        // Like values other than 0 or 1 leave the button as it is.
        if (isLike == 0) {
            likeButtonHeart.setLiked(false);
        } else if (isLike == 1) {
            likeButtonHeart.setLiked(true);
        }
        // isHot is compared as the strings "0" and "1"; any other value leaves the badge's
        // visibility unchanged.
        if (videoRecordBean.getSource().getIsHot().equals("0")) {
            tvIsHotVideo.setVisibility(View.GONE);
        } else if (videoRecordBean.getSource().getIsHot().equals("1")) {
            tvIsHotVideo.setVisibility(View.VISIBLE);
        }
        // Also records followType, which decides what the follow button sends.
        setIsFollowView(videoRecordBean.getMember().getIsFollow());
        ImgeFactory.getInstance().create().showCircleTwoImage(this, videoRecordBean.getMember().getIcon(), R.drawable.text_head, imageViewHead);
        tvName.setText(videoRecordBean.getMember().getNickname());
        tvVideoName.setText(videoRecordBean.getSource().getTitle());
        tvLikeNumber.setText(String.valueOf(videoRecordBean.getSource().getLikeCount()));
        tvCommentNumber.setText(String.valueOf(videoRecordBean.getSource().getCommentCount()));
        tvShareNumber.setText(String.valueOf(videoRecordBean.getSource().getShareCount()));
        tvAddress.setText(videoRecordBean.getSource().getAddress());
        setLabelsViewDate(videoRecordBean, labelsViewTage);
    }

    //设置是否关注视图
    private void setIsFollowView(int isFollow) {
        // Values other than 0 or 1 are still stored, but the button keeps its old look and a click
        // sends no request.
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
    protected void setListener() {
        likeButtonHeart.setOnLikeListener(likeListener);
        viewPagerComment.addOnPageChangeListener(pageChangeListener);
        bottomSheetBehavior.setBottomSheetCallback(bottomSheetCallback);
    }

    //底部弹出监听器
    BottomSheetBehavior.BottomSheetCallback bottomSheetCallback = new BottomSheetBehavior.BottomSheetCallback() {
        @Override
        public void onStateChanged(@NonNull View view, int newState) {
            // Stores the sheet state; the player-view hooks act only while it is
            // BottomSheetBehavior.STATE_COLLAPSED.
            bottomSheetState = newState;
        }

        @Override
        public void onSlide(@NonNull View view, float slideOffset) {
            // slideOffset runs from 0 when collapsed to 1 when expanded, and the video gets the
            // screen height times (1 - offset), floored at 30% once the offset passes 0.7; on a
            // 2000 px screen, 0.5 gives 1000 px and 0.9 gives 600 px, the same as 0.7.
            float showHeight;
            if (slideOffset > 0.7f) {
                showHeight = windowHeight * 0.3f;
            } else {
                showHeight = windowHeight * (1f - slideOffset);
            }
            setVideoViewHeight((int) showHeight);
            // Saved so that a return to portrait restores the height the sheet last left.
            showVideoOldHeight = (int) showHeight;
        }
    };

    private void setVideoViewHeight(int videoViewHeight) {
        // A zero delay still defers the change to a later message, outside the current callback;
        // each run sets only the height, so the last one posted decides it.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The cast requires the video container's parent to be a RelativeLayout.
                RelativeLayout.LayoutParams videoParams = (RelativeLayout
                        .LayoutParams) relativeLayoutVideo.getLayoutParams();
                videoParams.height = videoViewHeight;
                relativeLayoutVideo.requestLayout();
            }
        }, 0);
    }

    private void setVideoTopViewHeight(int videoViewHeight) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The cast requires the panel's parent to be a CoordinatorLayout, which the bottom
                // sheet behavior attached in initView also uses.
                CoordinatorLayout.LayoutParams videoParams = (CoordinatorLayout.LayoutParams) layoutTopView
                        .getLayoutParams();
                videoParams.height = videoViewHeight;
                layoutTopView.requestLayout();
            }
        }, 0);
    }

    //设置playerview是否显示或者隐藏
    SonguoVideoPlayer.PlayerViewIfShowInterface playerViewIfShowInterface = new SonguoVideoPlayer.PlayerViewIfShowInterface() {
        @Override
        public void showView() {
            // All three hooks act only in portrait with the sheet collapsed, so the player cannot
            // hide or show the panel while the sheet is being dragged or is open, or in landscape.
            if (!showVideoTopView || bottomSheetState != BottomSheetBehavior.STATE_COLLAPSED) return;
            layoutTopView.setVisibility(View.VISIBLE);
        }

        @Override
        public void changeUiToClear() {
            if (!showVideoTopView || bottomSheetState != BottomSheetBehavior.STATE_COLLAPSED) return;
            layoutTopView.setVisibility(View.GONE);
        }

        @Override
        public void hideView() {
            if (!showVideoTopView || bottomSheetState != BottomSheetBehavior.STATE_COLLAPSED) return;
            layoutTopView.setVisibility(View.GONE);
        }

        @Override
        public void onClickUiToggle() {
        }
    };

    //设置label标签数据
    private void setLabelsViewDate(VideoListBean.RecordsBean recordsBean, LabelsView labelsViews) {
        ArrayList<String> labels = new ArrayList<>();
        // Labels keep the record's tag order; an empty tag list gives an empty label view.
        for (int i = 0; i < recordsBean.getTags().size(); i++) {
            labels.add(recordsBean.getTags().get(i).getTagName());
        }
        labelsViews.setLabels(labels);
    }

    private OnLikeListener likeListener = new OnLikeListener() {
        @Override
        public void liked(LikeButton likeButton) {
            // The like is applied locally right away without waiting for the server, and
            // likeVideoResult does nothing; a count of 10 shows 11 here and goes back to 10 on
            // unlike.
            videoRecordBean.getSource().setIsLike(1);
            coreplayerPresenter.toLikeVideo(String.valueOf(videoRecordBean.getSource().getSourceId()), memberId);
            int likeCount = videoRecordBean.getSource().getLikeCount() + 1;
            videoRecordBean.getSource().setLikeCount(likeCount);
            tvLikeNumber.setText(String.valueOf(videoRecordBean.getSource().getLikeCount()));
        }

        @Override
        public void unLiked(LikeButton likeButton) {
            videoRecordBean.getSource().setIsLike(0);
            coreplayerPresenter.cancelVideoLike(String.valueOf(videoRecordBean.getSource().getSourceId()), memberId);
            int likeCount = videoRecordBean.getSource().getLikeCount() - 1;
            videoRecordBean.getSource().setLikeCount(likeCount);
            tvLikeNumber.setText(String.valueOf(videoRecordBean.getSource().getLikeCount()));
        }
    };

    /**
     * Does nothing when a player is prepared.
     */
    MediaPlayer.OnPreparedListener onPreparedListener = mediaPlayer -> {
    };

    /**
     * On completion, playback restarts and looping is switched on, so later ends repeat without
     * this callback.
     */
    MediaPlayer.OnCompletionListener onCompletionListener = mediaPlayer -> {
        mediaPlayer.start();
        mediaPlayer.setLooping(true);
    };

    /**
     * Taps on these views come here; an id without a case in the switch below is ignored.
     */
    @OnClick({R.id.core_paley_follow, R.id.core_player_view_bottom_layout, R.id.core_player_view_top_up,
            R.id.coreplayer_comment_hot_tv, R.id.coreplayer_comment_new_tv, R.id.core_player_view_top_layout,
            R.id.coreplayer_comment_publish_comment_tv, R.id.core_player_back, R.id.core_player_hot,
            R.id.core_player_view_top_comment, R.id.core_player_view_top_share})
    public void onClickView(View view) {
        // Taps that ButtonUtils.isDoubleClick flags are dropped before any case runs.
        if (ButtonUtils.isDoubleClick(view)) return;
        switch (view.getId()) {
            case R.id.core_player_back:
                finish();
                break;
            case R.id.core_player_view_bottom_layout:
                setLayoutVisible();
                break;
            case R.id.core_paley_follow:
                // The loading indicator is cleared in followResult or followCancelResult when the
                // presenter answers.
                showLoading();
                if (followType == 0) {
                    coreplayerPresenter.toFollowUser(otherMemberId, memberId);
                } else if (followType == 1) {
                    coreplayerPresenter.toFollowCancelUser(otherMemberId, memberId);
                }
                break;
            case R.id.core_player_view_top_share:
                // Held in a final local so the share callback can send it later.
                final String sourceId = String.valueOf(videoRecordBean.getSource().getSourceId());
                ShareHelper.shareAllView(this, "0", videoRecordBean.getVideo().getCoverUrl(), sourceId, videoRecordBean.getSource()
                        .getTitle(), videoRecordBean.getSource().getContent(), new ShareHelper.onShareCallBack() {
                    @Override
                    public void onCallBack(int type, String shareType) {
                        // Only callback type 0 is reported to the server; its success then raises
                        // the shown share count in shareVideoResult.
                        if (type == 0) {
                            mPresenter.shareVideo(memberId, shareType, sourceId);
                        }
                    }
                });
                break;
            case R.id.coreplayer_comment_hot_tv:
                // Page 0 is the hot list and page 1 the new list, as set in tabTitles.
                viewPagerComment.setCurrentItem(0);
                break;
            case R.id.coreplayer_comment_new_tv:
                viewPagerComment.setCurrentItem(1);
                break;
            case R.id.coreplayer_comment_publish_comment_tv:
                // The dialog is opened for this video's source id; a successful post comes back
                // through commengtSuccess.
                publishCommentDialog = PublishCommentDialog.newInstance(0, "", "", String.valueOf(videoRecordBean.getSource().getSourceId()));
                publishCommentDialog.show(getSupportFragmentManager(), "publish_comment");
                break;
            default:
                break;
        }
    }

    //设置布局可见
    private void setLayoutVisible() {
        // Toggles the panel: GONE becomes VISIBLE only in portrait, VISIBLE becomes GONE, and
        // INVISIBLE is left as it is.
        switch (layoutTopView.getVisibility()) {
            case View.GONE:
                if (windowOrientation == Configuration.ORIENTATION_PORTRAIT) {
                    layoutTopView.setVisibility(View.VISIBLE);
                }
                break;
            case View.INVISIBLE:
                break;
            case View.VISIBLE:
                layoutTopView.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Both valid pages restyle the titles the same way; any other position is ignored.
            switch (position) {
                case 0:
                    setCommentTitleView(position);
                    break;
                case 1:
                    setCommentTitleView(position);
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    //设置评论标题
    private void setCommentTitleView(int position) {
        // The selected title becomes bold with the indicator drawable below it, and the other
        // becomes normal with no drawable, so only one ever looks active.
        switch (position) {
            case 0:
                tvCommentHot.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tvCommentNew.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tvCommentHot.setCompoundDrawablesWithIntrinsicBounds(null, null, null, ContextCompat.getDrawable(this, R.mipmap
                        .icon_hot_comment_b));
                tvCommentNew.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                break;
            case 1:
                tvCommentNew.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tvCommentHot.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tvCommentNew.setCompoundDrawablesWithIntrinsicBounds(null, null, null, ContextCompat.getDrawable(this, R.mipmap
                        .icon_hot_comment_b));
                tvCommentHot.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Playback follows the activity lifecycle, pausing in onPause and resuming in onResume.
        videoPlayer.onVideoPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        videoPlayer.onVideoResume();
    }

    private List<Fragment> getFragments() {
        List<Fragment> fragmentList = new ArrayList<>();
        // Both fragments share one Bundle, so they read the same "video_id", which here comes from
        // the video part of the record.
        Bundle bundle = new Bundle();
        bundle.putString("video_id", String.valueOf(videoRecordBean.getVideo().getSourceId()));
        commentHotFragment.setArguments(bundle);
        commentNewFragment.setArguments(bundle);
        fragmentList.add(commentHotFragment);
        fragmentList.add(commentNewFragment);
        return fragmentList;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending layout runnables are removed so none run after destruction, then all GSY players
        // are released and the orientation listener is dropped.
        handler.removeCallbacksAndMessages(null);
        GSYVideoManager.releaseAllVideos();
        if (orientationUtils != null) orientationUtils.releaseListener();
    }

    @Override
    public void onBackPressed() {
        //先返回正常状态
        if (orientationUtils.getScreenType() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            videoPlayer.getFullscreenButton().performClick();
            return;
        }
        // Player callbacks are cleared before the activity closes.
        videoPlayer.setVideoAllCallBack(null);
        super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Kept for setLayoutVisible, which shows the panel again only in portrait.
        windowOrientation = newConfig.orientation;
        // In landscape, showVideoTopView false stops the player hooks from showing the panel, and
        // the player's bottom bar sits 45 dp above the screen's bottom; for example, a 1080 px
        // height with 45 dp as 135 px gives 945.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (showVideoTopView) {
                showVideoTopView = false;
            }
            if (videoPlayer != null)
                videoPlayer.setBottomViewMarginTop(UiTools.getScreenHeight() - UiTools.dipToPx(45f));
            // The video takes the landscape screen's height, whether or not the panel was already
            // hidden.
            setVideoViewHeight(UiTools.getScreenHeight());
            // An already hidden panel returns here, after the video height has been set.
            if (layoutTopView.getVisibility() == View.GONE) return;
            layoutTopView.setVisibility(View.GONE);
        } else {
            if (!showVideoTopView) {
                showVideoTopView = true;
            }
            // In portrait the bar sits 45 dp above 30% of the screen height; for example, 2000 px
            // gives 600 - 135 = 465 px if 45 dp is 135 px.
            if (videoPlayer != null)
                videoPlayer.setBottomViewMarginTop((int) (UiTools.getScreenHeight() * 0.3d) - UiTools.dipToPx
                        (45f));
            // Only a hidden panel is shown again and gets the video height restored to
            // showVideoOldHeight, either the last onSlide value or the full screen height.
            if (layoutTopView.getVisibility() == View.VISIBLE) return;
            layoutTopView.setVisibility(View.VISIBLE);
            setVideoViewHeight(showVideoOldHeight);
        }
    }

    @Override
    public void commentDataHot(CommentBean commentBean, int commentType) {
        // commentType 0 goes to the new-comments fragment and 1 to the hot one, the reverse of the
        // pager's page indices; other types are ignored.
        if (commentType == 0) {
            if (commentNewFragment != null) commentNewFragment.setCommentData(commentBean);
        }
        if (commentType == 1) {
            if (commentHotFragment != null) commentHotFragment.setCommentData(commentBean);
        }
    }

    @Override
    public void commentDataFailed(int commentType) {
        // Failures use the same type mapping, 0 for new and 1 for hot.
        if (commentType == 0 && commentNewFragment != null) commentNewFragment.commentDataFailed();
        if (commentType == 1 && commentHotFragment != null) commentHotFragment.commentDataFailed();
    }

    @Override
    public void commentAllDataHot(CommentThisBean commentThisBean, int commentType) {
        // Dialog data for all comments uses the same mapping, 0 for new and 1 for hot.
        if (commentType == 0) {
            if (commentNewFragment != null) commentNewFragment.setAllCommentDialogData(commentThisBean);
        }
        if (commentType == 1) {
            if (commentHotFragment != null) commentHotFragment.setAllCommentDialogData(commentThisBean);
        }
    }

    @Override
    public void followResult(boolean isFollow) {
        // Loading is cleared either way, but the button and followType change only on success.
        hideLoading();
        if (isFollow) {
            setIsFollowView(1);
        }
    }

    @Override
    public void followCancelResult(boolean isCancelFollow) {
        hideLoading();
        // On success the button is reset to the follow state, so the next click sends a follow
        // request again.
        if (isCancelFollow) {
            setIsFollowView(0);
        }
    }

    @Override
    public void commengtSuccess(boolean isSuccess, int commentType, int showType) {
        // A successful commentType 0 refreshes both lists, while commentType 1 with showType 1
        // refreshes both fragments' all-comments dialogs; any other combination does nothing.
        if (isSuccess && commentType == 0) {
            refreshComment();
        } else if (isSuccess && showType == 1 && commentType == 1) {
            if (commentNewFragment != null) commentNewFragment.refreshDialogAllComment();
            if (commentHotFragment != null) commentHotFragment.refreshDialogAllComment();
        }
    }

    //刷新评论
    public void refreshComment() {
        // Both fragments reload, whichever tab is currently shown.
        if (commentNewFragment != null) commentNewFragment.refreshView();
        if (commentHotFragment != null) commentHotFragment.refreshView();
    }

    //删除评论
    @Override
    public void deleteComment(boolean isSuccess, int commentType, int showType) {
        // A failed delete shows a toast and stops there.
        if (!isSuccess) {
            showToast("删除失败");
            return;
        }
        // After a successful delete, the same type and showType rules as commengtSuccess decide
        // what is refreshed.
        if (isSuccess && commentType == 0) {
            if (commentNewFragment != null) commentNewFragment.refreshView();
            if (commentHotFragment != null) commentHotFragment.refreshView();
        } else if (isSuccess && showType == 1 && commentType == 1) {
            if (commentNewFragment != null) commentNewFragment.refreshDialogAllComment();
            if (commentHotFragment != null) commentHotFragment.refreshDialogAllComment();
        }
    }

    @Override
    public void videoDetail(VideoListBean.RecordsBean recordsBean) {
        // The server's record replaces the one from the intent, so later likes, shares and follows
        // use its values, and initUserMessage redraws the panel, labels included.
        videoRecordBean = new VideoListBean.RecordsBean();
        videoRecordBean = recordsBean;
        initUserMessage();
    }

    @Override
    public void likeVideoResult(boolean isSuccess) {
    }

    @Override
    public void shareVideoResult(boolean isSuccess, String message) {
        if (isSuccess) {
            // The share count is read back from the TextView and incremented, so "12" becomes 13;
            // empty text is left alone.
            String shareNumber = tvShareNumber.getText().toString();
            if (!StringUtils.isEmpty(shareNumber)) {
                int sNumber = Integer.valueOf(shareNumber) + 1;
                tvShareNumber.setText(String.valueOf(sNumber));
            }
        }
    }
}
