/*
 * Response model for the private-message setting: a numeric member id and the state string that
 * the activity matches against "all", "like" and "close".
 */
package com.orange.songuo.video.account;

public class PrivacySettingBean {

    private int memberId;
    private String privateMsgState;

    public int getMemberId() {
        return memberId;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public String getPrivateMsgState() {
        return privateMsgState;
    }

    public void setPrivateMsgState(String privateMsgState) {
        this.privateMsgState = privateMsgState;
    }

}
