/*
 * Lists whether the member's WeChat, QQ and Weibo accounts are linked, and lets the user link an
 * unlinked one. initData reads the member id, gets the share API and requests the bind state
 * behind a loading indicator; the reply stores one flag per platform and fills the three status
 * labels. Tapping an unlinked row asks the share SDK for that platform's user info, and its
 * completion callback sends the platform type and uid to the presenter. A successful link triggers
 * a fresh bind-state fetch, which redraws the labels and hides the loading indicator.
 */
package com.orange.songuo.video.account;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.orange.songuo.video.R;
import com.orange.songuo.video.mvp.BaseMvpActivity;
import com.orange.songuo.video.utils.ButtonUtils;
import com.orange.songuo.video.utils.PreferenceUtils;
import com.orange.songuo.video.widget.Topbar;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public class OtherAccountBindActivity extends BaseMvpActivity<OtherAccountBindPresenter> implements OtherAccountBindView {


    @BindView(R.id.top_bar_other_account)
    Topbar mTopBarOtherAccount;
    @BindView(R.id.tv_status_wechat)
    TextView mTvStatusWechat;
    @BindView(R.id.layout_account_wechat)
    RelativeLayout mLayoutAccountWechat;
    @BindView(R.id.tv_status_qq)
    TextView mTvStatusQq;
    @BindView(R.id.layout_account_qq)
    RelativeLayout mLayoutAccountQq;
    @BindView(R.id.tv_status_weibo)
    TextView mTvStatusWeibo;
    @BindView(R.id.layout_account_weibo)
    RelativeLayout mLayoutAccountWeibo;

    private UMShareAPI mShareAPI;
    /**
     * Bind flags copied from the last account-security reply. A value of 1 shows the bound label
     * and any other value shows the unbound one, but only 0 lets a tap start authorization. They
     * stay 0 until the first reply arrives.
     */
    private int mBindWechat;
    private int mBindQQ;
    private int mBindWeibo;
    private String mMemberId;

    public static void start(Context context) {
        context.startActivity(new Intent(context, OtherAccountBindActivity.class));
    }

    @NonNull
    @Override
    protected OtherAccountBindPresenter createPresenter() {
        return new OtherAccountBindPresenter(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_other_account_bind;
    }

    @Override
    protected void initView() {
        mTopBarOtherAccount.setTitle(R.string.else_account);
    }

    @Override
    protected void initData() {
        mMemberId = PreferenceUtils.getString(this,
                "memberId");
        mShareAPI = UMShareAPI.get(this);
        showLoading();
        mPresenter.getAccountSecutity(mMemberId);
    }

    @Override
    protected void setListener() {
        mTopBarOtherAccount.setOnLeftClickListener(new Topbar.OnLeftClickListener() {
            @Override
            public void onLeftClick(View view) {
                finish();
            }
        });
    }

    @OnClick({R.id.layout_account_wechat, R.id.layout_account_qq, R.id.layout_account_weibo})
    public void onClickAccount(View view) {
        if (ButtonUtils.isDoubleClick(view)) {
            return;
        }
        // A row whose flag is not 0 does nothing on tap, so an already linked platform cannot be
        // linked again from here.
        switch (view.getId()) {
            default:
                break;
            case R.id.layout_account_wechat:
                if (mBindWechat == 0) {
                    mShareAPI.getPlatformInfo(this, SHARE_MEDIA.WEIXIN, umAuthListener);
                }
                break;
            case R.id.layout_account_qq:
                if (mBindQQ==0){
                    mShareAPI.getPlatformInfo(this, SHARE_MEDIA.QQ, umAuthListener);
                }
                break;
            case R.id.layout_account_weibo:
                if (mBindWeibo==0){
                    mShareAPI.getPlatformInfo(this, SHARE_MEDIA.SINA, umAuthListener);
                }
                break;
        }

    }

    @Override
    public void getAccountSecuritySucc(AccountSecurityBean accountSecurityBean) {
        // Loading is hidden before the null check, so an empty reply still clears it while keeping
        // the previous flags and labels.
        hideLoading();
        if (accountSecurityBean==null)return;
        mBindQQ = accountSecurityBean.getQqBind();
        mBindWechat = accountSecurityBean.getWxBind();
        mBindWeibo = accountSecurityBean.getWbBind();
        mTvStatusWechat.setText(mBindWechat == 1 ? getString(R.string.str_bound) : getString(R.string.no_bind));
        mTvStatusQq.setText(mBindQQ == 1 ? getString(R.string.str_bound) : getString(R.string.no_bind));
        mTvStatusWeibo.setText(mBindWeibo == 1 ? getString(R.string.str_bound) : getString(R.string.no_bind));
    }

    @Override
    public void getAccountSecurityFail(String msg) {
        hideLoading();
        showToast(msg);
    }

    @Override
    public void bindOtherResult(boolean result, String msg) {
        // On success the loading shown in onComplete stays up until the refetch ends in
        // getAccountSecuritySucc or getAccountSecurityFail.
        if (result){
            mPresenter.getAccountSecutity(mMemberId);
        }else {
            hideLoading();
            showToast(msg);
        }
    }


    /**
     * Receives the share SDK result for getPlatformInfo. It is created with the activity, so it
     * exists before any row can be tapped.
     */
    private UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            // platform type sent to the server: 1 Weibo, 2 QQ, 0 otherwise (WeChat)
            int type = 0;
            switch (share_media){
                default:break;
                case QQ:type = 2;break;
                case SINA:type = 1;break;
            }
            showLoading();
            // The platform's "uid" entry from the returned map is sent as the openId for the link
            // request.
            mPresenter.otherBind(mMemberId,type,map.get("uid"));
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            hideLoading();
            // Errors are shown as the platform name followed by the exception text.
            showToast(share_media.toString()+": "+throwable.toString());
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            // A cancelled authorization only clears any loading indicator; no request is sent.
            hideLoading();
        }
    };
}
