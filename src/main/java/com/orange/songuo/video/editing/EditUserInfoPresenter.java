/*
 * Loads a member's profile and saves single-field changes for the profile editing screen, passing
 * each result to the EditUserInfoView given to the constructor. Both calls build their request
 * body with JsonUtils, run the network call on the io scheduler and deliver the result on the
 * Android main thread.
 */
package com.orange.songuo.video.editing;

import com.orange.songuo.video.api.Rest;
import com.orange.songuo.video.api.RxSubscribe;
import com.orange.songuo.video.mvp.presenter.BasePresenter;
import com.orange.songuo.video.personal.bean.PersonalUserBean;
import com.orange.songuo.video.utils.JsonUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class EditUserInfoPresenter extends BasePresenter {
    private EditUserInfoView view;

    public EditUserInfoPresenter(EditUserInfoView view) {
        super();
        this.view = view;
    }

    public void getUserMessage(String memberId) {
        Rest.getRestApi().getUserMessageRx(JsonUtils.getUserMessage(memberId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscribe<PersonalUserBean>() {
                    // Only success reaches the view; a failed load gets RxSubscribe's default
                    // handling, and the screen keeps whatever it already shows.
                    @Override
                    protected void onSuccess(PersonalUserBean data) {
                        view.getUserinfoSucc(data);
                    }
                });
    }

    public void modifyUserInfo(String memberId, String type, String value) {
        Rest.getRestApi().modifyUserInfo(JsonUtils.modifyUserInfo(memberId, type, value))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscribe<Object>() {
                    @Override
                    protected void onSuccess(Object data) {
                        // The view gets true with a fixed message; the response body is not read.
                        view.modifyUserInfoSucc(true, "Success");
                    }

                    @Override
                    protected void onFailed(int retCode, String error) {
                        // Base failure handling runs before the view is told, so the view receives
                        // false plus the error text.
                        super.onFailed(retCode, error);
                        view.modifyUserInfoSucc(false, error);
                    }
                });
    }
}
