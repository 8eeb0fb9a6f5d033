/*
 * Holds the user data carried in the login token: a wrapper around one nested object with id,
 * nickname, icon and IM password. There are no setters, so values come only from parsing.
 */
package com.orange.songuo.video.login.bean;

/**
 * 登录 token 中携带的用户数据
 */
public class UserDataBean {

    private UserInfoBean memberLoginResponse;

    public UserInfoBean getMemberLoginResponse() {
        return memberLoginResponse;
    }

    /**
     * 登录用户：id、昵称、头像和环信登录密码
     */
    public static class UserInfoBean {
        /**
         * A missing id reads as 0; the string fields read as null.
         */
        private long memberId;
        private String nickname;
        private String icon;
        private String imPassword;

        public long getMemberId() {
            return memberId;
        }

        public String getNickname() {
            return nickname;
        }

        public String getIcon() {
            return icon;
        }

        public String getImPassword() {
            return imPassword;
        }
    }
}
