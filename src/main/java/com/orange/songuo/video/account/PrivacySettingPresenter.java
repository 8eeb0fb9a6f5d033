/*
 * Connects the privacy screen to the REST API. Each call builds its request body with JsonUtils,
 * runs on the io scheduler, and returns results on the main thread to the PrivacySettingView. The
 * fetch reports only success. The save reports both outcomes, so the screen can roll back a failed
 * change.
 */
package com.orange.songuo.video.account;

import com.orange.songuo.video.api.Rest;
import com.orange.songuo.video.api.RxSubscribe;
import com.orange.songuo.video.mvp.presenter.BasePresenter;
import com.orange.songuo.video.utils.JsonUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class PrivacySettingPresenter extends BasePresenter {

    private PrivacySettingView view;

    public PrivacySettingPresenter(PrivacySettingView view) {
        this.view = view;
    }

    /**
     * No onFailed override here, so a failed fetch reaches the view through no callback and the
     * label keeps its current text.
     */
    public void getSendMsgSetting(String memberId) {
        Rest.getRestApi()
                .getSendMsgSetting(JsonUtils.getOnlyMemberId(memberId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscribe<PrivacySettingBean>() {
                    @Override
                    protected void onSuccess(PrivacySettingBean bean) {
                        view.getPrivacySuccess(bean);
                    }
                });
    }

    /**
     * msgType is the state string chosen by the activity: "all", "like" or "close".
     */
    public void setSendMsgSetting(String memberId, String msgType) {
        Rest.getRestApi()
                .setSendMsgSetting(JsonUtils.setSendMsgSetting(memberId, msgType))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscribe<Object>() {
                    @Override
                    protected void onSuccess(Object bean) {
                        view.setPrivacySuccess(true, "Success");
                    }

                    @Override
                    protected void onFailed(int code, String msg) {
                        // RxSubscribe's own failure handling runs first; the view then gets false
                        // with the server or error message.
                        super.onFailed(code, msg);
                        view.setPrivacySuccess(false, msg);
                    }
                });
    }


}
