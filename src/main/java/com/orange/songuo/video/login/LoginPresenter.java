/*
 * Validates login and registration input in a fixed order, then calls the REST API and reports
 * back to the view. Each check stops at the first failure and passes a page index to the view: 0
 * for login and 1 for registration. Requests run on the io scheduler and results arrive on the
 * Android main thread, where the view's success or error callbacks run. Password login and
 * registration show a loading state first; code requests and third-party login do not.
 */
package com.orange.songuo.video.login;

import android.annotation.TargetApi;
import android.os.Build;
import android.text.TextUtils;

import com.orange.songuo.video.api.Rest;
import com.orange.songuo.video.api.RxSubscribe;
import com.orange.songuo.video.comment.bean.LikeCommentBean;
import com.orange.songuo.video.mvp.model.IDataSource;
import com.orange.songuo.video.mvp.presenter.BasePresenter;
import com.orange.songuo.video.utils.JsonUtils;
import com.orange.songuo.video.utils.Validator;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 描述：登录，注册 presenter
 */
public class LoginPresenter  extends BasePresenter<ILoginContract.ILoginPresenter,ILoginContract.ILoginView> {

    /**
     * Every callback in this presenter goes through this field, set once in the constructor.
     */
    private ILoginContract.ILoginView view;

    /**
     * Package-private, so only classes in this package can create the presenter.
     */
    LoginPresenter(ILoginContract.ILoginView view) {
        this.view = view;
    }

    @Override
    public IDataSource createDataStore() {
        return new LoginDataSource();
    }

    /**
     *  密码登录 判断
     * @param mobile 手机号
     * @param password 密码
     */
    @TargetApi(Build.VERSION_CODES.N)
    public void toLogin(String mobile,String password){
        // The checks run in this order: empty phone, phone format, empty password, password
        // format. The first failure is reported with page 0 and no request is sent; for example,
        // mobile "" gives showPhoneNull(0) even when the password is also empty.
        if (TextUtils.isEmpty(mobile)){
            view.showPhoneNull(0);
            return;
        }
        if (!Validator.isMobile(mobile)){
            view.showPhoneError(0);
            return;
        }
        if (TextUtils.isEmpty(password)){
            view.showPswNull(0);
            return;
        }
        if (!Validator.isPassword(password)){
            view.showPswError(0);
            return;
        }
        // showLoad is reached only after every check passes, so invalid input never triggers the
        // loading state.
        view.showLoad();
        Rest.getRestApi().passwordLogin(JsonUtils.postPasswordLogin(mobile,password)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new RxSubscribe<LoginBean>() {
            @Override
            protected void onSuccess(LoginBean loginBean) {
                view.success(0,loginBean);
            }

            @Override
            protected void onFailed(int code, String msg) {
                // The base handler runs first, then the message goes to the view with page 0.
                super.onFailed(code, msg);
                view.error(0,msg);
            }
        });
    }


    /**
     * 获取验证码  登录
     */
    public void getCodeLogin(String mobile){
        if(TextUtils.isEmpty(mobile)){
            view.showPhoneNull(0);
            return;
        }
        if (!Validator.isMobile(mobile)){
            view.showPhoneError(0);
            return;
        }
        // Sends flag "1" where getCodeRegister sends "0" to the same endpoint; that flag is the
        // only difference between the two requests.
        Rest.getRestApi().toGetPhoneCodeRx(JsonUtils.postToPhoneCode(mobile,"1")).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new RxSubscribe<LikeCommentBean>() {
            @Override
            protected void onSuccess(LikeCommentBean likeCommentBean) {
                // The response body is ignored; only the fact of success is reported.
                view.getCodeLodingSuccess();
            }

            @Override
            protected void onFailed(int code, String msg) {
                super.onFailed(code, msg);
                view.getCodeLodingError(msg);
            }
        });
    }

    /**
     * 获取验证码 注册
     * @param mobile 手机号
     */
    public void getCodeRegister(String mobile){
        // Same phone checks as getCodeLogin, but reported with page 1.
        if(TextUtils.isEmpty(mobile)){
            view.showPhoneNull(1);
            return;
        }
        if (!Validator.isMobile(mobile)){
            view.showPhoneError(1);
            return;
        }
        Rest.getRestApi().toGetPhoneCodeRx(JsonUtils.postToPhoneCode(mobile,"0")).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new RxSubscribe<LikeCommentBean>() {
            @Override
            protected void onSuccess(LikeCommentBean likeCommentBean) {
                view.getCodeRegisterSuccess();
            }

            @Override
            protected void onFailed(int code, String msg) {
                super.onFailed(code, msg);
                view.getCodeRegisterError(msg);
            }
        });
    }

    /**
     * 用户注册
     * @param phone 手机号
     * @param code 短信验证码
     * @param password 密码
     * @param passwordAgain 重复密码
     */
    public void toRegister(String phone,String code,String password,String passwordAgain){
        // Order: phone empty, phone format, code empty, code length, password empty and format,
        // repeat empty and format, then equality, and the first failure returns. For example, code
        // "123" fails with showCodeError(1) before any password is looked at.
        if (TextUtils.isEmpty(phone)){
            view.showPhoneNull(1);
            return;
        }
        if (!Validator.isMobile(phone)){
            view.showPhoneError(1);
            return;
        }
        if (TextUtils.isEmpty(code)){
            view.showCodeNull(1);
            return;
        }
        // Only the length is checked, so any four characters pass to the server.
        if (code.length()!=4){
            view.showCodeError(1);
            return;
        }
        if (TextUtils.isEmpty(password)){
            view.showPswNull(1);
            return;
        }
        if (!Validator.isPassword(password)){
            view.showPswError(1);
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

        // Equality is tested last, so a mismatch is reported only when both passwords already meet
        // the format rule.
        if (!password.equals(passwordAgain)){
            view.showTowPswDiffer();
            return;
        }
        view.showLoad();
        // Only the phone, code and password are sent; passwordAgain serves only the local match.
        Rest.getRestApi().passwordRegister(JsonUtils.postPasswordRegister(phone,code,password)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new RxSubscribe<LoginBean>() {
            @Override
            protected void onSuccess(LoginBean loginBean) {
                view.success(1,loginBean);
            }

            @Override
            protected void onFailed(int code, String msg) {
                super.onFailed(code, msg);
                view.error(1,msg);
            }
        });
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
        // No local validation: the values go straight into the request, and the result goes to the
        // view's third-party callbacks.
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
