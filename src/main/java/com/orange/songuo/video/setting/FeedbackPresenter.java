/*
 * Submits one feedback text for a member and calls the FeedbackContract view with either success
 * or the failure message.
 */
package com.orange.songuo.video.setting;

import com.orange.songuo.video.api.Rest;
import com.orange.songuo.video.api.RxSubscribe;
import com.orange.songuo.video.mvp.presenter.BasePresenter;
import com.orange.songuo.video.utils.JsonUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class FeedbackPresenter extends BasePresenter {

    private FeedbackContract view;

    public FeedbackPresenter(FeedbackContract view) {
        this.view = view;
    }

    public void submitFeedback(String memberId, String feedback) {
        // The request body comes from JsonUtils.postFeedback; the call runs on the io scheduler
        // and replies arrive on the main thread.
        Map<String, String> json = JsonUtils.postFeedback(memberId, feedback);
        Rest.getRestApi().submitFeedback(json)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscribe<Object>() {
                    @Override
                    protected void onSuccess(Object object) {
                        // The reply body is not read; reaching onSuccess is enough.
                        view.submitFeedbackSucc();
                    }

                    @Override
                    protected void onFailed(int code, String msg) {
                        // The base RxSubscribe failure handling runs before the view gets the
                        // message.
                        super.onFailed(code, msg);
                        view.submitFeedbackFail(msg);
                    }
                });
    }

}
