/*
 * Collects a phone number, an SMS code and a password typed twice, and hands them to
 * BindPhonePresenter to attach the phone to the member id stored in preferences. Taps on the code
 * and bind buttons go through onViewClick to the presenter. The presenter checks the input and
 * calls back one of the show methods to mark the faulty field, or reports the request result
 * through getCodeSuccess, getCodeError, bindSuccess or bindError. A successful code request starts
 * a 60-second TimeCount that locks the code button and shows the seconds left. On a successful
 * bind the token goes to LoginHerpe.loginToApp and RESULT_OK is returned to the activity that
 * called start.
 */
package com.orange.songuo.video.login;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.orange.songuo.video.R;
import com.orange.songuo.video.mvp.BaseMvpActivity;
import com.orange.songuo.video.utils.ButtonUtils;
import com.orange.songuo.video.utils.PasswordUtils;
import com.orange.songuo.video.utils.PreferenceUtils;

public class BindPhoneActivity extends BaseMvpActivity<BindPhonePresenter> implements ILoginContract.IBindPhoneView {
    @BindView(R.id.login_page_bind_account)
    EditText etPhone;
    @BindView(R.id.login_page_bind_code)
    EditText etCode;
    @BindView(R.id.login_page_bind_code_bt)
    Button btGetCode;
    @BindView(R.id.login_page_bind_bt)
    Button btBind;
    @BindView(R.id.login_page_bind_password)
    EditText etPassword;
    @BindView(R.id.login_page_bind_password_again)
    EditText etPasswordAgain;
    @BindView(R.id.login_page_bind_password_cb)
    CheckBox mLoginPageBindPasswordCb;
    @BindView(R.id.login_page_bind_password_again_cb)
    CheckBox mLoginPageBindPasswordAgainCb;

    /**
     * Filled in initData from getPresenter; createPresenter is what builds the instance.
     */
    private BindPhonePresenter mBindPhonePresenter;
    /**
     * Built once in initData and started again for each accepted code request; cancelled on a code
     * error, a successful bind and onDestroy.
     */
    private TimeCount mTimecount;
    /**
     * Read once in initData; an empty value makes the presenter stop at showErrorMemberIdNull
     * before any other check.
     */
    private String mMemberId;


