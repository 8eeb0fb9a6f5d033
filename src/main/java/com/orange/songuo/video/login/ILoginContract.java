/*
 * Declares the callback contracts between the login screens and their presenters: a combined
 * login/register view, its presenter, a password-recovery view and a phone-binding view. In
 * ILoginView, the methods that take an int type let one presenter drive two fragments.
 * LoginActivity sends type 0 to the login fragment and type 1 to the register fragment, and
 * ignores other values.
 */
package com.orange.songuo.video.login;

import com.orange.songuo.video.mvp.impl.ITNGLoadingView;
import com.orange.songuo.video.mvp.model.IDataSource;
import com.orange.songuo.video.mvp.presenter.IPresenter;

public interface ILoginContract {
    interface ILoginView extends ITNGLoadingView{
        void showPhoneNull(int type);
        void showPhoneError(int type);
        void showCodeNull(int type);
        void showCodeError(int type);
        void showPswNull(int type);
        void showPswError(int type);
        /**
         * These methods take no type because repeat-password checks exist only on the register
         * form.
         */
        void showPswAgainNull();
        void showPswAgainError();
        void showTowPswDiffer();
        void success(int type,LoginBean bean);
        void error(int type,String error);
        void getCodeRegisterSuccess();
        void getCodeRegisterError(String error);
        void getCodeLodingSuccess();
        void getCodeLodingError(String error);
        //三方登录
        void otherLoginSucc(LoginBean bean);
        void otherLoginFail(String error);
    }
    /**
     * Combines the generic presenter and data-source contracts with a phone-and-password login
     * call.
     */
    interface ILoginPresenter extends IPresenter, IDataSource {
        void login(String phone, String password);
    }
    /**
     * Declares its own showLoad because it extends no loading interface. Its error callbacks
     * follow the order in which ForgetPasswordPresenter checks fields.
     */
    interface IForgetPasswordView{
        void showErrorPhoneNull();
        void showErrorPhoneError();
        void showErrorCodeNull();
        void showErrorCodeError();
        void showPswNull();
        void showPswError();
        void showPswAgainNull();
        void showPswAgainError();
        void showTowPswDiffer();
        void getCodeSuccess();
        void getCodeError(String error);
        void showLoad();
        void findSuccess(LoginBean bean);
        void findError(String error);
    }
    /**
     * Same shape as the recovery view, with bind results in place of find results, plus a check
     * for a missing member id.
     */
    interface IBindPhoneView{
        void showErrorPhoneNull();
        void showErrorPhoneError();
        void showErrorCodeNull();
        void showErrorCodeError();
        void showPswNull();
        void showPswError();
        void showPswAgainNull();
        void showPswAgainError();
        void showTowPswDiffer();
        void getCodeSuccess();
        void getCodeError(String error);
        void showLoad();
        void bindSuccess(LoginBean bean);
        void bindError(String error);
        void showErrorMemberIdNull();
    }
}
