/*
 * Runs the settings screen, where one click handler sends each settings row to sharing, cache
 * clearing, logout or another screen. The user profile arrives as a Gson JSON string in the
 * user_info extra, is parsed in initData and is used only for sharing. Logout asks for
 * confirmation and then calls SettingPresenter. On success, logoutResult clears the stored login,
 * logs out of EMClient, closes MainActivity, opens login and closes this screen. A static weak
 * reference lets finishActivity close the current instance from anywhere.
 */
package com.orange.songuo.video.setting;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.orange.songuo.video.R;
import com.orange.songuo.video.about.AboutAppActivity;
import com.orange.songuo.video.account.AccountSecurityActivity;
import com.orange.songuo.video.account.NoticeSettingActivity;
import com.orange.songuo.video.account.PrivacySettingActivity;
import com.orange.songuo.video.editing.EditingMineDataActivity;
import com.orange.songuo.video.home.MainActivity;
import com.orange.songuo.video.login.LoginActivity;
import com.orange.songuo.video.mvp.BaseMvpActivity;
import com.orange.songuo.video.personal.bean.PersonalUserBean;
import com.orange.songuo.video.share.ShareHelper;
import com.orange.songuo.video.utils.ButtonUtils;
import com.orange.songuo.video.utils.GlideCacheUtil;
import com.orange.songuo.video.utils.PreferenceUtils;
import com.orange.songuo.video.utils.UiTools;
import com.orange.songuo.video.widget.Topbar;

import java.lang.ref.WeakReference;

/**
 * 设置
 */
public class SettingActivity extends BaseMvpActivity<SettingPresenter> implements SettingView {

    private static final String TAG = SettingActivity.class.getSimpleName();

    /**
     * Set in initView; it is weak so a finished screen can still be collected, and get() may
     * return null at any time.
     */
    private static WeakReference<SettingActivity> sActivityRef;

    @BindView(R.id.top_bar_setting)
    Topbar topbar;
    @BindView(R.id.tv_cache_size)
    TextView mTvCacheSize;
    private String memberId;

    //当前用户信息，用于分享
    private PersonalUserBean mUserBean;


    public static void start(Context context, PersonalUserBean userBean) {
        Intent setting = new Intent(context, SettingActivity.class);
        // The bean travels as JSON text, so Gson must be able to serialize it, and it is rebuilt
        // as a new object on the other side.
        setting.putExtra("user_info", new Gson().toJson(userBean));
        context.startActivity(setting);
    }

