package com.orange.songuo.video.account;

/**
 * Callbacks from AccountSecurityPresenter, delivered on the main thread.
 */
public interface AccountSecurityView {

    void getAccountSecuritySucc(AccountSecurityBean accountSecurityBean);

    void getAccountSecurityFail(String msg);

    /**
     * 注销账号结果：失败时 msg 为服务器的提示
     */
    void cancelMemberResult(boolean result, String msg);
}
