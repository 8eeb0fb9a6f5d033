/*
 * Asks the user to confirm adding another member to their blacklist. The caller passes the other
 * member's id as an extra, and the user's own id comes from preferences. The OK button sends both
 * ids through the presenter. The result comes back in pullBlackRst: success closes the screen, and
 * failure shows the server message. Cancel and the top bar's left button both just close the
 * screen.
 */
package com.orange.songuo.video.user;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.orange.songuo.video.R;
import com.orange.songuo.video.mvp.BaseMvpActivity;
import com.orange.songuo.video.utils.PreferenceUtils;
import com.orange.songuo.video.widget.Topbar;

public class PullBlackActivity extends BaseMvpActivity<PullBlackPresenter> implements PullBlackView {

    @BindView(R.id.top_bar_pull_black)
    Topbar topbar;
    @BindView(R.id.top_bar_status_pull_black)
    View viewStatusBar;

    @BindView(R.id.pull_black_tv_cancel)
    TextView textViewCancel;
    @BindView(R.id.pull_black_tv_ok)
    TextView textViewOk;

    private String mBlackMemberId;
    private String mMemberId;

    public static void start(Context context, String blackMemberId) {
        Intent intent = new Intent(context, PullBlackActivity.class);
        // The key must match the one read in initData.
        intent.putExtra("black_member_id", blackMemberId);
        context.startActivity(intent);
    }

    @NonNull
    @Override
    protected PullBlackPresenter createPresenter() {
        return new PullBlackPresenter(this);
    }

    @Override
    protected int getLayout() {
        // The status bar is made transparent here; initView then gives the spacer view the status
        // bar's height so the top bar sits below it.
        setStatusBarTransparent();
        return R.layout.activity_pull_black;
    }

    @Override
    protected void initView() {
        ViewGroup.LayoutParams layoutParams = viewStatusBar.getLayoutParams();
        layoutParams.height = getStatusBarHeight();
        viewStatusBar.setLayoutParams(layoutParams);
    }

    @Override
    protected void initData() {
        mBlackMemberId = getIntent().getStringExtra("black_member_id");
        mMemberId = PreferenceUtils.getString(this, "memberId");
    }

    @Override
    protected void setListener() {
        topbar.setOnLeftClickListener(new Topbar.OnLeftClickListener() {
            @Override
            public void onLeftClick(View view) {
                finish();
            }
        });
    }

    @OnClick({R.id.pull_black_tv_cancel, R.id.pull_black_tv_ok})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.pull_black_tv_cancel:
                finish();
                break;
            case R.id.pull_black_tv_ok:
                // The user's own id goes first and the blacklisted id second. Nothing else happens
                // until the presenter calls pullBlackRst.
                mPresenter.pullBlack(mMemberId, mBlackMemberId);
                break;
            default:
                break;
        }
    }

    @Override
    public void pullBlackRst(boolean isSuc, String msg) {
        // On failure the screen stays open and shows the message, so the user can retry or cancel.
        if (isSuc) {
            finish();
        } else {
            showToast(msg);
        }
    }
}
