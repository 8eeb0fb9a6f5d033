/*
 * Callbacks through which the presenter returns bind-state fetches and link results to the screen.
 */
package com.orange.songuo.video.account;

public interface OtherAccountBindView {

    void getAccountSecuritySucc(AccountSecurityBean accountSecurityBean);

    void getAccountSecurityFail(String msg);

    void bindOtherResult(boolean result,String msg);
}
