/*
 * Builds an upload signature from values set beforehand, so every setter must be called before
 * getUploadSignature. That method joins secretId, the timestamp, the expiry and random into a
 * query string and signs it with HMAC-SHA1 using secretKey. It then Base64-encodes the digest
 * followed by the string itself.
 */
package com.orange.songuo.video.video;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * 在客户端算点播上传签名：Base64(HMAC-SHA1(secretKey, 原文) + 原文)，
 * 原文为 secretId、currentTimeStamp、expireTime、random
 */
public class SignatureHelper {
    private String secretId;
    private String secretKey;
    private long currentTime;
    private int random;
    private int signValidDuration;

    public void setSecretId(String secretId) {
        this.secretId = secretId;
    }

    public void setSecretKey(String secretKey) {
        this.secretKey = secretKey;
    }

    public void setCurrentTime(long currentTime) {
        this.currentTime = currentTime;
    }

    public void setRandom(int random) {
        this.random = random;
    }

    public void setSignValidDuration(int signValidDuration) {
        this.signValidDuration = signValidDuration;
    }

    public String getUploadSignature() throws Exception {
        // expireTime is currentTime plus signValidDuration, in whatever unit currentTime uses:
        // 1000 and 86400 give expireTime=87400.
        String original = "secretId=" + secretId + "&currentTimeStamp=" + currentTime
                + "&expireTime=" + (currentTime + signValidDuration) + "&random=" + random;
        Mac mac = Mac.getInstance("HmacSHA1");
        // A null secretKey throws NullPointerException here.
        mac.init(new SecretKeySpec(secretKey.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
        byte[] hash = mac.doFinal(original.getBytes(StandardCharsets.UTF_8));
        byte[] text = original.getBytes(StandardCharsets.UTF_8);
        // The HMAC-SHA1 digest is 20 bytes long, so the plain text starts at offset 20 of the
        // combined array.
        byte[] all = new byte[hash.length + text.length];
        System.arraycopy(hash, 0, all, 0, hash.length);
        System.arraycopy(text, 0, all, hash.length, text.length);
        // NO_WRAP keeps the output on a single line with no line breaks.
        return Base64.encodeToString(all, Base64.NO_WRAP);
    }
}
