/*
 * Hosts the login and register fragments in a tabbed pager and forwards each presenter result to
 * the fragment its type selects. It also runs third-party login. A social button opens a
 * confirmation screen; on confirm, UMShareAPI fetches the platform profile. umAuthListener then
 * maps gender and platform to numbers and calls the presenter's otherLogin. On success the app
 * token is applied and the chat client logs in before MainActivity starts. A stored isLogin flag
 * makes the activity skip all of this and go straight to MainActivity.
 */
package com.orange.songuo.video.login;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.orange.songuo.video.R;
import com.orange.songuo.video.home.MainActivity;
import com.orange.songuo.video.login.adapter.LoginPageAdapter;
import com.orange.songuo.video.login.login.LoginFragment;
import com.orange.songuo.video.login.register.RegisterFragment;
import com.orange.songuo.video.mvp.BaseMvpActivity;
import com.orange.songuo.video.utils.LogUtils;
import com.orange.songuo.video.utils.PreferenceUtils;
import com.orange.songuo.video.utils.SGViewpagerIndicator;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Map;

public class LoginActivity extends BaseMvpActivity<LoginPresenter> implements ILoginContract.ILoginView {
    private static final String TAG = "LoginActivity";
    /**
     * A strong static handle to the live instance; onDestroy clears it only while it still points
     * to that instance.
     */
    public static LoginActivity instanceLogin;
    /**
     * A weak handle used by finishActivity, so the static field does not keep a finished activity
     * alive.
     */
    private static WeakReference<LoginActivity> sActivityRef;
    private RegisterFragment registerFragment;
    private LoginFragment loginFragment;
    @BindView(R.id.tab_indicator_login)
    SGViewpagerIndicator indicatorLogin;
    @BindView(R.id.view_page_login)
    ViewPager viewPagerLogin;
    private UMShareAPI mShareAPI;

    public static void start(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }

    /**
     * Does nothing if no instance has set the reference or the activity has already been
     * collected.
     */
    public static void finishActivity() {
        if (null != sActivityRef && null != sActivityRef.get()) {
            sActivityRef.get().finish();
        }
    }

    @NonNull
    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {
        // Each new instance overwrites the reference, so finishActivity always targets the most
        // recent one.
        sActivityRef = new WeakReference<>(this);
        setDeepColorStatusBar(this);
        //去掉背景色
        getWindow().setBackgroundDrawable(null);
        instanceLogin = this;
        setTitleTopViewStyle(ContextCompat.getColor(this,R.color.white));
    }

