/*
 * Callbacks for the result of a third-party login request, used by OtherLoginPresenter.
 */
package com.orange.songuo.video.login;

public interface OtherLoginView {

    void otherLoginSucc(LoginBean loginBean);


    void otherLoginFail(String error);

}
