/*
 * Validates the password-recovery form, sends the verification-code and reset requests, and
 * reports each outcome to an IForgetPasswordView. Both public methods check their inputs in a
 * fixed order and stop at the first failure with a single view callback. Only when every check
 * passes do they send an Rx request. The request runs on the io scheduler and is observed on the
 * main thread, so the view's success and failure callbacks arrive on the UI thread.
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

public class ForgetPasswordPresenter extends BasePresenter {
    /**
     * Receiver of every validation and network callback; set once by the package-private
     * constructor.
     */
    private ILoginContract.IForgetPasswordView view;

    ForgetPasswordPresenter(ILoginContract.IForgetPasswordView view){
        this.view=view;
    }
    //获取验证码
    public void getCode(String phone){
        // An empty phone number is caught before the format check, so each case gets its own
        // message.
        if (TextUtils.isEmpty(phone)){
            view.showErrorPhoneNull();
            return;
        }
        if (!Validator.isMobile(phone)){
            view.showErrorPhoneError();
            return;
        }
        // The response body is not read: any success simply tells the view the code was sent.
        Rest.getRestApi().toGetPhoneCodeRx(JsonUtils.postToPhoneCode(phone,"2"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscribe<LikeCommentBean>() {
                    @Override
                    protected void onSuccess(LikeCommentBean likeCommentBean) {
                        view.getCodeSuccess();
                    }

                    @Override
                    protected void onFailed(int code, String msg) {
                        // The base failure handling runs first, then the server message is passed
                        // to the view.
                        super.onFailed(code, msg);
                        view.getCodeError(msg);
                    }
                });
    }
    //确认找回
    public void toFind(String phone,String code,String password,String passwordAgain){
        if (TextUtils.isEmpty(phone)){
            view.showErrorPhoneNull();
            return;
        }
        if (!Validator.isMobile(phone)){
            view.showErrorPhoneError();
            return;
        }
        if (TextUtils.isEmpty(code)){
            view.showErrorCodeNull();
            return;
        }
        // The code must be exactly four characters; for example, "123" or "12345" triggers
        // showErrorCodeError.
        if (code.length()!=4){
            view.showErrorCodeError();
            return;
        }
        if (TextUtils.isEmpty(password)){
            view.showPswNull();
            return;
        }
        if (!Validator.isPassword(password)){
            view.showPswError();
            return;
        }
        if (TextUtils.isEmpty(passwordAgain)){
            view.showPswAgainNull();
            return;
        }
        if (!Validator.isPassword(passwordAgain)){
            view.showPswAgainError();
            return;
        }
        // Both entries have already passed the password rule; they must also match exactly, case
        // included.
        if (!password.equals(passwordAgain)){
            view.showTowPswDiffer();
            return;
        }
        // Loading is shown only for the reset request, not for getCode. Hiding it is left to the
        // view's result callbacks.
        view.showLoad();
        // Only the phone, code and first password are sent; passwordAgain serves just for the
        // local match check.
        Rest.getRestApi().forgetPassword(JsonUtils.postPasswordRegister(phone,code,password))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscribe<LoginBean>() {
                    @Override
                    protected void onSuccess(LoginBean loginBean) {
                        view.findSuccess(loginBean);
                    }

                    @Override
                    protected void onFailed(int code, String msg) {
                        super.onFailed(code, msg);
                        view.findError(msg);
                    }
                });
    }
}
