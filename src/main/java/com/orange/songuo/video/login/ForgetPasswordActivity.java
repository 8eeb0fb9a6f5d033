/*
 * Password recovery screen: the user enters a phone, an SMS code and a new password twice, and
 * ForgetPasswordPresenter validates and submits them. The presenter calls back the show methods to
 * flag fields, or getCodeSuccess, getCodeError, findSuccess or findError with the request result.
 * The screen reuses the register layout and relabels the submit button and the first password hint
 * in initView. A code request that succeeds starts a 60-second TimeCount. After a successful
 * recovery the app logs in with the returned token, then logs in to the EMClient chat service with
 * the member id and chat password stored in preferences. Only when the chat login succeeds does it
 * open MainActivity, close LoginActivity and finish.
 */
package com.orange.songuo.video.login;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.orange.songuo.video.R;
import com.orange.songuo.video.home.MainActivity;
import com.orange.songuo.video.mvp.BaseMvpActivity;
import com.orange.songuo.video.utils.ButtonUtils;
import com.orange.songuo.video.utils.PasswordUtils;
import com.orange.songuo.video.utils.PreferenceUtils;

/*
 * 忘记密码找回
 * */
public class ForgetPasswordActivity extends BaseMvpActivity<ForgetPasswordPresenter> implements ILoginContract.IForgetPasswordView {
    @BindView(R.id.login_page_register_account)
    EditText etRegisterPhone;
    @BindView(R.id.login_page_register_code)
    EditText etRegisterCode;
    @BindView(R.id.login_page_register_code_bt)
    Button btGetCode;
    @BindView(R.id.login_page_register_password)
    EditText etRegisterPassword;
    @BindView(R.id.login_page_register_password_again)
    EditText etRegisterPasswordAgain;
    @BindView(R.id.login_page_register_bt)
    Button btRegister;
    @BindView(R.id.login_page_register_password_cb)
    CheckBox mLoginPageRegisterPasswordCb;
    @BindView(R.id.login_page_again_password_again_cb)
    CheckBox mLoginPageAgainPasswordAgainCb;
    /**
     * Both strings are injected by the binding and applied in initView to relabel the shared
     * register widgets.
     */
    @BindString(R.string.find_password_bt)
    String findPsw;
    @BindString(R.string.new_psw)
    String newPsw;

    /**
     * Created in initData; started in getCodeSuccess and cancelled on a code error, after recovery
     * and in onDestroy.
     */
    private TimeCount mTimecount;
    private ForgetPasswordPresenter mForgetPasswordPresenter;

    /*
     *启动此activity
     * @param context
     * */
    public static void start(Context context) {
        Intent intent = new Intent(context, ForgetPasswordActivity.class);
        // A plain startActivity, so the caller receives no result from this screen.
        context.startActivity(intent);
    }

