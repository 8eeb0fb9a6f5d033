/*
 * Screen with one confirm button that leaves the login flow. A click closes this screen, opens
 * MainActivity with 0, and finishes the LoginActivity held in its static instanceLogin field if
 * one is set. It has no presenter and loads no data.
 */
package com.orange.songuo.video.login;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import butterknife.OnClick;

import com.orange.songuo.video.R;
import com.orange.songuo.video.home.MainActivity;
import com.orange.songuo.video.mvp.BaseMvpActivity;
import com.orange.songuo.video.mvp.presenter.IPresenter;
import com.orange.songuo.video.utils.ButtonUtils;

public class LoginWechatActivity extends BaseMvpActivity {
    @Override
    @NonNull
    protected IPresenter createPresenter() {
        // No presenter is used by this screen.
        return null;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_wechat_login;
    }

    @Override
    protected void initView() {
        setTitleTopViewStyle(ContextCompat.getColor(this, R.color.loginStyleColor));
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, LoginWechatActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setListener() {

    }

    @OnClick({R.id.login_page_login_ok})
    public void onViewClick(View view) {
        // Taps that ButtonUtils reports as double clicks are ignored, so the main screen is not
        // started twice.
        if (ButtonUtils.isDoubleClick(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.login_page_login_ok:
                // finish does not end this method, so MainActivity is still started and the login
                // screen still checked after it.
                finish();
                MainActivity.start(this, 0);
                // instanceLogin may be null if the login screen was never opened or its reference
                // was cleared.
                if (null != LoginActivity.instanceLogin) {
                    LoginActivity.instanceLogin.finish();
                }
                break;
        }
    }


}