    /*
     * 启动此activity
     * @param activity   所属activity
     * */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, BindPhoneActivity.class);
        // The caller receives the outcome under request code 113; bindSuccess sets RESULT_OK just
        // before finishing.
        activity.startActivityForResult(intent, 113);
    }

    @Override
    @NonNull
    protected BindPhonePresenter createPresenter() {
        return new BindPhonePresenter(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_bind_phone;
    }

    @Override
    protected void initView() {
        setDeepColorStatusBar(this);
        setTitleTopViewStyle(ContextCompat.getColor(this, R.color.white));
    }

    @Override
    protected void initData() {
        mBindPhonePresenter = getPresenter();
        mMemberId = PreferenceUtils.getString(this, "memberId");
        // 60000 ms total with a 1000 ms step, so onTick runs about once a second for a minute
        // before onFinish re-enables the button.
        mTimecount = new TimeCount(60000, 1000);
    }

    @Override
    protected void setListener() {
        // Pairs each checkbox with the password field it toggles, one pair per password input.
        PasswordUtils.setPasswordShow(mLoginPageBindPasswordCb, etPassword);
        PasswordUtils.setPasswordShow(mLoginPageBindPasswordAgainCb, etPasswordAgain);
    }

    @OnClick(R.id.iv_back)
    public void onClickBack() {
        finish();
    }

    @OnClick({R.id.login_page_bind_code_bt, R.id.login_page_bind_bt})
    public void onViewClick(View view) {
        // Returns early when ButtonUtils reports a double click, so a quick second tap does not
        // send a second request.
        if (ButtonUtils.isDoubleClick(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.login_page_bind_code_bt:
                // Only the phone is passed; the countdown starts later, in getCodeSuccess, once
                // the server has accepted the request.
                mBindPhonePresenter.getCode(etPhone.getText().toString());
                break;
            case R.id.login_page_bind_bt:
                // Raw text from all fields is passed unchecked; the presenter tests them in a
                // fixed order and reports only the first failure.
                mBindPhonePresenter.bindPhone(mMemberId, etPhone.getText().toString(), etCode.getText().toString(), etPassword.getText().toString(), etPasswordAgain.getText().toString());
                break;
            default:
                break;
        }

    }

    @Override
    public void showErrorMemberIdNull() {
        showToast(R.string.str_member_id_is_null);
    }

    @Override
    public void showErrorPhoneNull() {
        // Focus is moved first so the error set on the next line shows on the field the user is
        // now in.
        etPhone.requestFocus();
        etPhone.setError(getString(R.string.phone_null));
    }

    @Override
    public void showErrorPhoneError() {
        etPhone.requestFocus();
        etPhone.setError(getString(R.string.phone_error));
    }

    @Override
    public void showErrorCodeNull() {
        etCode.requestFocus();
        etCode.setError(getString(R.string.code_null));
    }

    @Override
    public void showErrorCodeError() {
        etCode.requestFocus();
        etCode.setError(getString(R.string.code_error));
    }

    @Override
    public void showPswNull() {
        etPassword.requestFocus();
        etPassword.setError(getString(R.string.password_null));
    }

    @Override
    public void showPswError() {
        etPassword.requestFocus();
        etPassword.setError(getString(R.string.password_error));
    }

    @Override
    public void showPswAgainNull() {
        etPasswordAgain.requestFocus();
        etPasswordAgain.setError(getString(R.string.password_again_null));
    }

    @Override
    public void showPswAgainError() {
        etPasswordAgain.requestFocus();
        // The repeat field reuses the same format message as the first password field.
        etPasswordAgain.setError(getString(R.string.password_error));
    }

    @Override
    public void showTowPswDiffer() {
        etPasswordAgain.requestFocus();
        etPasswordAgain.setError(getString(R.string.password_again_differ));
    }

    @Override
    public void getCodeSuccess() {
        // The countdown begins only after the server confirms, so a rejected request leaves the
        // button usable.
        mTimecount.start();
    }

    @Override
    public void getCodeError(String errorMeassage) {
        // Stops any running countdown; CountDownTimer.cancel does not call onFinish.
        mTimecount.cancel();
        showToast(errorMeassage);
    }

    @Override
    public void showLoad() {
        showLoading();
    }

    @Override
    public void bindSuccess(LoginBean loginBean) {

        // Hides the loading shown by showLoad, logs in with the returned token, stops the
        // countdown so no tick touches the button after finish, then sets RESULT_OK before
        // finishing.
        hideLoading();
        LoginHerpe.loginToApp(this, loginBean.getToken());
        mTimecount.cancel();
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void bindError(String errorMeassage) {
        hideLoading();
        showToast(errorMeassage);
    }

    /*
     * 获取电话验证码按钮可不可用
     * @ status 状态     1 可用  0 不可用
     * */
    private void setGetPhoneCodeBtView(int status) {
        // btGetCode is null once the bindings are cleared, so a late timer callback returns here
        // instead of touching a missing view.
        if (btGetCode == null) {
            return;
        }
        // 0 disables the button and gives it the grey background; 1 enables it with the normal
        // background; any other value changes nothing.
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
        // mTimecount is still null if the activity is destroyed before initData has run.
        if (mTimecount != null) {
            mTimecount.cancel();
        }
    }

    /**
     * An inner, non-static class, so its callbacks can reach btGetCode and setGetPhoneCodeBtView.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Re-enables the button and relabels it with the get-again text.
            setGetPhoneCodeBtView(1);
            btGetCode.setText(R.string.str_get_again);
            btGetCode.setTextColor(Color.parseColor("#9b9b9b"));
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division drops the fraction, for example 59400 ms left shows as "59s"; the
            // button is disabled again on every tick.
            String second = String.valueOf(millisUntilFinished / 1000);
            btGetCode.setTextColor(Color.parseColor("#ffffff"));
            btGetCode.setText(second + "s");
            setGetPhoneCodeBtView(0);
        }
    }
}
