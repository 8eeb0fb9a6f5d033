/*
 * Holds four string fields for the two sides of a chat: a sender name and icon, and an acceptor
 * name and icon. Each field has a plain getter and setter, and toString prints all four on one
 * line.
 */
package com.orange.songuo.video.chat.bean;

public class AttributeBean {
    private String sendName;
    private String acceptName;
    private String sendIcon;
    private String acceptIcon;

    @Override
    public String toString() {
        // Each value is wrapped in single quotes, and a field that was never set prints as 'null'.
        return "AttributeBean{" +
                "sendName='" + sendName + '\'' +
                ", acceptName='" + acceptName + '\'' +
                ", sendIcon='" + sendIcon + '\'' +
                ", acceptIcon='" + acceptIcon + '\'' +
                '}';
    }

    public String getSendName() {
        return sendName;
    }

    public void setSendName(String sendName) {
        this.sendName = sendName;
    }

    public String getAcceptName() {
        return acceptName;
    }

    public void setAcceptName(String acceptName) {
        this.acceptName = acceptName;
    }

    public String getSendIcon() {
        return sendIcon;
    }

    public void setSendIcon(String sendIcon) {
        this.sendIcon = sendIcon;
    }

    public String getAcceptIcon() {
        return acceptIcon;
    }

    public void setAcceptIcon(String acceptIcon) {
        this.acceptIcon = acceptIcon;
    }
}
