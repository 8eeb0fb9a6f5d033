/*
 * Routes each BaseBean reply by its status code: a code equal to BaseBean.CODE_SUCCESS sends the
 * payload to onSuccess, and any other code goes to onFailed. Transport errors also end in
 * onFailed. Subclasses must implement onSuccess and may override onFailed, which by default only
 * logs.
 */
package com.orange.songuo.video.api;

import com.orange.songuo.video.utils.LogUtils;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.net.ConnectException;

import retrofit2.HttpException;

public abstract class RxSubscribe<T> implements Observer<BaseBean<T>> {
    /** 回调成功 */
    protected abstract void onSuccess(T model);

    /** 回调失败 */
    protected void onFailed(int code, String msg) {
        LogUtils.e(code + "-------------" + msg);
    }

    @Override
    public void onSubscribe(@NonNull Disposable d) {

    }

    @Override
    public void onNext(BaseBean<T> baseBean) {
        LogUtils.i(baseBean.toString());
        if (baseBean.code == BaseBean.CODE_SUCCESS) {
            onSuccess(baseBean.data);
        } else if (baseBean.code == 303) {
            onFailed(baseBean.code, baseBean.message);
        } else {
            onFailed(baseBean.code, baseBean.message);
        }
    }

    @Override
    public void onError(Throwable e) {
        if (e instanceof ConnectException) {
            // 403 and 405 are codes set locally here and do not come from the server. A subclass
            // can't tell them apart from a server or HTTP status with the same number.
            onFailed(403, e.getMessage());
        } else if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            // Passes the real HTTP status code and its reason message.
            onFailed(httpException.code(), httpException.message());
        } else {
            onFailed(405, e.getMessage());
        }
    }

    @Override
    public void onComplete() {

    }
}
