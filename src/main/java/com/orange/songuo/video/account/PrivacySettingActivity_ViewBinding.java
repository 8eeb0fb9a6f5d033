/*
 * Binds PrivacySettingActivity's views: each id is looked up under a root view and cast into the
 * matching activity field. Both layout rows are wired to viewOnClick through ButterKnife's
 * debouncing listener. unbind reverses this: it clears the fields and detaches the listeners, and
 * it may run only once.
 */
package com.orange.songuo.video.account;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.orange.songuo.video.R;
import com.orange.songuo.video.widget.Topbar;

public class PrivacySettingActivity_ViewBinding implements Unbinder {
  private PrivacySettingActivity target;

  /**
   * Keeps the blacklist row so unbind can remove its click listener.
   */
  private View view7f0801f7;

  /**
   * Keeps the send-me row so unbind can remove its click listener.
   */
  private View view7f0801f8;

  @UiThread
  public PrivacySettingActivity_ViewBinding(PrivacySettingActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrivacySettingActivity_ViewBinding(final PrivacySettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, and the quoted field and method names go into
    // that error message.
    view = Utils.findRequiredView(source, R.id.layout_privacy_setting_send_me, "field 'layoutCallMe' and method 'viewOnClick'");
    target.layoutCallMe = Utils.castView(view, R.id.layout_privacy_setting_send_me, "field 'layoutCallMe'", RelativeLayout.class);
    view7f0801f8 = view;
    // The debouncing listener filters repeat clicks before they reach viewOnClick, in addition to
    // the activity's own double-click check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_privacy_setting_blacklist, "field 'layoutBlacklist' and method 'viewOnClick'");
    target.layoutBlacklist = Utils.castView(view, R.id.layout_privacy_setting_blacklist, "field 'layoutBlacklist'", RelativeLayout.class);
    view7f0801f7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnClick(p0);
      }
    });
    target.tvOtherSendMe = Utils.findRequiredViewAsType(source, R.id.layout_privacy_setting_send_me_tv, "field 'tvOtherSendMe'", TextView.class);
    target.topbar = Utils.findRequiredViewAsType(source, R.id.top_bar_privacy_setting, "field 'topbar'", Topbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrivacySettingActivity target = this.target;
    // A second unbind call fails here, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutCallMe = null;
    target.layoutBlacklist = null;
    target.tvOtherSendMe = null;
    target.topbar = null;

    // Clearing the listeners stops the views from keeping a reference to the activity through the
    // anonymous listener classes.
    view7f0801f8.setOnClickListener(null);
    view7f0801f8 = null;
    view7f0801f7.setOnClickListener(null);
    view7f0801f7 = null;
  }
}
