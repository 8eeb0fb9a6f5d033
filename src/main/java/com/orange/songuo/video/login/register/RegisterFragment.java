/*
 * Runs the phone registration screen inside a LoginActivity host. The register button sends the
 * phone, code, password and repeated password to the host's presenter, and the code button
 * requests a code for the phone. Public callbacks then flag one field with an error, start or
 * cancel a 60-second countdown that locks the code button, or complete sign-in. Completion passes
 * the token to LoginHerpe and logs the EMClient chat client in with credentials stored in
 * preferences. MainActivity is opened from that client's success callback, and the countdown timer
 * created in initData is shared by the callbacks and onDestroy.
 */
package com.orange.songuo.video.login.register;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.orange.songuo.video.R;
import com.orange.songuo.video.home.MainActivity;
import com.orange.songuo.video.login.LoginActivity;
import com.orange.songuo.video.login.LoginBean;
import com.orange.songuo.video.login.LoginHerpe;
import com.orange.songuo.video.mvp.BaseFragment;
import com.orange.songuo.video.utils.PasswordUtils;
import com.orange.songuo.video.utils.PreferenceUtils;

public class RegisterFragment extends BaseFragment {

    @BindView(R.id.login_page_register_account)
    EditText etPhone;
    @BindView(R.id.login_page_register_code)
    EditText etCode;
    @BindView(R.id.login_page_register_code_bt)
    Button btGetCode;
    @BindView(R.id.login_page_register_password)
    EditText etRegisterPassword;
    @BindView(R.id.login_page_register_password_again)
    EditText etRegisterPasswordAgain;
    @BindView(R.id.login_page_register_password_cb)
    CheckBox mLoginPageRegisterPasswordCb;
    @BindView(R.id.login_page_again_password_again_cb)
    CheckBox mLoginPageAgainPasswordAgainCb;

    /**
     * Set in initData; getPhoneCodeError, getPhoneCodeSuccess and registerSuccess depend on it
     * already existing.
     */
    private TimeCount mTimecount;
    LoginActivity activity;

    @Override
    protected int initView() {
        return R.layout.include_register_page;
    }

    @Override
    protected void initData() {
        // The host must be a LoginActivity, because the presenter and the toast and loading
        // helpers are reached through it; any other host throws ClassCastException.
        activity = (LoginActivity) getActivity();
        mTimecount = new TimeCount(60000, 1000);

        PasswordUtils.setPasswordShow(mLoginPageRegisterPasswordCb,etRegisterPassword);
        PasswordUtils.setPasswordShow(mLoginPageAgainPasswordAgainCb,etRegisterPasswordAgain);
    }