    @Override
    @NonNull
    protected ForgetPasswordPresenter createPresenter() {
        return new ForgetPasswordPresenter(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_forget_password;
    }

    @Override
    protected void initView() {
        setDeepColorStatusBar(this);
        setTitleTopViewStyle(ContextCompat.getColor(this, R.color.white));
        // The widgets are already bound here, so their register wording can be replaced with the
        // recovery button label and the new-password hint.
        btRegister.setText(findPsw);
        etRegisterPassword.setHint(newPsw);
    }

    @Override
    protected void initData() {
        mForgetPasswordPresenter = getPresenter();
        // Same 60000 ms run with 1000 ms ticks as the binding screen.
        mTimecount = new TimeCount(60000, 1000);
    }

    @Override
    protected void setListener() {
        PasswordUtils.setPasswordShow(mLoginPageRegisterPasswordCb, etRegisterPassword);
        PasswordUtils.setPasswordShow(mLoginPageAgainPasswordAgainCb, etRegisterPasswordAgain);
    }

    @OnClick(R.id.iv_back)
    public void onClickBack() {
        finish();
    }

    @OnClick({R.id.login_page_register_bt, R.id.login_page_register_code_bt})
    public void onViewClicked(View view) {
        // A detected double click is ignored so one tap cannot send two requests.
        if (ButtonUtils.isDoubleClick(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.login_page_register_code_bt:
                mForgetPasswordPresenter.getCode(etRegisterPhone.getText().toString());
                break;
            case R.id.login_page_register_bt:
                // Four raw values are passed with no member id; the presenter decides which one,
                // if any, to flag.
                mForgetPasswordPresenter.toFind(etRegisterPhone.getText().toString(), etRegisterCode.getText().toString(), etRegisterPassword.getText().toString(), etRegisterPasswordAgain.getText().toString());
                break;
            default:
                break;
        }
    }

    @Override
    public void showErrorPhoneNull() {
        etRegisterPhone.requestFocus();
        etRegisterPhone.setError(getString(R.string.phone_null));
    }

    @Override
    public void showErrorPhoneError() {
        etRegisterPhone.requestFocus();
        etRegisterPhone.setError(getString(R.string.phone_error));
    }

    @Override
    public void showErrorCodeNull() {
        etRegisterCode.requestFocus();
        etRegisterCode.setError(getString(R.string.code_null));
    }

    @Override
    public void showErrorCodeError() {
        etRegisterCode.requestFocus();
        etRegisterCode.setError(getString(R.string.code_error));
    }

    @Override
    public void showPswNull() {
        etRegisterPassword.requestFocus();
        etRegisterPassword.setError(getString(R.string.password_null));
    }

    @Override
    public void showPswError() {
        etRegisterPassword.requestFocus();
        etRegisterPassword.setError(getString(R.string.password_error));
    }

    @Override
    public void showPswAgainNull() {
        etRegisterPasswordAgain.requestFocus();
        etRegisterPasswordAgain.setError(getString(R.string.password_again_null));
    }

    @Override
    public void showPswAgainError() {
        etRegisterPasswordAgain.requestFocus();
        // The repeat field shows the same format message as the first password field.
        etRegisterPasswordAgain.setError(getString(R.string.password_error));
    }

    @Override
    public void showTowPswDiffer() {
        etRegisterPasswordAgain.requestFocus();
        etRegisterPasswordAgain.setError(getString(R.string.password_again_differ));
    }


    @Override
    public void showLoad() {
        // Shows the loading view that findError or the chat login callbacks later hide.
        showLoading();
    }


    @Override
    public void getCodeSuccess() {

        // The countdown starts only after the server accepts the code request.
        mTimecount.start();
    }

    @Override
    public void getCodeError(String errorMeassage) {

        mTimecount.cancel();
        showToast(errorMeassage);
    }

    @Override
    public void findSuccess(LoginBean loginBean) {
        // The token login runs first, then the chat login uses "memberId" and "memberImPsw" read
        // from preferences at this point; loading stays visible until the chat callback fires.
        LoginHerpe.loginToApp(this, loginBean.getToken());
        initEm(PreferenceUtils.getString(ForgetPasswordActivity.this, "memberId"), PreferenceUtils.getString(ForgetPasswordActivity.this, "memberImPsw"));
        // Stops the countdown so no tick reaches the button after the screen closes.
        mTimecount.cancel();
    }

    @Override
    public void findError(String errorMeassage) {

        // Clears the loading view, because a failed recovery never reaches the chat login.
        hideLoading();
        showToast(errorMeassage);
    }

    private void initEm(String username, String password) {
        // The chat login is asynchronous; the screen is closed only from onSuccess, so a chat
        // error leaves the user here with a toast.
        EMClient.getInstance().login(username, password, new EMCallBack() {//回调
            @Override
            public void onSuccess() {
                hideLoading();
                // Groups and conversations are loaded before MainActivity starts, then the login
                // screen and this one are closed.
                EMClient.getInstance().groupManager().loadAllGroups();
                EMClient.getInstance().chatManager().loadAllConversations();
                MainActivity.start(ForgetPasswordActivity.this, 0);
                LoginActivity.finishActivity();
                finish();
            }

            @Override
            public void onProgress(int progress, String status) {

            }

            @Override
            public void onError(int code, final String message) {
                hideLoading();
                // The toast is posted through runOnUiThread so it is shown on the main thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showToast(message);
                    }
                });
            }
        });
    }

    /*
     * 获取电话验证码按钮可不可用
     * @ status 状态     1 可用  0 不可用
     * */
    private void setGetPhoneCodeBtView(int status) {
        // Returns when the button field has already been cleared by unbinding.
        if (btGetCode == null) {
            return;
        }
        // 0 disables the button with the grey background and 1 enables it; other values are
        // ignored.
        switch (status) {
            case 0:
                btGetCode.setEnabled(false);
                btGetCode.setBackground(getResources().getDrawable(R.drawable.shape_register_greay));
                break;
            case 1:
                btGetCode.setEnabled(true);
                btGetCode.setBackground(getResources().getDrawable(R.drawable.login_page_verification_code_bt));
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null only if the activity is destroyed before initData creates the timer.
        if (mTimecount != null) {
            mTimecount.cancel();
        }
    }

    /**
     * Inner, non-static class so its callbacks can update btGetCode through the enclosing
     * activity.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Re-enables the button and sets the get-again label once the minute is over.
            setGetPhoneCodeBtView(1);
            btGetCode.setText(R.string.str_get_again);
            btGetCode.setTextColor(Color.parseColor("#9b9b9b"));
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Shows whole seconds left, for example 30999 ms as "30s", and keeps the button
            // disabled on every tick.
            String second = String.valueOf(millisUntilFinished / 1000);
            btGetCode.setTextColor(Color.parseColor("#ffffff"));
            btGetCode.setText(second + "s");
            setGetPhoneCodeBtView(0);
        }
    }

}
