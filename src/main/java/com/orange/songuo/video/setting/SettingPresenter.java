/*
 * Presenter for the settings screen. It keeps the SettingView passed to its constructor and turns
 * the RxSubscribe callbacks of the logout call into a single logoutResult call.
 */
package com.orange.songuo.video.setting;

import com.orange.songuo.video.api.Rest;
import com.orange.songuo.video.api.RxSubscribe;
import com.orange.songuo.video.mvp.presenter.BasePresenter;
import com.orange.songuo.video.utils.JsonUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Sends the logout request on the io scheduler and reports the outcome to the view on the main
 * thread.
 */
public class SettingPresenter extends BasePresenter {

    /**
     * The target of every result; set once in the constructor.
     */
    private SettingView view;

    public SettingPresenter(SettingView view) {
        this.view = view;
    }

    /**
     * 退出登录
     */
    public void logout(String memberId) {
        // The request body is built by JsonUtils from memberId alone.
        Rest.getRestApi().logout(JsonUtils.postOnlyMemberId(memberId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscribe<Object>() {
                    @Override
                    protected void onSuccess(Object o) {
                        // Success always reports the fixed text "Success"; the response object o
                        // is not read.
                        view.logoutResult(true, "Success");
                    }

                    @Override
                    protected void onFailed(int code, String msg) {
                        // The base failure handling runs first, then the view receives the
                        // server's message.
                        super.onFailed(code, msg);
                        view.logoutResult(false, msg);
                    }
                });
    }
}
