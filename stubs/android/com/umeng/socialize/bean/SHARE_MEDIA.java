/*
 * Stand-in for the Umeng social SDK's platform enum (sign-in and share platforms the app names).
 */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, SINA, QQ;

    /** The platform's key name, e.g. "weixin" (LoginActivity logs it). */
    public String getName() {
        return name().toLowerCase(java.util.Locale.ROOT);
    }
}
