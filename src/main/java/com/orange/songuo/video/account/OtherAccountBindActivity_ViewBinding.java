/*
 * Connects OtherAccountBindActivity to its layout. For WeChat, QQ and Weibo the constructor finds
 * the status label and the clickable row, plus the top bar, and stores each in the matching
 * activity field. All three rows send clicks to onClickAccount through debouncing listeners. Each
 * row is kept in its own field so unbind can detach its listener. unbind clears every bound field
 * and listener and may be called only once.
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

public class OtherAccountBindActivity_ViewBinding implements Unbinder {
  private OtherAccountBindActivity target;

  private View view7f0801ef;

  private View view7f0801ea;

  private View view7f0801f0;

  @UiThread
  public OtherAccountBindActivity_ViewBinding(OtherAccountBindActivity target) {
    // With no root given, the search starts at the window decor view, so the layout must already
    // be set on the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OtherAccountBindActivity_ViewBinding(final OtherAccountBindActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an error naming the quoted field if the id is missing from the layout
    // or the view has another type.
    target.mTopBarOtherAccount = Utils.findRequiredViewAsType(source, R.id.top_bar_other_account, "field 'mTopBarOtherAccount'", Topbar.class);
    target.mTvStatusWechat = Utils.findRequiredViewAsType(source, R.id.tv_status_wechat, "field 'mTvStatusWechat'", TextView.class);
    // The row is found as a plain View first, so the same reference can be cast into the field,
    // remembered for unbind and given the click listener.
    view = Utils.findRequiredView(source, R.id.layout_account_wechat, "field 'mLayoutAccountWechat' and method 'onClickAccount'");
    target.mLayoutAccountWechat = Utils.castView(view, R.id.layout_account_wechat, "field 'mLayoutAccountWechat'", RelativeLayout.class);
    view7f0801ef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAccount(p0);
      }
    });
    target.mTvStatusQq = Utils.findRequiredViewAsType(source, R.id.tv_status_qq, "field 'mTvStatusQq'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_account_qq, "field 'mLayoutAccountQq' and method 'onClickAccount'");
    target.mLayoutAccountQq = Utils.castView(view, R.id.layout_account_qq, "field 'mLayoutAccountQq'", RelativeLayout.class);
    view7f0801ea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAccount(p0);
      }
    });
    target.mTvStatusWeibo = Utils.findRequiredViewAsType(source, R.id.tv_status_weibo, "field 'mTvStatusWeibo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_account_weibo, "field 'mLayoutAccountWeibo' and method 'onClickAccount'");
    target.mLayoutAccountWeibo = Utils.castView(view, R.id.layout_account_weibo, "field 'mLayoutAccountWeibo'", RelativeLayout.class);
    view7f0801f0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAccount(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OtherAccountBindActivity target = this.target;
    // Calling unbind a second time throws here rather than acting on cleared references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBarOtherAccount = null;
    target.mTvStatusWechat = null;
    target.mLayoutAccountWechat = null;
    target.mTvStatusQq = null;
    target.mLayoutAccountQq = null;
    target.mTvStatusWeibo = null;
    target.mLayoutAccountWeibo = null;

    // Dropping the listeners means the rows no longer hold a reference back to the activity.
    view7f0801ef.setOnClickListener(null);
    view7f0801ef = null;
    view7f0801ea.setOnClickListener(null);
    view7f0801ea = null;
    view7f0801f0.setOnClickListener(null);
    view7f0801f0 = null;
  }
}
