/*
 * Creates the RestAPI proxy from ApiManager on the first call and returns that same instance after
 * that.
 */
package com.orange.songuo.video.api;

/**
 * 全局 RestAPI 入口
 */
public class Rest {
    private static RestAPI restAPI;

    public static synchronized RestAPI getRestApi() {
        if (restAPI == null) {
            restAPI = ApiManager.getInstance().createApi(RestAPI.class);
        }
        return restAPI;
    }
}
