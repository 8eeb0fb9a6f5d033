/*
 * OkHttp interceptor that adds fixed client headers to every request before passing it on. The OS
 * version, app version and device id are read once in the constructor. Every request then carries
 * the values from when the interceptor was built.
 */
package com.orange.songuo.video.api;

import android.content.Context;

import com.orange.songuo.video.utils.AndroidUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class CustomInterceptor implements Interceptor {
    private Context mContext;

    private String osVersion;
    private String appVersion;
    private String deviceId;

    public CustomInterceptor(Context context) {
        mContext = context;
        osVersion = String.valueOf(AndroidUtils.getLocalVersion(mContext));
        appVersion = String.valueOf(AndroidUtils.getVersion(mContext));
        deviceId = String.valueOf(AndroidUtils.getDeviceId(mContext));
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // 为每个请求添加 请求头
        Request.Builder builder = request.newBuilder()
                .addHeader("osType", "android")
                .addHeader("osVersion", osVersion)
                .addHeader("appVersion", appVersion)
                .addHeader("terminalType", "app")
                .addHeader("deviceId", deviceId);
        // Requests are immutable, so the rebuilt copy is what gets sent down the chain.
        return chain.proceed(builder.build());
    }
}
