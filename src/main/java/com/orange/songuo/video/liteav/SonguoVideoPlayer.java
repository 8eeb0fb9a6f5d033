/*
 * Extends the GSY standard player so that each change in control-bar state is passed to an
 * optional listener, after the superclass has updated its own widgets. The constructor places the
 * bottom control container using a top margin based on screen height, and setBottomViewMarginTop
 * can move it again later. The listener lives in one field and can be set at any time. Until it is
 * set, each override runs only the base behaviour.
 */
package com.orange.songuo.video.liteav;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.orange.songuo.video.utils.UiTools;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * 播放器：控制栏显示、隐藏时通知页面（显示或隐藏视频信息面板）；底部控制栏的位置可调
 */
public class SonguoVideoPlayer extends StandardGSYVideoPlayer {

    /**
     * 控制栏显示、清屏、自动隐藏和单击时的回调
     */
    public interface PlayerViewIfShowInterface {
        /**
         * Called right after the superclass's changeUiToPlayingShow has shown the controls.
         */
        void showView();

        /**
         * Called after the superclass has cleared the controls.
         */
        void changeUiToClear();

        /**
         * Called after the superclass's hideAllWidget.
         */
        void hideView();

        /**
         * Called after the superclass has handled a tap on the player.
         */
        void onClickUiToggle();
    }

    private PlayerViewIfShowInterface playerViewIfShowInterface;

    public SonguoVideoPlayer(Context context, AttributeSet attrs) {
        // mBottomContainer must already be set by the superclass constructor, because the setter
        // below reads it straight away.
        super(context, attrs);
        // 竖屏时视频最少占屏幕高的 30%，底部控制栏贴在这块区域的底边
        setBottomViewMarginTop((int) (UiTools.getScreenHeight() * 0.3d) - UiTools.dipToPx(45f));
    }

    public void setPlayerViewIfShowInterface(PlayerViewIfShowInterface playerViewIfShowInterface) {
        this.playerViewIfShowInterface = playerViewIfShowInterface;
    }

    /**
     * 底部控制栏距播放器顶部的距离（px）
     */
    public void setBottomViewMarginTop(int marginTop) {
        // The cast needs the bottom container's parent to be a FrameLayout; any other layout
        // params would throw ClassCastException.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mBottomContainer.getLayoutParams();
        params.topMargin = marginTop;
        mBottomContainer.setLayoutParams(params);
    }

    @Override
    protected void onClickUiToggle() {
        super.onClickUiToggle();
        if (playerViewIfShowInterface != null) playerViewIfShowInterface.onClickUiToggle();
    }

    @Override
    protected void changeUiToPlayingShow() {
        super.changeUiToPlayingShow();
        if (playerViewIfShowInterface != null) playerViewIfShowInterface.showView();
    }

    @Override
    protected void changeUiToClear() {
        super.changeUiToClear();
        if (playerViewIfShowInterface != null) playerViewIfShowInterface.changeUiToClear();
    }

    @Override
    protected void hideAllWidget() {
        super.hideAllWidget();
        if (playerViewIfShowInterface != null) playerViewIfShowInterface.hideView();
    }
}
