/*
 * Builds the request body with JsonUtils.getAbout from the type code, runs the call on the IO
 * scheduler and routes the single result or error to the AboutView given at construction.
 */
package com.orange.songuo.video.about;

import com.orange.songuo.video.api.Rest;
import com.orange.songuo.video.api.RxSubscribe;
import com.orange.songuo.video.mvp.presenter.BasePresenter;
import com.orange.songuo.video.utils.JsonUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Reads one about / agreement text from the server and hands it to the view on the main thread.
 */
public class AboutPresenter extends BasePresenter {

    private AboutView view;

    public AboutPresenter(AboutView view) {
        this.view = view;
    }

    public void getAbout(String type) {
        Rest.getRestApi().getServerAboutRx(JsonUtils.getAbout(type))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscribe<AboutBean>() {
                    @Override
                    protected void onSuccess(AboutBean aboutBean) {
                        view.getAboutSucc(aboutBean);
                    }

                    @Override
                    protected void onFailed(int code, String msg) {
                        // Lets RxSubscribe run its own failure handling first, then gives the
                        // message to the view so it can stop its loading state.
                        super.onFailed(code, msg);
                        view.getAboutFail(msg);
                    }
                });
    }
}
