/*
 * Binds the views of the user homepage layout to fields of UserHomepageActivity and routes taps on
 * the follow button to its onViewClick. The constructor looks up each view at once, so the
 * activity's layout must already be set when it runs. unbind then clears the same fields and the
 * follow button's listener, after which the binding cannot be used again.
 */
package com.orange.songuo.video.user;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.orange.songuo.video.R;
import com.orange.songuo.video.widget.Topbar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class UserHomepageActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null marks a binding that has already been
   * released.
   */
  private UserHomepageActivity target;

  /**
   * Kept only so unbind can remove the click listener attached to the follow button.
   */
  private View viewFollow;

  @UiThread
  public UserHomepageActivity_ViewBinding(UserHomepageActivity target) {
    // Uses the window's decor view as the root, so lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserHomepageActivity_ViewBinding(final UserHomepageActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the layout, and the quoted text names
    // the field in that error; the typed lookups also fail if the view is not of the given class.
    target.topbarUserHome = Utils.findRequiredViewAsType(source, R.id.top_bar_home_page, "field 'topbarUserHome'", Topbar.class);
    target.viewStatusBar = Utils.findRequiredView(source, R.id.title_status_bar, "field 'viewStatusBar'");
    target.viewHomePageStatusBar = Utils.findRequiredView(source, R.id.user_homepage_title_status_bar, "field 'viewHomePageStatusBar'");
    target.recyclerViewVideo = Utils.findRequiredViewAsType(source, R.id.user_homepage_video_recycle, "field 'recyclerViewVideo'", RecyclerView.class);
    target.layoutTitle = Utils.findRequiredViewAsType(source, R.id.personal_title_layout, "field 'layoutTitle'", LinearLayout.class);
    target.imageViewHeadBg = Utils.findRequiredViewAsType(source, R.id.user_homepage_head_bg_img, "field 'imageViewHeadBg'", ImageView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.user_homepage_scroll_view, "field 'scrollView'", NestedScrollView.class);
    target.layoutHead = Utils.findRequiredViewAsType(source, R.id.user_homepage_head_layout, "field 'layoutHead'", RelativeLayout.class);
    target.imageViewHeadImg = Utils.findRequiredViewAsType(source, R.id.user_homepage_head_img, "field 'imageViewHeadImg'", ImageView.class);
    // Looked up once as a plain View so the same instance can be cast into the field, stored for
    // unbind, and given the click listener.
    view = Utils.findRequiredView(source, R.id.user_homepage_follow, "field 'buttonFollow' and method 'onViewClick'");
    target.buttonFollow = Utils.castView(view, R.id.user_homepage_follow, "field 'buttonFollow'", Button.class);
    viewFollow = view;
    // The debouncing listener drops rapid repeat taps before they reach onViewClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.user_homepage_name, "field 'tvName'", TextView.class);
    target.tvSignTrue = Utils.findRequiredViewAsType(source, R.id.user_homepage_sign_true, "field 'tvSignTrue'", TextView.class);
    target.tvFanNumber = Utils.findRequiredViewAsType(source, R.id.user_home_fan, "field 'tvFanNumber'", TextView.class);
    target.tvFollowNumber = Utils.findRequiredViewAsType(source, R.id.user_home_follow, "field 'tvFollowNumber'", TextView.class);
    target.tvVideoNumber = Utils.findRequiredViewAsType(source, R.id.user_home_video, "field 'tvVideoNumber'", TextView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserHomepageActivity target = this.target;
    // A second unbind call fails here, since the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbarUserHome = null;
    target.viewStatusBar = null;
    target.viewHomePageStatusBar = null;
    target.recyclerViewVideo = null;
    target.layoutTitle = null;
    target.imageViewHeadBg = null;
    target.scrollView = null;
    target.layoutHead = null;
    target.imageViewHeadImg = null;
    target.buttonFollow = null;
    target.tvName = null;
    target.tvSignTrue = null;
    target.tvFanNumber = null;
    target.tvFollowNumber = null;
    target.tvVideoNumber = null;
    target.smartRefreshLayout = null;

    // Removing the listener drops the anonymous class's hold on the activity.
    viewFollow.setOnClickListener(null);
    viewFollow = null;
  }
}
