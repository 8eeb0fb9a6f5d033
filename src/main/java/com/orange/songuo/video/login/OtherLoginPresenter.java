/*
 * Sends a third-party login request with the given type, openId, nickname, gender and icon, and
 * passes the result to an OtherLoginView on the main thread. The request runs on the io scheduler.
 * On success the LoginBean goes to otherLoginSucc; on failure the base handler runs first, then
 * the message goes to otherLoginFail.
 */
package com.orange.songuo.video.login;

import com.orange.songuo.video.api.Rest;
import com.orange.songuo.video.api.RxSubscribe;
import com.orange.songuo.video.mvp.presenter.BasePresenter;
import com.orange.songuo.video.utils.JsonUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class OtherLoginPresenter extends BasePresenter {

    private OtherLoginView view;

    public OtherLoginPresenter(OtherLoginView view) {
        this.view = view;
    }

    /**
     * 其他登录
     * @param type 登录类型
     * @param openId
     * @param nickname
     * @param gender
     * @param icon
     * */
    public void otherLogin(int type,String openId,String nickname,int gender,String icon){
        // No input checks are made, so the values are sent exactly as given.
        Rest.getRestApi().otherLogin(JsonUtils.otherLogin(type,openId,nickname,gender,icon)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new RxSubscribe<LoginBean>() {
            @Override
            protected void onSuccess(LoginBean loginBean) {
                view.otherLoginSucc(loginBean);
            }

            @Override
            protected void onFailed(int code, String msg) {
                super.onFailed(code, msg);
                view.otherLoginFail(msg);
            }
        });
    }

}
