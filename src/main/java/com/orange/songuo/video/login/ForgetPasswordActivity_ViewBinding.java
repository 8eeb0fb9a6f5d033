/*
 * Binds the password-recovery screen's views to fields of a ForgetPasswordActivity, sends its
 * clicks back to that activity, and later undoes both. The constructor looks up each required view
 * by id under the source view and stores it on the target. It attaches click listeners that call
 * onViewClicked or onClickBack, and copies two string resources onto the target. unbind clears the
 * target's view fields and removes the three listeners. It can succeed only once, because it nulls
 * the target reference on the first call.
 */
package com.orange.songuo.video.login;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.orange.songuo.video.R;

public class ForgetPasswordActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind sets it to null, which also marks the bindings as cleared.
   */
  private ForgetPasswordActivity target;

  /**
   * Clickable views are kept in fields only so that unbind can remove their listeners.
   */
  private View getCodeView;

  private View registerView;

  private View backView;

  @UiThread
  public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target) {
    // Uses the window's decor view as the root, so lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not a CheckBox. The quoted
    // text only names the field in that error.
    target.mLoginPageRegisterPasswordCb = Utils.findRequiredViewAsType(source, R.id.login_page_register_password_cb, "field 'mLoginPageRegisterPasswordCb'", CheckBox.class);
    target.mLoginPageAgainPasswordAgainCb = Utils.findRequiredViewAsType(source, R.id.login_page_again_password_again_cb, "field 'mLoginPageAgainPasswordAgainCb'", CheckBox.class);
    target.etRegisterPhone = Utils.findRequiredViewAsType(source, R.id.login_page_register_account, "field 'etRegisterPhone'", EditText.class);
    target.etRegisterCode = Utils.findRequiredViewAsType(source, R.id.login_page_register_code, "field 'etRegisterCode'", EditText.class);
    target.etRegisterPassword = Utils.findRequiredViewAsType(source, R.id.login_page_register_password, "field 'etRegisterPassword'", EditText.class);
    target.etRegisterPasswordAgain = Utils.findRequiredViewAsType(source, R.id.login_page_register_password_again, "field 'etRegisterPasswordAgain'", EditText.class);
    // This view serves as both a field and a click target, so it is found once and then cast.
    view = Utils.findRequiredView(source, R.id.login_page_register_code_bt, "field 'btGetCode' and method 'onViewClicked'");
    target.btGetCode = Utils.castView(view, R.id.login_page_register_code_bt, "field 'btGetCode'", Button.class);
    getCodeView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so one tap sends a single code request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The code and register buttons share onViewClicked, so the activity has to tell them
        // apart by view id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_page_register_bt, "field 'btRegister' and method 'onViewClicked'");
    target.btRegister = Utils.castView(view, R.id.login_page_register_bt, "field 'btRegister'", Button.class);
    registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back view gets a click handler but no field, so unbind only removes its listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClickBack'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
    // Strings are read through the source view's context, which here is the activity itself.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.findPsw = res.getString(R.string.find_password_bt);
    target.newPsw = res.getString(R.string.new_psw);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetPasswordActivity target = this.target;
    // A second unbind call fails here instead of clearing views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoginPageRegisterPasswordCb = null;
    target.mLoginPageAgainPasswordAgainCb = null;
    target.etRegisterPhone = null;
    target.etRegisterCode = null;
    target.etRegisterPassword = null;
    target.etRegisterPasswordAgain = null;
    target.btGetCode = null;
    target.btRegister = null;

    // Removing the listeners drops the anonymous handlers that still reference the target
    // activity.
    getCodeView.setOnClickListener(null);
    getCodeView = null;
    registerView.setOnClickListener(null);
    registerView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
