/*
 * Connects a LoginFragment to its inflated layout. The constructor looks up each view by id,
 * stores it in the fragment's fields, and gives the three clickable views a debounced listener
 * that forwards to onViewClick. unbind reverses this once, nulling the fragment's fields and
 * detaching the listeners. The view references held here exist so the listeners can still be
 * removed after those fields are cleared.
 */
package com.orange.songuo.video.login.login;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.orange.songuo.video.R;

public class LoginFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, which is how a second unbind is detected.
   */
  private LoginFragment target;

  private View btGetCodeView;

  private View loginBtView;

  private View forgetPswView;

  @UiThread
  public LoginFragment_ViewBinding(final LoginFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.etLoginPhone = Utils.findRequiredViewAsType(source, R.id.login_page_login_account, "field 'etLoginPhone'", EditText.class);
    target.etLoginCode = Utils.findRequiredViewAsType(source, R.id.login_page_login_code, "field 'etLoginCode'", EditText.class);
    // The clickable view is fetched once as a plain View, so the same reference is cast into the
    // field, kept for unbind and given the listener.
    view = Utils.findRequiredView(source, R.id.login_page_login_code_bt, "field 'btGetCode' and method 'onViewClick'");
    target.btGetCode = Utils.castView(view, R.id.login_page_login_code_bt, "field 'btGetCode'", Button.class);
    btGetCodeView = view;
    // The debouncing listener filters rapid repeated clicks before calling onViewClick, which then
    // switches on the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_page_login_bt, "field 'mLoginPageLoginBt' and method 'onViewClick'");
    target.mLoginPageLoginBt = Utils.castView(view, R.id.login_page_login_bt, "field 'mLoginPageLoginBt'", Button.class);
    loginBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_page_forget_psw, "field 'mLoginPageForgetPsw' and method 'onViewClick'");
    target.mLoginPageForgetPsw = Utils.castView(view, R.id.login_page_forget_psw, "field 'mLoginPageForgetPsw'", TextView.class);
    forgetPswView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.etLoginPassword = Utils.findRequiredViewAsType(source, R.id.login_page_login_psd, "field 'etLoginPassword'", EditText.class);
    target.mLoginPageLoginView = Utils.findRequiredViewAsType(source, R.id.login_page_login_view, "field 'mLoginPageLoginView'", LinearLayout.class);
    target.mLoginPageLoginPasswordCb = Utils.findRequiredViewAsType(source, R.id.login_page_login_password_cb, "field 'mLoginPageLoginPasswordCb'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginFragment target = this.target;
    // target is cleared before anything else, so a repeated call stops at this check and throws
    // instead of touching fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etLoginPhone = null;
    target.etLoginCode = null;
    target.btGetCode = null;
    target.mLoginPageLoginBt = null;
    target.mLoginPageForgetPsw = null;
    target.etLoginPassword = null;
    target.mLoginPageLoginView = null;
    target.mLoginPageLoginPasswordCb = null;

    // Listeners are removed through the saved views because the fragment's own fields have just
    // been set to null.
    btGetCodeView.setOnClickListener(null);
    btGetCodeView = null;
    loginBtView.setOnClickListener(null);
    loginBtView = null;
    forgetPswView.setOnClickListener(null);
    forgetPswView = null;
  }
}
