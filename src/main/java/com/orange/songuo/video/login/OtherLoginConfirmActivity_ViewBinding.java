/*
 * Binds the confirm button both as the activity's mBtConfirmLogin field and as the trigger for
 * onClickConfirm, using one lookup for both. unbind detaches the listener and nulls the field and
 * the stored view, so this object no longer refers to the activity. A second unbind call throws.
 */
package com.orange.songuo.video.login;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.orange.songuo.video.R;

public class OtherLoginConfirmActivity_ViewBinding implements Unbinder {
  private OtherLoginConfirmActivity target;

  private View view7f0900a1;

  @UiThread
  public OtherLoginConfirmActivity_ViewBinding(OtherLoginConfirmActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OtherLoginConfirmActivity_ViewBinding(final OtherLoginConfirmActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both uses, so its error text names both the field and the method.
    view = Utils.findRequiredView(source, R.id.bt_confirm_login, "field 'mBtConfirmLogin' and method 'onClickConfirm'");
    // castView fails if the view with this id is not a Button.
    target.mBtConfirmLogin = Utils.castView(view, R.id.bt_confirm_login, "field 'mBtConfirmLogin'", Button.class);
    view7f0900a1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickConfirm(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so this.target can be cleared while the old activity is still reachable
    // for nulling its button field.
    OtherLoginConfirmActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtConfirmLogin = null;

    view7f0900a1.setOnClickListener(null);
    view7f0900a1 = null;
  }
}
