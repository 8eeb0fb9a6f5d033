/*
 * Sends a member's notice-setting reads and writes to the REST API, running each call on the io
 * scheduler and delivering its result to the NoticeSettingView on the main thread. A fetch passes
 * the returned bean to getNoticeSetSuccess. A write reports true with "Success", or false with the
 * server message, through setNoticeSetSuccess.
 */
package com.orange.songuo.video.account;

import com.orange.songuo.video.api.Rest;
import com.orange.songuo.video.api.RxSubscribe;
import com.orange.songuo.video.mvp.presenter.BasePresenter;
import com.orange.songuo.video.utils.JsonUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class NoticeSettingPresenter extends BasePresenter {

    private NoticeSettingView view;

    public NoticeSettingPresenter(NoticeSettingView view) {
        this.view = view;
    }

    public void getNoticeSetting(String memberId) {
        // Only onSuccess is overridden, so failures are left to RxSubscribe's own handling and
        // getNoticeSetSuccess is not called.
        Rest.getRestApi().getNoticeSetting(JsonUtils.getOnlyMemberId(memberId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscribe<NoticeSettingBean>() {

                    @Override
                    protected void onSuccess(NoticeSettingBean noticeSettingBean) {
                        view.getNoticeSetSuccess(noticeSettingBean);
                    }

                });
    }

    public void setNoticeSetting(String memberId,int status) {
        Rest.getRestApi().setNoticeSetting(JsonUtils.setNoticeSetting(memberId,status))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscribe<Object>() {

                    @Override
                    protected void onSuccess(Object o) {
                        view.setNoticeSetSuccess(true,"Success");
                    }

                    @Override
                    protected void onFailed(int code, String msg) {
                        // The base failure handling runs before the view is told; the view then
                        // shows msg and re-reads the status.
                        super.onFailed(code, msg);
                        view.setNoticeSetSuccess(false,msg);
                    }

                });
    }
}
