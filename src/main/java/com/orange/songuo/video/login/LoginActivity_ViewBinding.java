/*
 * Connects a LoginActivity to its inflated views. The constructor looks up the pager and the
 * indicator and stores them on the activity, then wires three login buttons to the activity's
 * onViewClick through debouncing listeners. The button references are kept here so that unbind can
 * later detach those listeners. Unbind can succeed only once, because it clears the target.
 */
package com.orange.songuo.video.login;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.orange.songuo.video.R;
import com.orange.songuo.video.utils.SGViewpagerIndicator;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View view7f0901b5;

  private View view7f0901b7;

  private View view7f0901b6;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Without an explicit root, views are searched under the window's decor view, so the
    // activity's layout must be set before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.viewPagerLogin = Utils.findRequiredViewAsType(source, R.id.view_page_login, "field 'viewPagerLogin'", ViewPager.class);
    target.indicatorLogin = Utils.findRequiredViewAsType(source, R.id.tab_indicator_login, "field 'indicatorLogin'", SGViewpagerIndicator.class);
    // The same local is reused for each button, and each view is also kept in a field so its
    // listener can be removed in unbind.
    view = Utils.findRequiredView(source, R.id.login_page_one_click_login, "method 'onViewClick'");
    view7f0901b5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_page_two_click_login, "method 'onViewClick'");
    view7f0901b7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_page_three_click_login, "method 'onViewClick'");
    view7f0901b6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind call fails here instead of touching fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPagerLogin = null;
    target.indicatorLogin = null;

    // Each anonymous listener captures the activity, so removing it stops the views from keeping
    // the activity reachable.
    view7f0901b5.setOnClickListener(null);
    view7f0901b5 = null;
    view7f0901b7.setOnClickListener(null);
    view7f0901b7 = null;
    view7f0901b6.setOnClickListener(null);
    view7f0901b6 = null;
  }
}
