/*
 * Checks phone numbers and passwords against fixed patterns; null input returns false instead of
 * throwing.
 */
package com.orange.songuo.video.utils;

import java.util.regex.Pattern;

/**
 * 输入校验
 */
public class Validator {
    /** 大陆手机号：1 开头的 11 位数字 */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    /** 密码：6-16 位字母或数字 */
    private static final Pattern PASSWORD = Pattern.compile("^[A-Za-z0-9]{6,16}$");

    /**
     * The second digit must be 3 to 9 and the total exactly 11 digits, so a number starting with
     * 12 fails, as does any 10-digit number.
     */
    public static boolean isMobile(String mobile) {
        return mobile != null && MOBILE.matcher(mobile).matches();
    }

    public static boolean isPassword(String password) {
        return password != null && PASSWORD.matcher(password).matches();
    }
}
