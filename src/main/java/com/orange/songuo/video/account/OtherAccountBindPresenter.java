/*
 * Runs the account-security fetch and the third-party link request for OtherAccountBindActivity
 * through the REST API. Each call subscribes on the io scheduler and observes on the main thread,
 * so the view callbacks can touch widgets. Fetch results go to getAccountSecuritySucc or
 * getAccountSecurityFail. Link results go to bindOtherResult, as true with "Success" or false with
 * the server message.
 */
package com.orange.songuo.video.account;

import com.orange.songuo.video.api.Rest;
import com.orange.songuo.video.api.RxSubscribe;
import com.orange.songuo.video.mvp.presenter.BasePresenter;
import com.orange.songuo.video.utils.JsonUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class OtherAccountBindPresenter extends BasePresenter {

    private OtherAccountBindView view;

    public OtherAccountBindPresenter(OtherAccountBindView view) {
        this.view = view;
    }


    public void getAccountSecutity(String memberId) {
        Rest.getRestApi().getAccountSecurity(JsonUtils.getOnlyMemberId(memberId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscribe<AccountSecurityBean>() {

                    @Override
                    protected void onSuccess(AccountSecurityBean accountSecurityBean) {
                        view.getAccountSecuritySucc(accountSecurityBean);
                    }

                    @Override
                    protected void onFailed(int code, String msg) {
                        // The base failure handling runs first; the view then hides its loading
                        // indicator and shows msg.
                        super.onFailed(code, msg);
                        view.getAccountSecurityFail(msg);
                    }
                });
    }

    /**
     * type is the platform type code set in the activity (0 WeChat, 1 Weibo, 2 QQ), and openId is
     * the platform uid.
     */
    public void otherBind(String memberId, int type, String openId) {
        // The member id, type and openId are packed into one request body by
        // JsonUtils.postOtherBind.
        Rest.getRestApi().otherBind(JsonUtils.postOtherBind(memberId, type, openId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscribe<Object>() {

                    @Override
                    protected void onSuccess(Object o) {
                        // A true result makes the activity re-read the bind state rather than set
                        // a label itself.
                        view.bindOtherResult(true,"Success");
                    }

                    @Override
                    protected void onFailed(int code, String msg) {
                        super.onFailed(code, msg);
                        view.bindOtherResult(false,msg);
                    }
                });
    }
}
