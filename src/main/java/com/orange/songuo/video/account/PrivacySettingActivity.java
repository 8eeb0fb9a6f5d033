/*
 * Screen where the logged-in member chooses who may send them private messages, with a second row
 * that opens the blacklist screen. initData reads the member id from preferences and asks the
 * presenter for the current setting. getPrivacySuccess turns the server state "all", "like" or
 * "close" into one of three labels shown in tvOtherSendMe. A pick from the list dialog updates
 * that label at once and, when the choice changed, saves it through the presenter. A failed save
 * shows the error and reloads the setting, so the label falls back to what the server holds.
 */
package com.orange.songuo.video.account;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.orange.songuo.video.R;
import com.orange.songuo.video.mvp.BaseMvpActivity;
import com.orange.songuo.video.setting.BlackListActivity;
import com.orange.songuo.video.utils.ButtonUtils;
import com.orange.songuo.video.utils.PreferenceUtils;
import com.orange.songuo.video.utils.UiTools;
import com.orange.songuo.video.widget.Topbar;

public class PrivacySettingActivity extends BaseMvpActivity<PrivacySettingPresenter> implements PrivacySettingView {

    @BindView(R.id.layout_privacy_setting_send_me)
    RelativeLayout layoutCallMe;
    @BindView(R.id.layout_privacy_setting_blacklist)
    RelativeLayout layoutBlacklist;

    @BindView(R.id.layout_privacy_setting_send_me_tv)
    TextView tvOtherSendMe;
    @BindView(R.id.top_bar_privacy_setting)
    Topbar topbar;

    /**
     * Taken from getPresenter() in initData; it stays null until then, so no request can be made
     * before initData runs.
     */
    private PrivacySettingPresenter mPrivacySettingPresenter;

    /**
     * Read once from the "memberId" preference and passed as is to both the fetch and the save
     * requests.
     */
    private String mMemberId;
    /**
     * Index order is a contract: 0, 1 and 2 pair with "all", "like" and "close" both in the dialog
     * handler and in getPrivacySuccess, so reordering the labels breaks both mappings.
     */
    private String[] mSendMsgSettings;

    public static void start(Context context) {
        Intent starter = new Intent(context, PrivacySettingActivity.class);
        context.startActivity(starter);
    }

    @NonNull
    @Override
    protected PrivacySettingPresenter createPresenter() {
        return new PrivacySettingPresenter(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_privacy_setting;
    }

    @Override
    protected void initView() {
        topbar.setTitle(getString(R.string.setting_edit_privacy_setting));
    }

    @Override
    protected void initData() {
        mPrivacySettingPresenter = getPresenter();

        // Built before the fetch on the next lines because getPrivacySuccess indexes into this
        // array when the response arrives.
        mSendMsgSettings = new String[]{
                getString(R.string.str_all_member),
                getString(R.string.str_only_like_member),
                getString(R.string.str_no_member)};

        mMemberId = PreferenceUtils.getString(this, "memberId");
        mPrivacySettingPresenter.getSendMsgSetting(mMemberId);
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

    @OnClick({R.id.layout_privacy_setting_send_me, R.id.layout_privacy_setting_blacklist})
    public void viewOnClick(View v) {
        // A repeated tap on the same view is dropped here before any dialog or screen opens.
        if (ButtonUtils.isDoubleClick(v)) {
            return;
        }
        switch (v.getId()) {
            case R.id.layout_privacy_setting_send_me:
                othersSendToMe();
                break;
            case R.id.layout_privacy_setting_blacklist:
                BlackListActivity.start(this);
                break;
            default:
                break;
        }
    }

    private void othersSendToMe() {
        // The dialog lists mSendMsgSettings in order, so `which` is the label's index; for
        // example, tapping the second entry gives 1 and sends "like".
        UiTools.showListDialog(this, R.string.edit_profile_dialog_other_send_me, mSendMsgSettings, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case 0:
                        setSendMsg(mSendMsgSettings[0], "all");
                        break;
                    case 1:
                        setSendMsg(mSendMsgSettings[1], "like");
                        break;
                    case 2:
                        setSendMsg(mSendMsgSettings[2], "close");
                        break;
                    default:
                        break;
                }
            }
        });
    }

    private void setSendMsg(String text, String msgState) {
        // only send to the server when the selection actually changed
        if (!text.equals(tvOtherSendMe.getText().toString())) {
            mPrivacySettingPresenter.setSendMsgSetting(mMemberId, msgState);
        }
        // The label is written even when unchanged, and it is the baseline for the next
        // comparison. Example: the label shows entry 0 and the user picks entry 1; the texts
        // differ, so "like" is sent and the label changes before the server answers.
        tvOtherSendMe.setText(text);
    }

    @Override
    public void getPrivacySuccess(PrivacySettingBean bean) {
        if (null != bean) {
            // An unknown state falls to default and leaves the label as it was. A null state
            // throws NullPointerException, because Java's switch on a String rejects null.
            switch (bean.getPrivateMsgState()) {
                case "all":
                    tvOtherSendMe.setText(mSendMsgSettings[0]);
                    break;
                case "like":
                    tvOtherSendMe.setText(mSendMsgSettings[1]);
                    break;
                case "close":
                    tvOtherSendMe.setText(mSendMsgSettings[2]);
                    break;
                default:
                    break;

            }
        }
    }

    @Override
    public void setPrivacySuccess(boolean isSuccess, String msg) {
        // Success needs no action, because setSendMsg already updated the label; only failure
        // re-fetches to restore the server's value.
        if (!isSuccess) {
            showToast(msg);
            mPrivacySettingPresenter.getSendMsgSetting(mMemberId);
        }
    }
}
