/*
 * Shows and changes whether the signed-in member accepts notices. On start it reads the member id
 * from preferences and asks the presenter for the current status, and the reply sets the status
 * label. Tapping the row opens a two-item list; a pick that differs from the label sends the new
 * status and updates the label at once. If the server rejects the change, the activity shows the
 * message and fetches the status again so the label returns to the stored value. The array index
 * of each option doubles as the status code sent and received: 0 for the first, 1 for the second.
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
import com.orange.songuo.video.utils.ButtonUtils;
import com.orange.songuo.video.utils.PreferenceUtils;
import com.orange.songuo.video.utils.UiTools;
import com.orange.songuo.video.widget.Topbar;

public class NoticeSettingActivity extends BaseMvpActivity<NoticeSettingPresenter> implements NoticeSettingView {


    @BindView(R.id.top_bar_notice_setting)
    Topbar topbar;
    @BindView(R.id.layout_notice_setting)
    RelativeLayout layoutSetting;
    @BindView(R.id.tv_notice_status)
    TextView mTvNoticeStatus;

    private NoticeSettingPresenter mNoticeSettingPresenter;
    /**
     * Option labels for the list dialog; indexes 0 and 1 match the status codes 0 and 1 used by
     * the server replies and by setNoticeSetting.
     */
    private String[] settings;

    private String mMemberId;

    public static void start(Context context) {
        context.startActivity(new Intent(context,NoticeSettingActivity.class));
    }

    @NonNull
    @Override
    protected NoticeSettingPresenter createPresenter() {
        return new NoticeSettingPresenter(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_notice_setting;
    }

    @Override
    protected void initView() {
        topbar.setTitle(getString(R.string.setting_edit_notice));
    }

    @Override
    protected void initData() {
        mNoticeSettingPresenter = getPresenter();
        // Filled before the first fetch is started, because both getNoticeSetSuccess and the
        // dialog index into it.
        settings = new String[2];
        settings[0] = getString(R.string.str_open);
        settings[1] = getString(R.string.str_close);

        mMemberId = PreferenceUtils.getString(this,
                "memberId");
        mNoticeSettingPresenter.getNoticeSetting(mMemberId);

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

    @OnClick(R.id.layout_notice_setting)
    public void onViewClick(View view) {
        if (ButtonUtils.isDoubleClick(view)) {
            return;
        }
        switch (view.getId()){
            case R.id.layout_notice_setting:
                selectNoticeSetting();
                break;
            default:break;
        }
    }

    private void selectNoticeSetting() {
        UiTools.showListDialog(this, R.string.accept_notice, settings, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

                // The index of the picked item is passed on as the status; for example, choosing
                // item 1 sends status 1 with a label built from settings[1].
                switch (which) {
                    case 0:
                        setNotice(String.format(getString(R.string.str_already_setting), settings[0]),0);
                        break;
                    case 1:
                        setNotice(String.format(getString(R.string.str_already_setting), settings[1]),1);
                        break;
                    default:
                        break;
                }

            }
        });
    }

    private void setNotice(String value,int status){
        // Comparing against the label skips a request when the pick matches what is already shown.
        // This works because this path and getNoticeSetSuccess build the text with the same format
        // string. The label changes before the server answers.
        if (!value.equals(mTvNoticeStatus.getText().toString())){
            mNoticeSettingPresenter.setNoticeSetting(mMemberId,status);
            mTvNoticeStatus.setText(value);
        }
    }

    @Override
    public void getNoticeSetSuccess(NoticeSettingBean noticeSettingBean) {
        if (noticeSettingBean==null)return;
        // Status codes other than 0 and 1 leave the label unchanged.
        switch (noticeSettingBean.getStatus()){
            case 0:
                mTvNoticeStatus.setText(String.format(getString(R.string.str_already_setting), settings[0]));
                break;
            case 1:
                mTvNoticeStatus.setText(String.format(getString(R.string.str_already_setting), settings[1]));
                break;
            default:break;
        }

    }

    @Override
    public void setNoticeSetSuccess(boolean result, String msg) {
        // On failure the label set in setNotice may not match the server, so after the toast the
        // status is read back.
        if (result)return;
        showToast(msg);
        mNoticeSettingPresenter.getNoticeSetting(mMemberId);
    }
}
