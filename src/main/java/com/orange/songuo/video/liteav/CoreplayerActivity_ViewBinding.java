/*
 * Binds CoreplayerActivity's views by resource id into its fields and routes clicks on eleven
 * views to its single onClickView handler. unbind nulls the fields, detaches those listeners and
 * blocks reuse. Eight of the clickable views also fill fields, while three are bound only for
 * their clicks. Separate view fields keep each clickable view so unbind can still reach them after
 * the activity's fields are cleared.
 */
package com.orange.songuo.video.liteav;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.donkingliang.labels.LabelsView;
import com.like.LikeButton;
import com.orange.songuo.video.R;

public class CoreplayerActivity_ViewBinding implements Unbinder {
    private CoreplayerActivity target;

    /**
     * One field per clickable view, eleven in all, and only unbind reads them to remove the
     * listeners.
     */
    private View view2131296426;
    private View view2131296421;
    private View view2131296359;
    private View view2131296354;
    private View view2131296353;
    private View view2131296402;
    private View view2131296450;
    private View view2131296442;
    private View view2131296360;
    private View view2131296420;
    private View view2131296569;

    /**
     * Uses the window's decor view as the search root, so ids are looked up across the whole
     * window. If this runs before the activity's content is set, the required lookups throw.
     */
    @UiThread
    public CoreplayerActivity_ViewBinding(CoreplayerActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup is required: a missing id, or a view of another class, throws with the quoted
     * field text. The window must therefore contain all twenty field ids and the three click-only
     * ids.
     */
    @UiThread
    public CoreplayerActivity_ViewBinding(final CoreplayerActivity target, View source) {
        this.target = target;

        View view;
        target.layoutTopCon = Utils.findRequiredViewAsType(source, R.id.core_player_view_top_layout_con, "field 'layoutTopCon'", LinearLayout.class);
        // Whole layout containers take clicks too, so taps on the bottom and top RelativeLayouts
        // reach onClickView just like taps on the text views and the button.
        view = Utils.findRequiredView(source, R.id.core_player_view_bottom_layout, "field 'layoutBottomView' and method 'onClickView'");
        target.layoutBottomView = Utils.castView(view, R.id.core_player_view_bottom_layout, "field 'layoutBottomView'", RelativeLayout.class);
        view2131296426 = view;
        // The debouncing listener drops a click that follows another debounced click too closely,
        // so a rapid double tap runs onClickView once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every listener forwards to onClickView with the tapped view, so the activity has
                // to branch on that view's id to know which control was used.
                target.onClickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.core_player_view_top_layout, "field 'layoutTopView' and method 'onClickView'");
        target.layoutTopView = Utils.castView(view, R.id.core_player_view_top_layout, "field 'layoutTopView'", RelativeLayout.class);
        view2131296421 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        target.imageViewHead = Utils.findRequiredViewAsType(source, R.id.core_player_view_top_head_img, "field 'imageViewHead'", ImageView.class);
        target.likeButtonHeart = Utils.findRequiredViewAsType(source, R.id.coreplayer_like_btn, "field 'likeButtonHeart'", LikeButton.class);
        target.viewPagerComment = Utils.findRequiredViewAsType(source, R.id.coreplayer_comment_view_page, "field 'viewPagerComment'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.coreplayer_comment_new_tv, "field 'tvCommentNew' and method 'onClickView'");
        target.tvCommentNew = Utils.castView(view, R.id.coreplayer_comment_new_tv, "field 'tvCommentNew'", TextView.class);
        view2131296359 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.coreplayer_comment_hot_tv, "field 'tvCommentHot' and method 'onClickView'");
        target.tvCommentHot = Utils.castView(view, R.id.coreplayer_comment_hot_tv, "field 'tvCommentHot'", TextView.class);
        view2131296354 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        target.tvName = Utils.findRequiredViewAsType(source, R.id.core_player_view_top_head_name, "field 'tvName'", TextView.class);
        target.tvVideoName = Utils.findRequiredViewAsType(source, R.id.core_player_view_top_video_name, "field 'tvVideoName'", TextView.class);
        target.tvLikeNumber = Utils.findRequiredViewAsType(source, R.id.core_player_view_top_like, "field 'tvLikeNumber'", TextView.class);
        view = Utils.findRequiredView(source, R.id.core_player_view_top_comment, "field 'tvCommentNumber' and method 'onClickView'");
        target.tvCommentNumber = Utils.castView(view, R.id.core_player_view_top_comment, "field 'tvCommentNumber'", TextView.class);
        view2131296353 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.core_player_view_top_share, "field 'tvShareNumber' and method 'onClickView'");
        target.tvShareNumber = Utils.castView(view, R.id.core_player_view_top_share, "field 'tvShareNumber'", TextView.class);
        view2131296402 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.core_player_view_top_address, "field 'tvAddress'", TextView.class);
        target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.core_paley_coordinator, "field 'coordinatorLayout'", CoordinatorLayout.class);
        view = Utils.findRequiredView(source, R.id.core_paley_follow, "field 'buttonFollow' and method 'onClickView'");
        target.buttonFollow = Utils.castView(view, R.id.core_paley_follow, "field 'buttonFollow'", Button.class);
        view2131296450 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        target.labelsViewTage = Utils.findRequiredViewAsType(source, R.id.video_message_labels, "field 'labelsViewTage'", LabelsView.class);
        // This view is checked as SonguoVideoPlayer, a class in this same package, so any other
        // player view placed at this id fails the cast during construction.
        target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'videoPlayer'", SonguoVideoPlayer.class);
        target.relativeLayoutVideo = Utils.findRequiredViewAsType(source, R.id.video_player_layout, "field 'relativeLayoutVideo'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.core_player_hot, "field 'tvIsHotVideo' and method 'onClickView'");
        target.tvIsHotVideo = Utils.castView(view, R.id.core_player_hot, "field 'tvIsHotVideo'", TextView.class);
        view2131296442 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        // The last three views are found only so a listener can be attached; no field of the
        // activity holds them, so the saved view fields are the binding's only reference to them.
        view = Utils.findRequiredView(source, R.id.core_player_view_top_up, "method 'onClickView'");
        view2131296360 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.coreplayer_comment_publish_comment_tv, "method 'onClickView'");
        view2131296420 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.core_player_back, "method 'onClickView'");
        view2131296569 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CoreplayerActivity target = this.target;
        // A second unbind finds target null and throws, because the field is cleared before any
        // other work.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing all twenty activity fields drops the activity's references to the view tree.
        target.layoutTopCon = null;
        target.layoutBottomView = null;
        target.layoutTopView = null;
        target.imageViewHead = null;
        target.likeButtonHeart = null;
        target.viewPagerComment = null;
        target.tvCommentNew = null;
        target.tvCommentHot = null;
        target.tvName = null;
        target.tvVideoName = null;
        target.tvLikeNumber = null;
        target.tvCommentNumber = null;
        target.tvShareNumber = null;
        target.tvAddress = null;
        target.coordinatorLayout = null;
        target.buttonFollow = null;
        target.labelsViewTage = null;
        target.videoPlayer = null;
        target.relativeLayoutVideo = null;
        target.tvIsHotVideo = null;

        // The listeners are removed through the saved view fields because the anonymous listeners
        // capture the activity and three of these views were never stored on it.
        view2131296426.setOnClickListener(null);
        view2131296426 = null;
        view2131296421.setOnClickListener(null);
        view2131296421 = null;
        view2131296359.setOnClickListener(null);
        view2131296359 = null;
        view2131296354.setOnClickListener(null);
        view2131296354 = null;
        view2131296353.setOnClickListener(null);
        view2131296353 = null;
        view2131296402.setOnClickListener(null);
        view2131296402 = null;
        view2131296450.setOnClickListener(null);
        view2131296450 = null;
        view2131296442.setOnClickListener(null);
        view2131296442 = null;
        view2131296360.setOnClickListener(null);
        view2131296360 = null;
        view2131296420.setOnClickListener(null);
        view2131296420 = null;
        view2131296569.setOnClickListener(null);
        view2131296569 = null;
    }
}
