/*
 * Stand-in for the Tencent COS SDK's StringUtils (not served): only the member the app calls.
 */
package com.tencent.cos.xml.utils;

public class StringUtils {
    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
