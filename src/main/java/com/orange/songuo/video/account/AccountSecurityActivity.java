/*
 * Shows the mobile number bound to the current member and opens the phone-binding,
 * other-account-binding and account-cancel flows. The member id comes from preferences in initData
 * and is reused for the first read, the re-read after binding and the cancel request. Cancelling
 * goes through a confirm dialog, and AccountSecurityPresenter then reports back to
 * cancelMemberResult. On success that method clears the saved login, logs out of IM and returns to
 * the login screen.
 */
package com.orange.songuo.video.account;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.orange.songuo.video.R;
import com.orange.songuo.video.home.MainActivity;
import com.orange.songuo.video.login.BindPhoneActivity;
import com.orange.songuo.video.login.LoginActivity;
import com.orange.songuo.video.mvp.BaseMvpActivity;
import com.orange.songuo.video.setting.SettingActivity;
import com.orange.songuo.video.utils.ButtonUtils;
import com.orange.songuo.video.utils.PreferenceUtils;
import com.orange.songuo.video.utils.UiTools;
import com.orange.songuo.video.widget.Topbar;

/**
 * 账号与安全：绑定的手机号、第三方账号绑定、注销账号
 */
public class AccountSecurityActivity extends BaseMvpActivity<AccountSecurityPresenter>
        implements AccountSecurityView, View.OnClickListener {

    /** BindPhoneActivity.start 的请求码 */
    private static final int REQUEST_BIND_PHONE = 113;

    private Topbar topbar;
    private TextView mTvMobile;
    private String mMemberId;

    public static void start(Context context) {
        context.startActivity(new Intent(context, AccountSecurityActivity.class));
    }

    @NonNull
    @Override
    protected AccountSecurityPresenter createPresenter() {
        return new AccountSecurityPresenter(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_account_security;
    }

    @Override
    protected void initView() {
        topbar = findViewById(R.id.top_bar_account_security);
        mTvMobile = findViewById(R.id.tv_security_mobile);
        topbar.setTitle(R.string.setting_edit_account_security);
    }

    @Override
    protected void initData() {
        mMemberId = PreferenceUtils.getString(this, "memberId");
        mPresenter.getAccountSecurity(mMemberId);
    }

    @Override
    protected void setListener() {
        topbar.setOnLeftClickListener(new Topbar.OnLeftClickListener() {
            @Override
            public void onLeftClick(View v) {
                finish();
            }
        });
        findViewById(R.id.layout_security_mobile).setOnClickListener(this);
        findViewById(R.id.layout_security_other).setOnClickListener(this);
        findViewById(R.id.layout_security_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Returns early when ButtonUtils.isDoubleClick reports a repeat tap on this view.
        if (ButtonUtils.isDoubleClick(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.layout_security_mobile:
                BindPhoneActivity.start(this);
                break;
            case R.id.layout_security_other:
                OtherAccountBindActivity.start(this);
                break;
            case R.id.layout_security_cancel:
                // Only the positive button starts the cancel; the loading shown here is hidden in
                // cancelMemberResult whether the request fails or succeeds.
                UiTools.showDialog(this, R.string.prompt, R.string.str_if_cancel_account, R.string.ok, R.string.cancel,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                showLoading();
                                mPresenter.cancelMember(mMemberId);
                            }
                        }, null, false);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 绑定手机号成功后重新读取
        if (requestCode == REQUEST_BIND_PHONE && resultCode == RESULT_OK) {
            // Any other request code, or a result other than RESULT_OK, leaves the shown number as
            // it was.
            mPresenter.getAccountSecurity(mMemberId);
        }
    }

    @Override
    public void getAccountSecuritySucc(AccountSecurityBean accountSecurityBean) {
        // A null body leaves the previous text in place.
        if (accountSecurityBean == null) return;
        String mobile = accountSecurityBean.getMobile();
        // Both a null and an empty mobile show the no_bind label instead of a blank field.
        mTvMobile.setText(TextUtils.isEmpty(mobile) ? getString(R.string.no_bind) : mobile);
    }

    @Override
    public void getAccountSecurityFail(String msg) {
        showToast(msg);
    }

    /**
     * 注销成功：与退出登录一样清除登录状态，退出 IM，回到登录页
     */
    @Override
    public void cancelMemberResult(boolean result, String msg) {
        // Hides the loading on both paths; on failure the server message is shown and no login
        // state is cleared.
        hideLoading();
        if (!result) {
            showToast(msg);
            return;
        }
        // Clears the two saved login keys before leaving, so the stored state no longer names this
        // member.
        PreferenceUtils.putString(this, "memberId", "");
        PreferenceUtils.putBoolean(this, "isLogin", false);
        // The logout result is ignored: every callback is empty, and the code below runs right
        // away without waiting for it.
        EMClient.getInstance().logout(true, new EMCallBack() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int code, String error) {
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
        // Calls the static finishActivity helpers of the main and settings screens, then opens the
        // login screen and finishes this one.
        MainActivity.finishActivity();
        SettingActivity.finishActivity();
        LoginActivity.start(this);
        finish();
    }
}
