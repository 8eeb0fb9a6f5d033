/*
 * Gson fills the fields from the account-security response; AccountSecurityActivity reads
 * getMobile and treats null or empty as unbound.
 */
package com.orange.songuo.video.account;

/**
 * 账号安全信息：绑定的手机号，微信/QQ/微博是否已绑定（1 已绑定，0 未绑定）
 */
public class AccountSecurityBean {

    private String mobile;
    private int qqBind;
    private int wxBind;
    private int wbBind;

    public String getMobile() {
        return mobile;
    }

    public int getQqBind() {
        return qqBind;
    }

    public int getWxBind() {
        return wxBind;
    }

    public int getWbBind() {
        return wbBind;
    }
}
