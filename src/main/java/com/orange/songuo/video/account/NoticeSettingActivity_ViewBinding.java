/*
 * Connects NoticeSettingActivity to its layout. The constructor looks up the top bar, the settings
 * row and the status label in the given root view and stores them in the activity's fields, then
 * hooks the row's clicks to onViewClick through a debouncing listener. unbind reverses this by
 * clearing those fields and the row's listener, and may run only once.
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

public class NoticeSettingActivity_ViewBinding implements Unbinder {
  private NoticeSettingActivity target;

  private View view7f0801f6;

  @UiThread
  public NoticeSettingActivity_ViewBinding(NoticeSettingActivity target) {
    // With no explicit root, the activity's window decor view is searched, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NoticeSettingActivity_ViewBinding(final NoticeSettingActivity target, View source) {
    this.target = target;

    View view;
    target.topbar = Utils.findRequiredViewAsType(source, R.id.top_bar_notice_setting, "field 'topbar'", Topbar.class);
    view = Utils.findRequiredView(source, R.id.layout_notice_setting, "field 'layoutSetting' and method 'onViewClick'");
    target.layoutSetting = Utils.castView(view, R.id.layout_notice_setting, "field 'layoutSetting'", RelativeLayout.class);
    view7f0801f6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.mTvNoticeStatus = Utils.findRequiredViewAsType(source, R.id.tv_notice_status, "field 'mTvNoticeStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoticeSettingActivity target = this.target;
    // A second unbind fails here instead of touching references that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbar = null;
    target.layoutSetting = null;
    target.mTvNoticeStatus = null;

    view7f0801f6.setOnClickListener(null);
    view7f0801f6 = null;
  }
}
