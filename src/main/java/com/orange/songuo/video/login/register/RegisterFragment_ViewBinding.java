/*
 * Connects a RegisterFragment to its inflated layout. The constructor finds each view by id, fills
 * the fragment's fields, and gives the code and register buttons a debounced listener that
 * forwards to onViewClick. unbind may run only once; it nulls the fields and removes both
 * listeners through the view references kept here.
 */
package com.orange.songuo.video.login.register;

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

public class RegisterFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, so a second call then throws.
   */
  private RegisterFragment target;

  private View btGetCodeView;

  private View registerBtView;

  @UiThread
  public RegisterFragment_ViewBinding(final RegisterFragment target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type makes these lookups throw, with the quoted text
    // naming the field.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.login_page_register_account, "field 'etPhone'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.login_page_register_code, "field 'etCode'", EditText.class);
    // Fetched once as a View, so one reference serves the field cast, the listener and the later
    // detach in unbind.
    view = Utils.findRequiredView(source, R.id.login_page_register_code_bt, "field 'btGetCode' and method 'onViewClick'");
    target.btGetCode = Utils.castView(view, R.id.login_page_register_code_bt, "field 'btGetCode'", Button.class);
    btGetCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.etRegisterPassword = Utils.findRequiredViewAsType(source, R.id.login_page_register_password, "field 'etRegisterPassword'", EditText.class);
    target.etRegisterPasswordAgain = Utils.findRequiredViewAsType(source, R.id.login_page_register_password_again, "field 'etRegisterPasswordAgain'", EditText.class);
    target.mLoginPageRegisterPasswordCb = Utils.findRequiredViewAsType(source, R.id.login_page_register_password_cb, "field 'mLoginPageRegisterPasswordCb'", CheckBox.class);
    target.mLoginPageAgainPasswordAgainCb = Utils.findRequiredViewAsType(source, R.id.login_page_again_password_again_cb, "field 'mLoginPageAgainPasswordAgainCb'", CheckBox.class);
    // The register button has no fragment field, so registerBtView is the only reference through
    // which unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.login_page_register_bt, "method 'onViewClick'");
    registerBtView = view;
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
    RegisterFragment target = this.target;
    // target is cleared before the fields, so a repeated unbind stops at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.etCode = null;
    target.btGetCode = null;
    target.etRegisterPassword = null;
    target.etRegisterPasswordAgain = null;
    target.mLoginPageRegisterPasswordCb = null;
    target.mLoginPageAgainPasswordAgainCb = null;

    // Listeners are detached through the kept views because the fragment's fields are already
    // null.
    btGetCodeView.setOnClickListener(null);
    btGetCodeView = null;
    registerBtView.setOnClickListener(null);
    registerBtView = null;
  }
}
