/*
 * Looks up the views of a HotRangeFragment layout by resource id, stores them in the fragment's
 * fields, and routes clicks on six of them to the fragment's onViewClicked; unbind undoes all of
 * it. The constructor has to run before the fragment reads any bound field. unbind sets those
 * fields back to null, so it belongs at the end of the view's life. The six view fields keep their
 * own references to the clickable views, so unbind can still detach the listeners after the
 * fragment's fields are cleared.
 */
package com.orange.songuo.video.home.hot;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.like.LikeButton;
import com.orange.songuo.video.R;
import com.orange.songuo.video.widget.FolderTextView;

/**
 * The binding holds its target only between construction and unbind, and a null target marks it as
 * spent.
 */
public class HotRangeFragment_ViewBinding implements Unbinder {
    private HotRangeFragment target;

    /**
     * Each of these six fields keeps one clickable view found in the constructor, and only unbind
     * reads it, to remove that view's listener.
     */
    private View view2131296599;
    private View view2131296923;
    private View view2131296925;
    private View view2131296443;
    private View view2131296442;
    private View view2131296441;

    /**
     * Every lookup is required: a missing id or a view of the wrong class makes Utils throw at
     * once, and the quoted field text names the binding that failed. The layout must therefore
     * contain all fourteen field ids.
     */
    @UiThread
    public HotRangeFragment_ViewBinding(final HotRangeFragment target, View source) {
        this.target = target;

        View view;
        target.likeButtonHeart = Utils.findRequiredViewAsType(source, R.id.home_coreplayer_like_btn, "field 'likeButtonHeart'", LikeButton.class);
        target.rvHotVideo = Utils.findRequiredViewAsType(source, R.id.rv_hot_video, "field 'rvHotVideo'", RecyclerView.class);
        target.rvHotVideoIndex = Utils.findRequiredViewAsType(source, R.id.rv_hot_video_index, "field 'rvHotVideoIndex'", RecyclerView.class);
        // A view that both fills a field and takes a click is found once as a plain View and then
        // cast for the field, so the listener lands on the same object the field holds.
        view = Utils.findRequiredView(source, R.id.iv_user_photo, "field 'ivUserPhoto' and method 'onViewClicked'");
        target.ivUserPhoto = Utils.castView(view, R.id.iv_user_photo, "field 'ivUserPhoto'", ImageView.class);
        view2131296923 = view;
        // DebouncingOnClickListener ignores a click that follows another debounced click too
        // closely, so a rapid double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All six listeners call the same onViewClicked with the tapped view, so the
                // fragment must tell them apart by that view's id.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_video_title, "field 'tvVideoTitle' and method 'onViewClicked'");
        target.tvVideoTitle = Utils.castView(view, R.id.tv_video_title, "field 'tvVideoTitle'", TextView.class);
        view2131296925 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_video_description, "field 'tvVideoDescription' and method 'onViewClicked'");
        // This field is cast to FolderTextView rather than TextView, so a plain TextView at this
        // id fails the cast.
        target.tvVideoDescription = Utils.castView(view, R.id.tv_video_description, "field 'tvVideoDescription'", FolderTextView.class);
        view2131296599 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llVideo = Utils.findRequiredViewAsType(source, R.id.ll_video, "field 'llVideo'", LinearLayout.class);
        target.tvLike = Utils.findRequiredViewAsType(source, R.id.home__video_item_like, "field 'tvLike'", TextView.class);
        view = Utils.findRequiredView(source, R.id.home_video_item_notice, "field 'tvComment' and method 'onViewClicked'");
        target.tvComment = Utils.castView(view, R.id.home_video_item_notice, "field 'tvComment'", TextView.class);
        view2131296443 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.home_video_item_share, "field 'tvShaer' and method 'onViewClicked'");
        target.tvShaer = Utils.castView(view, R.id.home_video_item_share, "field 'tvShaer'", TextView.class);
        view2131296442 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.home_video_item_region, "field 'tvAddress' and method 'onViewClicked'");
        target.tvAddress = Utils.castView(view, R.id.home_video_item_region, "field 'tvAddress'", TextView.class);
        view2131296441 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvCommentUser = Utils.findRequiredViewAsType(source, R.id.home_video_item_comment_user, "field 'tvCommentUser'", TextView.class);
        target.tvCommentHot = Utils.findRequiredViewAsType(source, R.id.home_video_item_comment_hot, "field 'tvCommentHot'", TextView.class);
        target.tvVideoLisetTop = Utils.findRequiredViewAsType(source, R.id.rv_hot_video_top, "field 'tvVideoLisetTop'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HotRangeFragment target = this.target;
        // Reading target into a local and clearing the field before anything else makes a second
        // unbind throw instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fragment's fields drops its references to the old view tree while the
        // fragment itself stays alive.
        target.likeButtonHeart = null;
        target.rvHotVideo = null;
        target.rvHotVideoIndex = null;
        target.ivUserPhoto = null;
        target.tvVideoTitle = null;
        target.tvVideoDescription = null;
        target.llVideo = null;
        target.tvLike = null;
        target.tvComment = null;
        target.tvShaer = null;
        target.tvAddress = null;
        target.tvCommentUser = null;
        target.tvCommentHot = null;
        target.tvVideoLisetTop = null;

        // The anonymous listeners capture the fragment, so they are removed from the saved views.
        // The fragment's own fields are already null here, which is why the separate copies were
        // kept.
        view2131296923.setOnClickListener(null);
        view2131296923 = null;
        view2131296925.setOnClickListener(null);
        view2131296925 = null;
        view2131296599.setOnClickListener(null);
        view2131296599 = null;
        view2131296443.setOnClickListener(null);
        view2131296443 = null;
        view2131296442.setOnClickListener(null);
        view2131296442 = null;
        view2131296441.setOnClickListener(null);
        view2131296441 = null;
    }
}
