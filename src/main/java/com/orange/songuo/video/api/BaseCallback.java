/*
 * Retrofit callback that turns each response or failure into one of two hooks. onSuccess gets the
 * body's data when the request succeeded. onFailed gets a code and a message in every other case.
 * Subclasses must implement onSuccess and may override onFailed, which does nothing by default.
 */
package com.orange.songuo.video.api;

import com.orange.songuo.video.utils.LogUtils;

import java.net.ConnectException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public abstract class BaseCallback<T> implements Callback<BaseBean<T>> {

    @Override
    public void onResponse(Call<BaseBean<T>> call, Response<BaseBean<T>> response) {
        if (response.isSuccessful()) {
            BaseBean<T> baseBean = response.body();
            int code = response.code();
            // Only HTTP status 200 with a body code of 200 counts as success. Otherwise the body's
            // own code and message go to onFailed, or the HTTP status and message when it has no
            // body.
            if (code == BaseBean.CODE_SUCCESS && baseBean.code == BaseBean.CODE_SUCCESS) {
                onSuccess(baseBean.data);
            } else if (baseBean == null) {
                onFailed(code, response.message());
            } else {
                onFailed(baseBean.code, baseBean.message);
                LogUtils.i("onModelError, code : " + code + " , message: " + baseBean.message);
            }
        } else {
            // A non-2xx reply reports its HTTP status and reason phrase, for example onFailed(404,
            // reason), without reading the body.
            onFailed(response.code(), response.message());
            LogUtils.i("response failed , response: " + response.toString());
        }
    }

    @Override
    public void onFailure(Call<BaseBean<T>> call, Throwable t) {
        // 403 and 405 are fixed local codes for transport errors, not statuses sent by the server.
        // HttpException keeps the real status.
        if (t instanceof ConnectException) {
            onFailed(403, t.getMessage());
        } else if (t instanceof HttpException) {
            HttpException httpEx = (HttpException) t;
            onFailed(httpEx.code(), httpEx.message());
        } else {
            onFailed(405, t.getMessage());
        }
    }

    /**
     * With no override, failures are ignored and only the log lines above record them.
     */
    protected void onFailed(int code, String errorMsg) {
    }

    protected abstract void onSuccess(T data);

}
