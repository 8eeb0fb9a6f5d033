/*
 * Connects PullBlackActivity's annotated fields and click method to its layout. The constructor
 * looks up each view by id and stores it in the target's field. Each lookup throws if the view is
 * missing, and the error message names the field. Both text views share a debouncing click
 * listener that calls onViewClick. unbind clears the fields and listeners, and may run only once.
 */
package com.orange.songuo.video.user;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.orange.songuo.video.R;
import com.orange.songuo.video.widget.Topbar;

public class PullBlackActivity_ViewBinding implements Unbinder {
  private PullBlackActivity target;

  private View cancelView;

  private View okView;

  @UiThread
  public PullBlackActivity_ViewBinding(PullBlackActivity target) {
    // With no root given, the search starts from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PullBlackActivity_ViewBinding(final PullBlackActivity target, View source) {
    this.target = target;

    target.topbar = Utils.findRequiredViewAsType(source, R.id.top_bar_pull_black, "field 'topbar'", Topbar.class);
    target.viewStatusBar = Utils.findRequiredView(source, R.id.top_bar_status_pull_black, "field 'viewStatusBar'");
    // One local variable is reused for each clickable view, and it is also kept in cancelView or
    // okView so unbind can detach the listener later.
    View view;
    view = Utils.findRequiredView(source, R.id.pull_black_tv_cancel, "field 'textViewCancel' and method 'onViewClick'");
    target.textViewCancel = Utils.castView(view, R.id.pull_black_tv_cancel, "field 'textViewCancel'", TextView.class);
    cancelView = view;
    // The debouncing listener drops repeated taps that come in quick succession, so the OK request
    // is not sent twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pull_black_tv_ok, "field 'textViewOk' and method 'onViewClick'");
    target.textViewOk = Utils.castView(view, R.id.pull_black_tv_ok, "field 'textViewOk'", TextView.class);
    okView = view;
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
    PullBlackActivity target = this.target;
    // A null target means unbind already ran; a second call fails here instead of clearing things
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbar = null;
    target.viewStatusBar = null;
    target.textViewCancel = null;
    target.textViewOk = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
    okView.setOnClickListener(null);
    okView = null;
  }
}
