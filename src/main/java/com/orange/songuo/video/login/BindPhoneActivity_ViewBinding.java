/*
 * Connects BindPhoneActivity's annotated fields and click handlers to the views in its layout, and
 * disconnects them again. The one-argument constructor searches the window's decor view. The
 * two-argument one looks up each id, stores the typed view in the target's field, and attaches
 * DebouncingOnClickListener instances: the code and bind buttons go to onViewClick and the back
 * icon goes to onClickBack. unbind nulls the target's fields and detaches the three listeners; a
 * second call throws IllegalStateException.
 */
package com.orange.songuo.video.login;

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

public class BindPhoneActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind, which sets it to null; that null is how a repeated unbind is detected.
     */
    private BindPhoneActivity target;

    /**
     * The three clickable views are kept only so unbind can remove their listeners.
     */
    private View viewGetCode;
    private View viewBind;
    private View viewBack;

    @UiThread
    public BindPhoneActivity_ViewBinding(BindPhoneActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BindPhoneActivity_ViewBinding(final BindPhoneActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when the id is missing or has the wrong type, using the
        // quoted description in its message.
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.login_page_bind_account, "field 'etPhone'", EditText.class);
        target.etCode = Utils.findRequiredViewAsType(source, R.id.login_page_bind_code, "field 'etCode'", EditText.class);
        View view;
        // The code button is both a field and a click target, so it is found once as a plain View
        // and then cast for the field.
        view = Utils.findRequiredView(source, R.id.login_page_bind_code_bt, "field 'btGetCode' and method 'onViewClick'");
        target.btGetCode = Utils.castView(view, R.id.login_page_bind_code_bt, "field 'btGetCode'", Button.class);
        viewGetCode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // The clicked view is passed on so onViewClick can choose its action by view id.
                target.onViewClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.login_page_bind_bt, "field 'btBind' and method 'onViewClick'");
        target.btBind = Utils.castView(view, R.id.login_page_bind_bt, "field 'btBind'", Button.class);
        viewBind = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClick(clicked);
            }
        });
        target.etPassword = Utils.findRequiredViewAsType(source, R.id.login_page_bind_password, "field 'etPassword'", EditText.class);
        target.etPasswordAgain = Utils.findRequiredViewAsType(source, R.id.login_page_bind_password_again, "field 'etPasswordAgain'", EditText.class);
        target.mLoginPageBindPasswordCb = Utils.findRequiredViewAsType(source, R.id.login_page_bind_password_cb, "field 'mLoginPageBindPasswordCb'", CheckBox.class);
        target.mLoginPageBindPasswordAgainCb = Utils.findRequiredViewAsType(source, R.id.login_page_bind_password_again_cb, "field 'mLoginPageBindPasswordAgainCb'", CheckBox.class);
        // The back icon has no field; only its listener is installed.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClickBack'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickBack();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BindPhoneActivity target = this.target;
        // target is cleared before any field is touched, so a failure partway through cannot allow
        // a second unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etPhone = null;
        target.etCode = null;
        target.btGetCode = null;
        target.btBind = null;
        target.etPassword = null;
        target.etPasswordAgain = null;
        target.mLoginPageBindPasswordCb = null;
        target.mLoginPageBindPasswordAgainCb = null;

        // Removing the listeners drops the anonymous classes that still refer to the activity.
        viewGetCode.setOnClickListener(null);
        viewGetCode = null;
        viewBind.setOnClickListener(null);
        viewBind = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
