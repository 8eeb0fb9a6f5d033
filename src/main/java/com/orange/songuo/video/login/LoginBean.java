package com.orange.songuo.video.login;

/**
 * 登录/注册/找回密码/绑定手机的返回：token 为 JWT，由 LoginHerpe 解析出用户信息
 */
public class LoginBean {

    private String token;

    public String getToken() {
        return token;
    }
}
