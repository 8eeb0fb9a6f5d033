/*
 * Holds a single status int that Gson fills and getStatus returns.
 */
package com.orange.songuo.video.account;

/**
 * 通知设置：status 0 开启，1 关闭
 */
public class NoticeSettingBean {

    private int status;

    public int getStatus() {
        return status;
    }
}
