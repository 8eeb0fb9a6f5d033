/*
 * Connects SettingShareDialog to its layout. Rows a and b are stored in the dialog's tvSetting and
 * tvImVis fields. All four rows, share and cancel included, forward their clicks to onViewClick.
 * Each row view is also kept here so that unbind can detach its listener.
 */
package com.orange.songuo.video.personal;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.orange.songuo.video.R;

public class SettingShareDialog_ViewBinding implements Unbinder {
  private SettingShareDialog target;

  private View tvImVisView;

  private View tvSettingView;

  private View shareView;

  private View cancelView;

  @UiThread
  public SettingShareDialog_ViewBinding(final SettingShareDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails at bind time if the layout has no view with this id; castView then
    // checks that the view is a TextView.
    view = Utils.findRequiredView(source, R.id.dialog_personal_more_tv_b, "field 'tvImVis' and method 'onViewClick'");
    target.tvImVis = Utils.castView(view, R.id.dialog_personal_more_tv_b, "field 'tvImVis'", TextView.class);
    tvImVisView = view;
    // DebouncingOnClickListener lets one click through and drops others that arrive before it has
    // been handled, so a quick double tap runs onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_personal_more_tv_a, "field 'tvSetting' and method 'onViewClick'");
    target.tvSetting = Utils.castView(view, R.id.dialog_personal_more_tv_a, "field 'tvSetting'", TextView.class);
    tvSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The share and cancel rows have no field in the dialog; only the view is kept, so that unbind
    // can remove its listener.
    view = Utils.findRequiredView(source, R.id.dialog_personal_more_tv_c, "method 'onViewClick'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_personal_more_tv_cancel, "method 'onViewClick'");
    cancelView = view;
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
    SettingShareDialog target = this.target;
    // A binding can be cleared only once, because the first unbind sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvImVis = null;
    target.tvSetting = null;

    // Removing the listeners stops the views from holding on to this binding and, through it, the
    // dialog.
    tvImVisView.setOnClickListener(null);
    tvImVisView = null;
    tvSettingView.setOnClickListener(null);
    tvSettingView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
