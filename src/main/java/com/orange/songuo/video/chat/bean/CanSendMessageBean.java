/*
 * Wraps one integer field, isOk, with a getter, setter and toString; a value that was never set
 * reads as 0.
 */
package com.orange.songuo.video.chat.bean;

public class CanSendMessageBean {

    private int isOk;

    @Override
    public String toString() {
        return "CanSendMessageBean{" +
                "isOk=" + isOk +
                '}';
    }

    public int getIsOk() {
        return isOk;
    }

    public void setIsOk(int isOk) {
        this.isOk = isOk;
    }
}