    @Override
    protected void initData() {
        // The fragments are kept in fields so the view callbacks below can route to them.
        // Callbacks that arrive before initData find them still null.
        loginFragment = new LoginFragment();
        registerFragment = new RegisterFragment();
        String[] mTitles = new String[]{getString(R.string.login),
                getString(R.string.register)};
        ArrayList<Fragment> mFragments = new ArrayList<>();
        mFragments.add(loginFragment);
        mFragments.add(registerFragment);
        indicatorLogin.setSelectedTabTextSize(22);
        indicatorLogin.setTabTextSize(22);
        indicatorLogin.setSelectedTabTextColor(ContextCompat.getColor(this,R.color.black_deep));
        indicatorLogin.setTabTextColor(ContextCompat.getColor(this,R.color.black_deep));
        indicatorLogin.setIndicatorColor(ContextCompat.getColor(this,R.color.color_FF70CFD5));
        LoginPageAdapter loginPageAdapter =new LoginPageAdapter(getSupportFragmentManager(), mFragments, mTitles);
        viewPagerLogin.setAdapter(loginPageAdapter);
        indicatorLogin.setViewPager(viewPagerLogin,1);
        mShareAPI = UMShareAPI.get(this);
        // Even when already logged in, the pager is built first; the activity then finishes and
        // opens MainActivity.
        if(PreferenceUtils.getBoolean(this,"isLogin",false)){
            finish();
            //登录
            MainActivity.start(this,0);
        }
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Checked so that an older instance's late onDestroy does not clear a newer instance's
        // handle.
        if (instanceLogin == this) {
            instanceLogin = null;
        }
    }
    private UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            // Profile values come from the platform data map; missing keys yield null, which is
            // passed on unchanged.
            String name = data.get("name");
            String gender = data.get("gender");
            // "女" maps to 0 and "男" to 1. Any other value, or none, keeps 2.
            int sex = 2;
            switch (gender == null ? "" : gender){
                case "女":
                    sex = 0;
                    break;
                case "男":
                    sex = 1;
                    break;
            }
            // The codes are WEIXIN 0, SINA 1 and QQ 2; any other platform keeps 0, the same as
            // WEIXIN.
            int type = 0;
            switch (platform){
                case QQ:
                    type = 2;
                    break;
                case WEIXIN:
                    type = 0;
                    break;
                case SINA:
                    type = 1;
                    break;
            }
            String uid = data.get("uid");
            String icon_url = data.get("iconurl");
            // The loading indicator stays visible until otherLoginFail or a chat-login callback
            // hides it.
            showLoading();
            mPresenter.otherLogin(type,uid,name,sex,icon_url);
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            LogUtils.e(TAG,
                    "\n" + "三方登录错误：" + platform.getName() +"\n" + "Throwable:" + t.toString() + "\n" + "action:" + action);
            hideLoading();
            showToast(platform.toString() + ": " + t.toString());
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            hideLoading();
        }
    };
    /**
     * The three buttons pass "wechat", "weibo" and "qq", and onConfirm below switches on exactly
     * these strings.
     */
    @OnClick({R.id.login_page_one_click_login, R.id.login_page_two_click_login, R.id.login_page_three_click_login})
    public void onViewClick(View view){
        switch (view.getId()){
            case R.id.login_page_one_click_login:
                //微信
                OtherLoginConfirmActivity.start(this,"wechat");
                break;
            case R.id.login_page_two_click_login:
                //微博
                OtherLoginConfirmActivity.start(this,"weibo");
                break;
            case R.id.login_page_three_click_login:
                //qq
                OtherLoginConfirmActivity.start(this,"qq");
                break;
        }
        // The listener is static and is set again on every click, so it replaces any earlier one
        // and captures this activity.
        OtherLoginConfirmActivity.setOnConfirmListener(new OtherLoginConfirmActivity.onConfirmListener() {
            @Override
            public void onConfirm(String type) {
                switch (type){
                    case "wechat":
                        mShareAPI.getPlatformInfo(LoginActivity.this, SHARE_MEDIA.WEIXIN, umAuthListener);
                        break;
                    case "weibo":
                        //微博
                        mShareAPI.getPlatformInfo(LoginActivity.this, SHARE_MEDIA.SINA, umAuthListener);
                        break;
                    case "qq":
                        //qq
                        mShareAPI.getPlatformInfo(LoginActivity.this, SHARE_MEDIA.QQ, umAuthListener);
                        break;
                }
                // The confirmation screen is closed whatever the type; an unmatched type simply
                // starts no authorization.
                OtherLoginConfirmActivity.finishActivity();
            }
        });
    }

    @Override
    public void showLoad() {
        showLoading();
    }

    /**
     * Left empty; this activity hides its indicator by calling hideLoading directly in its failure
     * and chat-login callbacks.
     */
    @Override
    public void hideLoad() {

    }

    /**
     * Type 0 routes to the login fragment and type 1 to the register fragment; any other type does
     * nothing.
     */
    @Override
    public void showPhoneNull(int type) {
        if (type==0&&loginFragment!=null){
            loginFragment.showPhoneNull();
        }
        if (type==1&&registerFragment!=null){
            registerFragment.showErrorRegisterPhoneNull();
        }
    }

    @Override
    public void showPhoneError(int type) {
        if (type==0&&loginFragment!=null){
            loginFragment.showPhoneError();
        }
        if (type==1&&registerFragment!=null){
            registerFragment.showErrorRegisterPhoneError();
        }
    }

    /**
     * Code checks apply only to registration here, so a type of 0 is ignored.
     */
    @Override
    public void showCodeNull(int type) {
        if (type==1&&registerFragment!=null){
            registerFragment.showErrorRegisterCodeNull();
        }
    }

    @Override
    public void showCodeError(int type) {
        if (type==1&&registerFragment!=null){
            registerFragment.showErrorRegisterCodeError();
        }
    }

    @Override
    public void showPswNull(int type) {
        if (type==0&&loginFragment!=null){
            loginFragment.showPswNull();
        }
        if (type==1&&registerFragment!=null){
            registerFragment.showPswNull();
        }
    }

    @Override
    public void showPswError(int type) {
        if (type==0&&loginFragment!=null){
            loginFragment.showPswError();
        }
        if (type==1&&registerFragment!=null){
            registerFragment.showPswError();
        }
    }
    @Override
    public void showPswAgainNull() {
        if (registerFragment!=null){
            registerFragment.showPswAgainNull();
        }
    }
    @Override
    public void showPswAgainError() {
        if (registerFragment!=null){
            registerFragment.showPswAgainError();
        }
    }
    @Override
    public void showTowPswDiffer() {
        if (registerFragment!=null){
            registerFragment.showTowPswDiffer();
        }
    }
    @Override
    public void success(int type,LoginBean bean) {
        if (type==0&&loginFragment!=null){
            loginFragment.successLogin(bean);
        }
        if (type==1&&registerFragment!=null){
            registerFragment.registerSuccess(bean);
        }
    }

    @Override
    public void error(int type, String error) {
        if (type==0&&loginFragment!=null){
            loginFragment.errorLogin(error);
        }
        if (type==1&&registerFragment!=null){
            registerFragment.registerError(error);
        }
    }

    /**
     * The four code-result callbacks rely on initData having created both fragments before any
     * request completes.
     */
    @Override
    public void getCodeRegisterSuccess() {
        registerFragment.getPhoneCodeSuccess();
    }

    @Override
    public void getCodeRegisterError(String error) {
        registerFragment.getPhoneCodeError(error);
    }

    @Override
    public void getCodeLodingSuccess() {
        loginFragment.getPhoneCodeSuccess();
    }

    @Override
    public void getCodeLodingError(String error) {
        loginFragment.getPhoneCodeError(error);
    }

    @Override
    public void otherLoginSucc(LoginBean bean) {
        // initEm reads the chat credentials from preferences, which must already hold them at this
        // point.
        LoginHerpe.loginToApp(this,bean.getToken());
        initEm(PreferenceUtils.getString(this,"memberId"),PreferenceUtils.getString(this,"memberImPsw"));
    }

    @Override
    public void otherLoginFail(String error) {
        hideLoading();
        showToast(error);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to UMShareAPI so the platform SDK can finish its authorization
        // flow after returning.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);

    }
    private void initEm(String imUser, String imPass){
        // The chat login is asynchronous; navigation to MainActivity happens only in its success
        // callback.
        EMClient.getInstance().login(imUser, imPass, new EMCallBack() {
            @Override
            public void onSuccess() {
                hideLoading();
                // Groups and conversations are loaded before MainActivity opens, so they are
                // available there.
                EMClient.getInstance().groupManager().loadAllGroups();
                EMClient.getInstance().chatManager().loadAllConversations();
                MainActivity.start(LoginActivity.this,0);
                LoginActivity.this.finish();
            }

            @Override
            public void onError(int i, String s) {
                hideLoading();
                // The toast is posted through runOnUiThread, since the chat client may call back
                // off the main thread.
                runOnUiThread(new Runnable(){
                    @Override
                    public void run() {
                        showToast(s);
                    }
                });

            }

            @Override
            public void onProgress(int i, String s) {

            }
        });
    }
}
