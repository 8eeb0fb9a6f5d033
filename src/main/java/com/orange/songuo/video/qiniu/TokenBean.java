/*
 * Holds the upload token; getToken returns empty text instead of null.
 */
package com.orange.songuo.video.qiniu;

public class TokenBean {

    public String getToken() {
        return token == null ? "" : token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    private String token;
}
