/*
 * Stand-in for GSYVideoPlayer's StandardGSYVideoPlayer (not served): a player view that keeps the
 * video's URL, title and play state (normal, playing, paused) and shows the standard controls
 * (title bar with back button, bottom bar with play/pause and full-screen buttons, thumbnail).
 * A tap toggles the controls, which hide again after a while. It decodes nothing.
 */
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;

public class StandardGSYVideoPlayer extends FrameLayout {
    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PAUSE = 5;
    /** How long the controls stay after they were shown. */
    protected static final int DISMISS_CONTROL_TIME = 2500;

    protected String mUrl;
    protected int mCurrentState = CURRENT_STATE_NORMAL;

    protected FrameLayout mThumbImageViewLayout;
    protected LinearLayout mTopContainer;
    protected LinearLayout mBottomContainer;
    protected TextView mBackButton;
    protected TextView mTitleTextView;
    protected TextView mStartButton;
    protected TextView mFullscreenButton;

    private final Runnable dismissControl = this::hideAllWidget;

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        mThumbImageViewLayout = new FrameLayout(context);
        addView(mThumbImageViewLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mTopContainer = bar(context, Gravity.TOP);
        mBackButton = button(mTopContainer, "返回");
        mTitleTextView = button(mTopContainer, null);
        mBottomContainer = bar(context, Gravity.TOP);
        mStartButton = button(mBottomContainer, "播放");
        mStartButton.setOnClickListener(v -> {
            if (mCurrentState == CURRENT_STATE_PLAYING) {
                onVideoPause();
            } else if (mCurrentState == CURRENT_STATE_PAUSE) {
                onVideoResume();
            } else {
                startPlayLogic();
            }
        });
        ((LinearLayout.LayoutParams) mStartButton.getLayoutParams()).weight = 1;
        mFullscreenButton = button(mBottomContainer, "全屏");
        setOnClickListener(v -> onClickUiToggle());
    }

    private LinearLayout bar(Context context, int gravity) {
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(0x66000000);
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, (int) (45 * getResources().getDisplayMetrics().density), gravity));
        return bar;
    }

    private TextView button(LinearLayout bar, String word) {
        TextView view = new TextView(getContext());
        view.setTextColor(Color.WHITE);
        view.setPadding(24, 0, 24, 0);
        view.setGravity(Gravity.CENTER_VERTICAL);
        view.setText(word);
        bar.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return view;
    }

    /** Takes the video to play; it starts with startPlayLogic. */
    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        mUrl = url;
        mTitleTextView.setText(title);
        setStateAndUi(CURRENT_STATE_NORMAL);
        return true;
    }

    public String getUrl() {
        return mUrl;
    }

    public int getCurrentState() {
        return mCurrentState;
    }

    /** Shown in place of the picture until playing starts. */
    public void setThumbImageView(View view) {
        mThumbImageViewLayout.removeAllViews();
        mThumbImageViewLayout.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public TextView getTitleTextView() {
        return mTitleTextView;
    }

    public View getBackButton() {
        return mBackButton;
    }

    public View getFullscreenButton() {
        return mFullscreenButton;
    }

    /** Whether drags on the picture act as gestures (volume, brightness, seek); none here. */
    public void setIsTouchWiget(boolean isTouchWiget) {
    }

    /** Nothing is decoded here, so no playback callback ever fires. */
    public void setVideoAllCallBack(VideoAllCallBack callBack) {
    }

    public void startPlayLogic() {
        GSYVideoManager.play(this);
        setStateAndUi(CURRENT_STATE_PLAYING);
        changeUiToPlayingShow();
    }

    public void onVideoPause() {
        if (mCurrentState == CURRENT_STATE_PLAYING) setStateAndUi(CURRENT_STATE_PAUSE);
    }

    public void onVideoResume() {
        if (mCurrentState == CURRENT_STATE_PAUSE) setStateAndUi(CURRENT_STATE_PLAYING);
    }

    /** Stops playing (GSYVideoManager.releaseAllVideos). */
    public void release() {
        setStateAndUi(CURRENT_STATE_NORMAL);
    }

    protected void setStateAndUi(int state) {
        mCurrentState = state;
        mStartButton.setText(state == CURRENT_STATE_PLAYING ? "暂停" : "播放");
        mThumbImageViewLayout.setVisibility(state == CURRENT_STATE_NORMAL ? VISIBLE : GONE);
    }

    /** A tap on the picture: hides the controls when shown, else shows them. */
    protected void onClickUiToggle() {
        if (mBottomContainer.getVisibility() == VISIBLE) {
            changeUiToClear();
        } else {
            changeUiToPlayingShow();
        }
    }

    /** Shows the controls; they hide after DISMISS_CONTROL_TIME. */
    protected void changeUiToPlayingShow() {
        mTopContainer.setVisibility(VISIBLE);
        mBottomContainer.setVisibility(VISIBLE);
        removeCallbacks(dismissControl);
        postDelayed(dismissControl, DISMISS_CONTROL_TIME);
    }

    /** Clears the screen of the controls at once. */
    protected void changeUiToClear() {
        removeCallbacks(dismissControl);
        mTopContainer.setVisibility(GONE);
        mBottomContainer.setVisibility(GONE);
    }

    /** The controls' timed hiding. */
    protected void hideAllWidget() {
        mTopContainer.setVisibility(GONE);
        mBottomContainer.setVisibility(GONE);
    }
}
