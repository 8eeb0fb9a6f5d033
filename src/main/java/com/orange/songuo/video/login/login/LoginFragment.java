/*
 * Runs the phone-and-password login screen inside a LoginActivity host. Clicks pass the typed text
 * to the host's presenter, and public callbacks then mark fields with errors, start or stop a
 * 60-second resend countdown, or complete login. On completion the token goes to LoginHerpe, and
 * the EMClient chat client logs in with an id and password read from preferences. Only that
 * client's success callback opens MainActivity and closes the host. The countdown timer is created
 * in initData and is shared by the code callbacks, successLogin and onDestroy.
 */
package com.orange.songuo.video.login.login;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.orange.songuo.video.R;
import com.orange.songuo.video.home.MainActivity;
import com.orange.songuo.video.login.ForgetPasswordActivity;
import com.orange.songuo.video.login.LoginActivity;
import com.orange.songuo.video.login.LoginBean;
import com.orange.songuo.video.login.LoginHerpe;
import com.orange.songuo.video.mvp.BaseFragment;
import com.orange.songuo.video.utils.PasswordUtils;
import com.orange.songuo.video.utils.PreferenceUtils;

public class LoginFragment extends BaseFragment {

    @BindView(R.id.login_page_login_account)
    EditText etLoginPhone;
    @BindView(R.id.login_page_login_code)
    EditText etLoginCode;
    @BindView(R.id.login_page_login_code_bt)
    Button btGetCode;
    @BindView(R.id.login_page_login_bt)
    Button mLoginPageLoginBt;
    @BindView(R.id.login_page_forget_psw)
    TextView mLoginPageForgetPsw;
    @BindView(R.id.login_page_login_psd)
    EditText etLoginPassword;
    @BindView(R.id.login_page_login_view)
    LinearLayout mLoginPageLoginView;
    @BindView(R.id.login_page_login_password_cb)
    CheckBox mLoginPageLoginPasswordCb;

    /**
     * Created in initData, so getPhoneCodeError, getPhoneCodeSuccess and successLogin depend on
     * initData having run first.
     */
    private TimeCount mTimecount;
    private LoginActivity activity;

    @Override
    protected int initView() {
        return R.layout.include_login_page;
    }

    @Override
    protected void initData() {
        // The hosting activity must be a LoginActivity; any other host throws ClassCastException
        // here.
        activity = (LoginActivity) getActivity();
        // 60,000 ms total with 1,000 ms steps gives one onTick per second for a minute, followed
        // by onFinish.
        mTimecount = new TimeCount(60000, 1000);

        PasswordUtils.setPasswordShow(mLoginPageLoginPasswordCb,etLoginPassword);
    }

    @OnClick({R.id.login_page_login_bt, R.id.login_page_login_code_bt, R.id.login_page_forget_psw})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.login_page_forget_psw:
                ForgetPasswordActivity.start(activity);
                break;
            case R.id.login_page_login_bt:
                // Both values are sent exactly as typed, with no trimming or checks here; field
                // errors are shown through the showPhone and showPsw methods below.
                activity.getPresenter().toLogin(etLoginPhone.getText().toString() ,etLoginPassword.getText().toString());
                break;
            case R.id.login_page_login_code_bt:
                activity.getPresenter().getCodeLogin(etLoginPhone.getText().toString());
                break;
        }
    }

    /**
     * Each of these helpers moves focus to its field before setError, so the error appears on the
     * field that now has focus.
     */
    public void showPhoneNull(){
        etLoginPhone.requestFocus();
        etLoginPhone.setError(getString(R.string.phone_null));    }

    public void showPhoneError(){
        etLoginPhone.requestFocus();
        etLoginPhone.setError(getString(R.string.phone_error));    }

    public void showPswNull(){
        etLoginPassword.requestFocus();
        etLoginPassword.setError(getString(R.string.password_null));    }

    public void showPswError(){
        etLoginPassword.requestFocus();
        etLoginPassword.setError(getString(R.string.password_error));
    }

    public void getPhoneCodeError(String msg){
        mTimecount.cancel();
        activity.showToast(msg);
    }

    public void getPhoneCodeSuccess(){
        // Once started, each tick disables the code button and shows the seconds left, which
        // blocks another request until onFinish.
        mTimecount.start();
    }

    public void successLogin(LoginBean bean){
        LoginHerpe.loginToApp(getActivity(),bean.getToken());
        // The chat login reads the memberId and memberImPsw preference entries after
        // LoginHerpe.loginToApp has run with the returned token.
        initEm(PreferenceUtils.getString(getActivity(), "memberId"),
                PreferenceUtils.getString(getActivity(),"memberImPsw"));
        mTimecount.cancel();
    }

    private void initEm(String username, String password) {
        EMClient.getInstance().login(username,password,new EMCallBack() {

            @Override
            public void onSuccess() {
                activity.hideLoading();
                // Groups and conversations are loaded before MainActivity opens with argument 0;
                // the host is then finished, so the screen is left only after the chat login
                // succeeds.
                EMClient.getInstance().groupManager().loadAllGroups();
                EMClient.getInstance().chatManager().loadAllConversations();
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

    public void errorLogin(String msg){
        activity.hideLoading();
        activity.showToast(msg);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers a fragment destroyed before initData ran; cancelling stops ticks
        // that would otherwise keep updating btGetCode.
        if(mTimecount != null){
            mTimecount.cancel();
        }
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
            // Seconds are truncated: with 45,300 ms left, 45300 / 1000 gives 45 and the label
            // reads "45s".
            String countTime = String.valueOf(millisUntilFinished / 1000);
            btGetCode.setTextColor(Color.parseColor("#ffffff"));
            btGetCode.setText(countTime + "s");
            // Applied on every tick so the button stays disabled and grey for the whole countdown.
            setGetPhoneCodeBtView(0);
        }
    }
}
