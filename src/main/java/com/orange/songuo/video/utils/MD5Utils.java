/*
 * Hashes a string with MD5 and returns the 16-byte digest as 32 lowercase hex characters;
 * JsonUtils uses it for signatures and password digests.
 */
package com.orange.songuo.video.utils;

import android.text.TextUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Utils {
    /**
     * 32位MD5加密
     */
    public static String md5(String content) {
        // Null or empty input returns an empty string, not a hash.
        if (TextUtils.isEmpty(content)) {
            return "";
        }
        byte[] secretBytes;
        try {
            secretBytes = MessageDigest.getInstance("MD5").digest(content.getBytes());
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return "";
        }
        StringBuilder md5code = new StringBuilder();
        for (byte secretByte : secretBytes) {
            // Masking to 0..255 keeps negative bytes from turning into ffffff-prefixed hex. For
            // example, byte 0x0a gives "a", which is then padded to "0a".
            int value = secretByte & 0xff;
            String temp = Integer.toHexString(value);
            if (temp.length() == 1)
                md5code.append("0");
            md5code.append(temp);
        }
        return md5code.toString();
    }
}