    public static void finishActivity() {
        // Both checks are needed: the field is null until an instance has run initView, and the
        // referenced activity may already be cleared.
        if (sActivityRef != null && sActivityRef.get() != null) {
            sActivityRef.get().finish();
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_setting;
    }

    @NonNull
    @Override
    protected SettingPresenter createPresenter() {
        return new SettingPresenter(this);
    }

    @Override
    protected void initView() {
        // Each new instance replaces the reference, so finishActivity closes only the latest one.
        sActivityRef = new WeakReference<>(this);
        topbar.setTitle(getString(R.string.setting));
        // Shows the Glide cache size when the screen opens; clearCache later overwrites it with a
        // fixed text.
        mTvCacheSize.setText(GlideCacheUtil.getInstance().getCacheSize(this));
    }

    @Override
    protected void initData() {
        // This memberId from preferences is what logout sends.
        memberId = PreferenceUtils.getString(this, "memberId");
        String stringExtra = getIntent().getStringExtra("user_info");
        mUserBean = new Gson().fromJson(stringExtra, PersonalUserBean.class);
    }

    @Override
    protected void setListener() {
        topbar.setOnLeftClickListener(new Topbar.OnLeftClickListener() {
            @Override
            public void onLeftClick(View v) {
                finish();
            }
        });
    }

    @OnClick({R.id.setting_item_edit_share_me,
            R.id.setting_item_edit_clear,
            R.id.setting_item_edit_about_ous,
            R.id.setting_item_edit_feedback,
            R.id.setting_item_edit_convention,
            R.id.setting_item_edit_agreement,
            R.id.setting_item_edit_privacy_policy,
            R.id.setting_item_edit_logout,
            R.id.setting_item_edit_notic,
            R.id.setting_item_edit_message,
            R.id.setting_item_edit_account,
            R.id.setting_item_edit_private_setting})
    public void onClickView(View view) {
        // Returns early when ButtonUtils.isDoubleClick reports a repeat tap on this view, so a
        // quick second tap is dropped.
        if (ButtonUtils.isDoubleClick(view)) {
            return;
        }

        switch (view.getId()) {
            // Sharing reads the icon, id, nickname and signature from mUserBean's member basic
            // response; the result callback does nothing.
            case R.id.setting_item_edit_share_me:
                //分享
                ShareHelper.shareAllView(this, "1", mUserBean.getMemberBasicResponse().getIcon(),
                        String.valueOf(mUserBean.getMemberBasicResponse().getMemberId()),
                        mUserBean.getMemberBasicResponse().getNickname(),
                        mUserBean.getMemberBasicResponse().getSignature(), new ShareHelper.onShareCallBack() {
                            @Override
                            public void onCallBack(int result, String message) {

                            }
                        });
                break;
            case R.id.setting_item_edit_clear:
                clearCache();
                break;
            case R.id.setting_item_edit_about_ous:
                // The about, convention, agreement and privacy rows all open AboutAppActivity and
                // differ only in the title string they pass.
                AboutAppActivity.start(this, getString(R.string.setting_edit_about_ous));
                break;
            case R.id.setting_item_edit_feedback:
                // 建议反馈
                FeedbackActivity.start(this);
                break;
            case R.id.setting_item_edit_convention:
                // 社区公约
                AboutAppActivity.start(this, getString(R.string.setting_edit_convention));
                break;
            case R.id.setting_item_edit_agreement:
                // 用户协议
                AboutAppActivity.start(this, getString(R.string.setting_edit_agreement));
                break;
            case R.id.setting_item_edit_privacy_policy:
                // 隐私政策
                AboutAppActivity.start(this, getString(R.string.setting_edit_privacy_policy));
                break;
            case R.id.setting_item_edit_logout:
                // Nothing is sent until the confirm button is pressed; the cancel listener is
                // empty.
                UiTools.showDialog(this, R.string.prompt, R.string.str_if_logout, R.string.ok, R.string.cancel,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The result comes back through logoutResult.
                                mPresenter.logout(memberId);
                            }
                        }, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        }, false);
                break;
            case R.id.setting_item_edit_notic:
                NoticeSettingActivity.start(this);
                break;
            case R.id.setting_item_edit_message:
                //修改资料
                EditingMineDataActivity.start(this);
                break;
            case R.id.setting_item_edit_account:
                //账号安全
                AccountSecurityActivity.start(this);
                break;

            case R.id.setting_item_edit_private_setting:
                PrivacySettingActivity.start(this);
                break;
            default:
                break;
        }
    }

    private void clearCache() {

        showLoading();
        // The disk cache is cleared before the delay starts; the label is then reset after a fixed
        // 2 seconds instead of measuring the cache again.
        GlideCacheUtil.getInstance().clearImageDiskCache(this);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                hideLoading();
                // This is a fixed text, not a measured size; the real size is read again in
                // initView when the screen next opens.
                mTvCacheSize.setText("0.0B");
            }
        }, 2 * 1000);
    }

    @Override
    public void logoutResult(boolean isSuccess, String message) {

        if (isSuccess) {
            // The stored login is cleared first: memberId becomes an empty string and isLogin
            // becomes false.
            PreferenceUtils.putString(this, "memberId", "");
            PreferenceUtils.putBoolean(this, "isLogin", false);

            // The EMClient logout starts with empty callbacks, so the code moves on without
            // waiting for its result.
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

            // Order: close MainActivity, open LoginActivity from this context, then close this
            // screen through its static reference.
            MainActivity.finishActivity();
            LoginActivity.start(this);
            SettingActivity.finishActivity();
        } else {
            // On failure the user stays logged in and sees the server message.
            showToast(message);
        }

    }
}
