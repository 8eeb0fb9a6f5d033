/*
 * Sends the blacklist request and reports the outcome to the view. The request runs on the IO
 * scheduler, and its result is delivered on the Android main thread, so the view can update its UI
 * directly.
 */
package com.orange.songuo.video.user;

import com.orange.songuo.video.api.Rest;
import com.orange.songuo.video.api.RxSubscribe;
import com.orange.songuo.video.mvp.presenter.BasePresenter;
import com.orange.songuo.video.utils.JsonUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class PullBlackPresenter extends BasePresenter {

    private PullBlackView view;

    public PullBlackPresenter(PullBlackView view) {
        this.view = view;
    }

    public void pullBlack(String meId, String otherId) {
        // JsonUtils builds the request body from both ids.
        Rest.getRestApi().pullBlack(JsonUtils.pullBlack(meId, otherId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscribe<Object>() {
                    @Override
                    protected void onSuccess(Object data) {
                        // The response payload is ignored, and a fixed message is passed on
                        // instead.
                        view.pullBlackRst(true, "Success");
                    }

                    @Override
                    protected void onFailed(int errorCode, String msg) {
                        // The base failure handling runs first, then the view gets the failure
                        // message.
                        super.onFailed(errorCode, msg);
                        view.pullBlackRst(false, msg);
                    }
                });
    }
}
