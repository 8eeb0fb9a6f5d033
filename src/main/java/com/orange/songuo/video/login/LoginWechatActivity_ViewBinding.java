/*
 * Wires the confirm button of LoginWechatActivity to its onViewClick through a debouncing
 * listener. unbind removes that listener and clears the target. There are no view fields on the
 * activity to fill, so only the button reference is kept here.
 */
package com.orange.songuo.video.login;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.orange.songuo.video.R;

public class LoginWechatActivity_ViewBinding implements Unbinder {
  private LoginWechatActivity target;

  private View view7f0901b3;

  @UiThread
  public LoginWechatActivity_ViewBinding(LoginWechatActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginWechatActivity_ViewBinding(final LoginWechatActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.login_page_login_ok, "method 'onViewClick'");
    view7f0901b3 = view;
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
    // Calling unbind a second time throws instead of failing on a null view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view7f0901b3.setOnClickListener(null);
    view7f0901b3 = null;
  }
}
