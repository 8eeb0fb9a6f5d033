/*
 * Validates the phone-binding form and runs the two network requests for BindPhoneActivity,
 * talking to it only through ILoginContract.IBindPhoneView. getCode checks the phone number and
 * asks the server for an SMS code. bindPhone checks every field in a fixed order before posting
 * the binding; the first failed check calls one view method and ends the call. Both requests
 * subscribe on the io scheduler and observe on the Android main thread, so the view callbacks can
 * touch widgets directly.
 */
package com.orange.songuo.video.login;

import android.text.TextUtils;

import com.orange.songuo.video.api.Rest;
import com.orange.songuo.video.api.RxSubscribe;
import com.orange.songuo.video.comment.bean.LikeCommentBean;
import com.orange.songuo.video.mvp.presenter.BasePresenter;
import com.orange.songuo.video.utils.JsonUtils;
import com.orange.songuo.video.utils.Validator;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class BindPhonePresenter extends BasePresenter {
    /**
     * Set once in the constructor and used by every check and network callback.
     */
    ILoginContract.IBindPhoneView view;

    BindPhonePresenter(ILoginContract.IBindPhoneView view) {
        this.view = view;
    }


    public void getCode(String phone) {
        // An empty phone is reported before the format test, so the user sees the "missing"
        // message rather than the "invalid" one.
        if (TextUtils.isEmpty(phone)) {
            view.showErrorPhoneNull();
            return;
        }
        if (!Validator.isMobile(phone)) {
            view.showErrorPhoneError();
            return;
        }
        // JsonUtils packs the phone with a fixed "3" argument; the request runs on the io
        // scheduler and its result is delivered on the main thread.
        Rest.getRestApi().toGetPhoneCodeRx(JsonUtils.postToPhoneCode(phone, "3")).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscribe<LikeCommentBean>() {
                    @Override
                    protected void onSuccess(LikeCommentBean baseObjectBean) {
                        view.getCodeSuccess();
                    }

                    @Override
                    protected void onFailed(int errorCode, String errorMsg) {
                        // The base handler runs first, then the view receives only the message
                        // text; the error code is not passed on.
                        super.onFailed(errorCode, errorMsg);
                        view.getCodeError(errorMsg);
                    }
                });
    }

    /**
     * Checks run in this order: member id, phone present, phone format, code present, code length,
     * password present, password format, repeat present, repeat format, then equality.
     */
    public void bindPhone(String memberId, String phone, String code, String psw, String pswAgain) {
        if (TextUtils.isEmpty(memberId)) {
            view.showErrorMemberIdNull();
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            view.showErrorPhoneNull();
            return;
        }
        if (!Validator.isMobile(phone)) {
            view.showErrorPhoneError();
            return;
        }
        if (TextUtils.isEmpty(code)) {
            view.showErrorCodeNull();
            return;
        }
        // Only the length is tested, not the characters: "123" or "12345" gives
        // showErrorCodeError, while any 4-character string passes.
        if (code.length() != 4) {
            view.showErrorCodeError();
            return;
        }
        if (TextUtils.isEmpty(psw)) {
            view.showPswNull();
            return;
        }
        if (!Validator.isPassword(psw)) {
            view.showPswError();
            return;
        }
        if (TextUtils.isEmpty(pswAgain)) {
            view.showPswAgainNull();
            return;
        }
        if (!Validator.isPassword(pswAgain)) {
            view.showPswAgainError();
            return;
        }
        // Compared only after both values pass isPassword, so for example "abc123" and "abc124"
        // reach showTowPswDiffer.
        if (!psw.equals(pswAgain)) {
            view.showTowPswDiffer();
            return;
        }
        // The loading view is shown only after every check passes; the activity hides it in
        // bindSuccess or bindError.
        view.showLoad();
        // Only the first password is sent; the repeat is used solely for the equality check above.
        Rest.getRestApi().bindPhone(JsonUtils.postBindPhone(memberId, phone, code, psw)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscribe<LoginBean>() {
                    @Override
                    protected void onSuccess(LoginBean loginBean) {
                        view.bindSuccess(loginBean);
                    }

                    @Override
                    protected void onFailed(int errorCode, String errorMsg) {
                        super.onFailed(errorCode, errorMsg);
                        view.bindError(errorMsg);
                    }
                });
    }
}
