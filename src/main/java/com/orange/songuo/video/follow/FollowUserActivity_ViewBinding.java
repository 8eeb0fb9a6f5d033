/*
 * Connects FollowUserActivity's annotated fields and its onViewClicked handler to views under the
 * window's decor view, and clears them again in unbind. Both clickable views are kept in this
 * object so that their listeners can be removed. Each click passes through
 * DebouncingOnClickListener before it reaches the handler.
 */
package com.orange.songuo.video.follow;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.orange.songuo.video.R;

public class FollowUserActivity_ViewBinding implements Unbinder {
  private FollowUserActivity target;

  private View viewActionBarHeightView;

  private View ivBackView;

  @UiThread
  public FollowUserActivity_ViewBinding(FollowUserActivity target) {
    // The one-argument form searches the whole window, starting from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FollowUserActivity_ViewBinding(final FollowUserActivity target, View source) {
    this.target = target;

    View view;
    // This view is needed twice, as the viewActionBarHeight field and as a click target, so one
    // lookup serves both.
    view = Utils.findRequiredView(source, R.id.view_action_bar_height, "field 'viewActionBarHeight' and method 'onViewClicked'");
    target.viewActionBarHeight = view;
    viewActionBarHeightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    // castView checks that the found view is an ImageView and fails with the quoted field name if
    // it is not.
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvFollowUserInfo = Utils.findRequiredViewAsType(source, R.id.rv_follow_user_info, "field 'rvFollowUserInfo'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FollowUserActivity target = this.target;
    // Unbinding twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewActionBarHeight = null;
    target.ivBack = null;
    target.rvFollowUserInfo = null;

    viewActionBarHeightView.setOnClickListener(null);
    viewActionBarHeightView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
