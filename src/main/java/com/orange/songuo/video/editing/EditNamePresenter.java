/*
 * Sends one profile field change (member id, field type, new value) to the REST API and reports
 * the outcome to the EditNameView given to the constructor. The request runs on the io scheduler
 * and the result is delivered on the Android main thread, so the view is only called on the UI
 * thread.
 */
package com.orange.songuo.video.editing;

import com.orange.songuo.video.api.Rest;
import com.orange.songuo.video.api.RxSubscribe;
import com.orange.songuo.video.mvp.presenter.BasePresenter;
import com.orange.songuo.video.utils.JsonUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class EditNamePresenter extends BasePresenter {
    private EditNameView view;
    public EditNamePresenter(EditNameView view) {
        super();
        this.view = view;
    }
    public void modifyUserInfo(String memberId, String type, String value){
        Rest.getRestApi().modifyUserInfo(JsonUtils.modifyUserInfo(memberId, type, value))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscribe<Object>() {
                    @Override
                    protected void onSuccess(Object data) {
                        // The response body is ignored; success always reports the fixed message
                        // "Success".
                        view.modifyUserInfoSucc(true,"Success");
                    }

                    @Override
                    protected void onFailed(int retCode, String error) {
                        // The base failure handling runs first, then the view gets false together
                        // with the error text from the failed call.
                        super.onFailed(retCode, error);
                        view.modifyUserInfoSucc(false,error);

                    }
                });
    }
}
