/*
 * Shows the splash screen for one second, then sends the user to the main page or the login page.
 * initData first creates the Handler and starts an IM logout whose result is ignored. It then
 * posts a delayed task that reads the saved "isLogin" flag. If the flag is set, the task logs into
 * IM with the stored member id and IM password, and success or failure decides the next screen.
 * onDestroy cancels the delayed task if it has not run yet.
 */
package com.orange.songuo.video.splash;

import android.os.Handler;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.orange.songuo.video.R;
import com.orange.songuo.video.home.MainActivity;
import com.orange.songuo.video.login.LoginActivity;
import com.orange.songuo.video.mvp.BaseMvpActivity;
import com.orange.songuo.video.mvp.presenter.IPresenter;
import com.orange.songuo.video.utils.LogUtils;
import com.orange.songuo.video.utils.PreferenceUtils;

public class SplashActivity extends BaseMvpActivity {
    /**
     * 一秒后进入系统
     */
    private final int SPLASH_DISPLAY_LENGHT = 1000;

    private Handler handler;

    @Override
    protected IPresenter createPresenter() {
        return null;
    }


    @Override
    protected int getLayout() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // The Handler is created here because both toPage and onDestroy use it.
        handler = new Handler();
        logOutIm();
        toPage();
    }

    //退出IM
    private void logOutIm() {
        // All three callbacks are empty, so the splash goes on whether or not the logout succeeds.
        EMClient.getInstance().logout(true, new EMCallBack() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onError(int i, String s) {

            }

            @Override
            public void onProgress(int i, String s) {

            }
        });
    }

    private void toPage() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The flag defaults to false when it was never saved, so a fresh install goes to
                // the login page.
                if (PreferenceUtils.getBoolean(SplashActivity.this, "isLogin", false)) {
                    initEm(PreferenceUtils.getString(SplashActivity.this, "memberId"), PreferenceUtils.getString(SplashActivity.this, "memberImPsw"));
                } else {
                    //登录注册页面
                    LoginActivity.start(SplashActivity.this);
                    finish();
                }
            }
        }, SPLASH_DISPLAY_LENGHT);
    }

    //登录IM
    private void initEm(String memberId, String memberImPsw) {
        EMClient.getInstance().login(memberId, memberImPsw, new EMCallBack() {
            @Override
            public void onSuccess() {
                // Groups and conversations are loaded into the IM client before the main page
                // opens.
                EMClient.getInstance().groupManager().loadAllGroups();
                EMClient.getInstance().chatManager().loadAllConversations();
                LogUtils.e("登录聊天服务器成功！");
                MainActivity.start(SplashActivity.this, 0);
                // finish comes after the start call, so Back from the main page does not return to
                // the splash.
                finish();
            }

            @Override
            public void onError(int i, String s) {
                LogUtils.e("登录聊天服务器失败！");
                // A failed IM login sends the user back to sign in, even though the saved login
                // flag is still set.
                finish();
                LoginActivity.start(SplashActivity.this);
            }

            @Override
            public void onProgress(int i, String s) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passing null removes every pending message and callback, so the delayed routing task
        // cannot start a page after this activity is gone.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void setListener() {

    }
}
