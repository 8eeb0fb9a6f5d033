/*
 * Stand-in for the Umeng social SDK's platform enum (sign-in and share platforms the app names).
 */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, SINA, QQ
}
