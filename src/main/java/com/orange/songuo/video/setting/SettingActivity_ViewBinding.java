/*
 * Connects SettingActivity to its layout. The constructor looks up each required view by id,
 * writes two of them into the activity's fields, and gives twelve rows a debounced click listener
 * that forwards to onClickView, keeping a reference to each row. unbind reverses all of this in
 * one pass and can succeed only once. The one-argument constructor searches from the activity's
 * decor view, so it must run after setContentView.
 */
package com.orange.songuo.video.setting;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.orange.songuo.video.R;
import com.orange.songuo.video.widget.Topbar;

/**
 * Binds the title bar and the cache size label of SettingActivity, and sends clicks on all twelve
 * rows to onClickView.
 */
public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which sets it to null; a second unbind then throws.
   */
  private SettingActivity target;

  /**
   * Each row reference is kept only so that unbind can remove its listener.
   */
  private View viewShareMe;

  private View viewClear;

  private View viewAboutOus;

  private View viewFeedback;

  private View viewConvention;

  private View viewAgreement;

  private View viewPrivacyPolicy;

  private View viewLogout;

  private View viewNotic;

  private View viewMessage;

  private View viewAccount;

  private View viewPrivateSetting;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // The decor view is the root of the whole window, so every id in the content can be found from
    // it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    // One local variable is reused for each row lookup; the field copies keep the references.
    View view;
    // Throws if the id is missing or the view is not a Topbar; the description string is used in
    // that error message.
    target.topbar = Utils.findRequiredViewAsType(source, R.id.top_bar_setting, "field 'topbar'", Topbar.class);
    target.mTvCacheSize = Utils.findRequiredViewAsType(source, R.id.tv_cache_size, "field 'mTvCacheSize'", TextView.class);
    // Throws if the row id is missing from the layout; the string names onClickView for that
    // error.
    view = Utils.findRequiredView(source, R.id.setting_item_edit_share_me, "method 'onClickView'");
    viewShareMe = view;
    // ButterKnife's debouncing flag is shared by all such listeners. After one click, further
    // clicks on any row are ignored until the flag is reset on the view's next posted message.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked row, so onClickView must tell the rows apart by its id.
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_item_edit_clear, "method 'onClickView'");
    viewClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_item_edit_about_ous, "method 'onClickView'");
    viewAboutOus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_item_edit_feedback, "method 'onClickView'");
    viewFeedback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_item_edit_convention, "method 'onClickView'");
    viewConvention = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_item_edit_agreement, "method 'onClickView'");
    viewAgreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_item_edit_privacy_policy, "method 'onClickView'");
    viewPrivacyPolicy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_item_edit_logout, "method 'onClickView'");
    viewLogout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_item_edit_notic, "method 'onClickView'");
    viewNotic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_item_edit_message, "method 'onClickView'");
    viewMessage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_item_edit_account, "method 'onClickView'");
    viewAccount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    // Last of the twelve rows. A new row needs a lookup here, a field above and a matching release
    // in unbind.
    view = Utils.findRequiredView(source, R.id.setting_item_edit_private_setting, "method 'onClickView'");
    viewPrivateSetting = view;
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
    // The local copy lets this.target be cleared first while the activity's fields are still
    // reachable.
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity no longer holds the bound views.
    target.topbar = null;
    target.mTvCacheSize = null;

    // Removing each listener drops the anonymous class that captures target, so the views stop
    // referring to the activity.
    viewShareMe.setOnClickListener(null);
    viewShareMe = null;
    viewClear.setOnClickListener(null);
    viewClear = null;
    viewAboutOus.setOnClickListener(null);
    viewAboutOus = null;
    viewFeedback.setOnClickListener(null);
    viewFeedback = null;
    viewConvention.setOnClickListener(null);
    viewConvention = null;
    viewAgreement.setOnClickListener(null);
    viewAgreement = null;
    viewPrivacyPolicy.setOnClickListener(null);
    viewPrivacyPolicy = null;
    viewLogout.setOnClickListener(null);
    viewLogout = null;
    viewNotic.setOnClickListener(null);
    viewNotic = null;
    viewMessage.setOnClickListener(null);
    viewMessage = null;
    viewAccount.setOnClickListener(null);
    viewAccount = null;
    viewPrivateSetting.setOnClickListener(null);
    viewPrivateSetting = null;
  }
}
