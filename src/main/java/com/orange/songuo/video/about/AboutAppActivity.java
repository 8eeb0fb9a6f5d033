/*
 * Opens a text page whose title arrives as the about_title extra. The same title sets the top bar
 * and, through aboutType, picks which text type to request. initData shows a loading state and
 * asks AboutPresenter. Whichever callback comes back hides the loading again, then fills the text
 * view on success or toasts the message on failure.
 */
package com.orange.songuo.video.about;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.orange.songuo.video.R;
import com.orange.songuo.video.mvp.BaseMvpActivity;
import com.orange.songuo.video.widget.Topbar;

/**
 * 关于我们 / 社区公约 / 用户协议 / 隐私政策：标题决定向服务器要哪一段文字
 */
public class AboutAppActivity extends BaseMvpActivity<AboutPresenter> implements AboutView {

    private Topbar topbar;
    private TextView mTvContent;
    private String mTitle;

    public static void start(Context context, String title) {
        Intent intent = new Intent(context, AboutAppActivity.class);
        intent.putExtra("about_title", title);
        context.startActivity(intent);
    }

    @NonNull
    @Override
    protected AboutPresenter createPresenter() {
        return new AboutPresenter(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_about;
    }

    @Override
    protected void initView() {
        topbar = findViewById(R.id.top_bar_about);
        mTvContent = findViewById(R.id.tv_about_content);
        mTitle = getIntent().getStringExtra("about_title");
        topbar.setTitle(mTitle);
    }

    @Override
    protected void initData() {
        showLoading();
        // Needs mTitle from initView; a null title matches no string and requests type 0.
        mPresenter.getAbout(aboutType(mTitle));
    }

    /**
     * JsonUtils.getAbout 的类型：0 关于我们，1 用户协议，2 客户服务；社区公约 3，隐私政策 4
     */
    private String aboutType(String title) {
        // Compares against localized strings, so the caller must pass exactly getString of one of
        // these ids. For example, the agreement title gives "1", while the about-us title, null or
        // any other text gives "0".
        if (getString(R.string.setting_edit_agreement).equals(title)) {
            return "1";
        } else if (getString(R.string.setting_edit_convention).equals(title)) {
            return "3";
        } else if (getString(R.string.setting_edit_privacy_policy).equals(title)) {
            return "4";
        }
        return "0";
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

    @Override
    public void getAboutSucc(AboutBean aboutBean) {
        hideLoading();
        if (aboutBean != null) {
            mTvContent.setText(aboutBean.getContent());
        }
    }

    @Override
    public void getAboutFail(String msg) {
        hideLoading();
        showToast(msg);
    }
}
