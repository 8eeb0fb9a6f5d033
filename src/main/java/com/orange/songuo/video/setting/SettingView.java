package com.orange.songuo.video.setting;

/**
 * Callbacks from SettingPresenter, delivered on the main thread.
 */
public interface SettingView {

    /**
     * 退出登录结果：成功为 true；失败时 message 为服务器的提示
     */
    void logoutResult(boolean isSuccess, String message);
}