    @OnClick({R.id.login_page_register_bt, R.id.login_page_register_code_bt})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.login_page_register_bt:
                // The four values are passed exactly as typed, and the two passwords are not
                // compared here; showTowPswDiffer is the field error used for a mismatch.
                activity.getPresenter().toRegister(etPhone.getText().toString(),
                        etCode.getText().toString() , etRegisterPassword.getText().toString() ,
                        etRegisterPasswordAgain.getText().toString());
                break;
            case R.id.login_page_register_code_bt:
                // Only the phone number is sent; the countdown starts only when
                // getPhoneCodeSuccess is called.
                activity.getPresenter().getCodeRegister(etPhone.getText().toString());
                break;
        }
    }

    //注册部分
    public void showErrorRegisterPhoneNull(){
        // Every error helper focuses its field before setError, so the message appears on the
        // field that now has focus.
        etPhone.requestFocus();
        etPhone.setError(getString(R.string.phone_null));
    }

    public void showErrorRegisterPhoneError(){
        etPhone.requestFocus();
        etPhone.setError(getString(R.string.phone_error));
    }

    public void getPhoneCodeError(String msg){
        mTimecount.cancel();
        activity.showToast(msg);
    }

    public void getPhoneCodeSuccess(){
        mTimecount.start();
    }

    public void showErrorRegisterCodeNull(){
        etCode.requestFocus();
        etCode.setError(getString(R.string.code_null));
    }

    public void showErrorRegisterCodeError(){
        etCode.requestFocus();
        etCode.setError(getString(R.string.code_error));
    }

    public void showPswNull(){
        etRegisterPassword.requestFocus();
        etRegisterPassword.setError(getString(R.string.password_null));
    }

    public void showPswError(){
        etRegisterPassword.requestFocus();
        etRegisterPassword.setError(getString(R.string.password_error));
    }

    public void showPswAgainNull(){
        etRegisterPasswordAgain.requestFocus();
        etRegisterPasswordAgain.setError(getString(R.string.password_again_null));
    }

    public void showPswAgainError(){
        // Uses the same password_error text as showPswError, but on the repeat field.
        etRegisterPasswordAgain.requestFocus();
        etRegisterPasswordAgain.setError(getString(R.string.password_error));
    }

    public void showTowPswDiffer(){
        // A mismatch is reported on the repeat field, and the first password field gets no error.
        etRegisterPasswordAgain.requestFocus();
        etRegisterPasswordAgain.setError(getString(R.string.password_again_differ));
    }

    public void registerSuccess(LoginBean bean){
        // The chat login reads memberId and memberImPsw from preferences after
        // LoginHerpe.loginToApp has run with the returned token.
        LoginHerpe.loginToApp(getActivity(),bean.getToken());
        initEm(PreferenceUtils.getString(getActivity(), "memberId"),
                PreferenceUtils.getString(getActivity(),"memberImPsw"));
        // Cancelling stops countdown repaints of the code button once registration has completed.
        mTimecount.cancel();
    }

    private void initEm(String username, String password) {
        EMClient.getInstance().login(username,password,new EMCallBack() {

            @Override
            public void onSuccess() {
                activity.hideLoading();
                EMClient.getInstance().groupManager().loadAllGroups();
                EMClient.getInstance().chatManager().loadAllConversations();
                // MainActivity opens with argument 0 and the host is finished, so this screen is
                // left only after the chat login succeeds.
                MainActivity.start(activity,0);
                activity.finish();
            }

            @Override
            public void onError(final int i, final String s) {
                //环信登录失败，回调中注意不可做UI操作，切换到主线程，做UI操作，利用runOnUiThread
                activity.hideLoading();
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        activity.showToast(s);
                    }
                });
            }
            @Override
            public void onProgress(int i, String s) {

            }
        });
    }

    public void registerError(String msg){
        activity.hideLoading();
        activity.showToast(msg);
    }

    /**
     * 设置获取验证码按钮的状态
     */
    private void setGetPhoneCodeBtView(int type) {
        // Does nothing when btGetCode is null, for example after bindings are cleared; a type
        // other than 0 or 1 also changes nothing.
        if (btGetCode == null) {
            return;
        }
        switch (type) {
            case 0://获取验证码中
                btGetCode.setEnabled(false);
                btGetCode.setBackground(getResources().getDrawable(R.drawable.shape_register_greay));
                break;
            case 1://可重新获取验证码
                btGetCode.setEnabled(true);
                btGetCode.setBackground(getResources().getDrawable(R.drawable.login_page_verification_code_bt));
                break;
            default:
                break;
        }
    }

    /**
     * 计时器
     */
    class TimeCount extends CountDownTimer {

        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕时触发
            // This is the only place the button is re-enabled, and cancel() does not trigger
            // onFinish.
            setGetPhoneCodeBtView(1);
            btGetCode.setText(R.string.str_get_again);
            btGetCode.setTextColor(Color.parseColor("#9b9b9b"));
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            // Seconds are truncated: with 32,800 ms left, 32800 / 1000 gives 32 and the label
            // reads "32s".
            String countTime = String.valueOf(millisUntilFinished / 1000);
            btGetCode.setTextColor(Color.parseColor("#ffffff"));
            btGetCode.setText(countTime + "s");
            // Applied on every tick so the button stays disabled and grey throughout the
            // countdown.
            setGetPhoneCodeBtView(0);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers a fragment destroyed before initData ran; cancelling stops ticks
        // that would keep updating the button.
        if(mTimecount != null){
            mTimecount.cancel();
        }
    }
}
