/*
 * Callbacks through which the presenter returns notice-setting fetch and write results.
 */
package com.orange.songuo.video.account;

public interface NoticeSettingView {

    void getNoticeSetSuccess(NoticeSettingBean noticeSettingBean);

    void setNoticeSetSuccess(boolean result,String msg);
}
