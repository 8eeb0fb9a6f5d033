/*
 * Issues two requests for AccountSecurityView: a read of the account's binding info, built with
 * JsonUtils.getOnlyMemberId, and an account cancel, built with JsonUtils.postOnlyMemberId. Each
 * runs on the IO scheduler and calls back on the main thread. Failures first pass through
 * RxSubscribe's own onFailed.
 */
package com.orange.songuo.video.account;

import com.orange.songuo.video.api.Rest;
import com.orange.songuo.video.api.RxSubscribe;
import com.orange.songuo.video.mvp.presenter.BasePresenter;
import com.orange.songuo.video.utils.JsonUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Reads the account's bindings and cancels the account; results reach the view on the main thread.
 */
public class AccountSecurityPresenter extends BasePresenter {

    private AccountSecurityView view;

    public AccountSecurityPresenter(AccountSecurityView view) {
        this.view = view;
    }

    public void getAccountSecurity(String memberId) {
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
                        super.onFailed(code, msg);
                        view.getAccountSecurityFail(msg);
                    }
                });
    }

    /**
     * 注销账号
     */
    public void cancelMember(String memberId) {
        Rest.getRestApi().cancelMember(JsonUtils.postOnlyMemberId(memberId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscribe<Object>() {
                    @Override
                    protected void onSuccess(Object o) {
                        // The response body is ignored; any success is reported as true with the
                        // fixed text "Success", which the activity does not show.
                        view.cancelMemberResult(true, "Success");
                    }

                    @Override
                    protected void onFailed(int code, String msg) {
                        super.onFailed(code, msg);
                        // On failure the server message goes to the view, which shows it as a
                        // toast and keeps the login state.
                        view.cancelMemberResult(false, msg);
                    }
                });
    }
}
