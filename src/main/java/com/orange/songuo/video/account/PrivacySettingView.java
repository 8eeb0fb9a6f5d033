/*
 * Callbacks the presenter uses to hand back the fetched setting and the outcome of a save.
 */
package com.orange.songuo.video.account;

public interface PrivacySettingView {

    void getPrivacySuccess(PrivacySettingBean bean);

    void setPrivacySuccess(boolean isSuccess, String msg);

}
