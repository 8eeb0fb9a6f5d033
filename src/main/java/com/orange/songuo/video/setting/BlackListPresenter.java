/*
 * Sends the blacklist requests off the main thread and reports each result back to the
 * BlackListInterface view on the main thread. getBlackList fetches one page, and removeBlackList
 * removes one member and hands back the row position it was given.
 */
package com.orange.songuo.video.setting;

import com.orange.songuo.video.api.Rest;
import com.orange.songuo.video.api.RxSubscribe;
import com.orange.songuo.video.bean.BlackListBean;
import com.orange.songuo.video.mvp.presenter.BasePresenter;
import com.orange.songuo.video.utils.JsonUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class BlackListPresenter extends BasePresenter {

    private BlackListInterface view;

    public BlackListPresenter(BlackListInterface view) {
        this.view = view;
    }

    /**
     * 黑名单数据
     */
    public void getBlackList(int current, String memberId, int size) {
        // The request map is built by JsonUtils.getVideoRecommend from the page number, the page
        // size and the member id.
        Map<String, String> json = JsonUtils.getVideoRecommend(current, size, memberId);
        // Work runs on the io scheduler and results are observed on the Android main thread, so
        // the view callbacks can update widgets.
        Rest.getRestApi().getBlackListRx(json).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscribe<BlackListBean>() {
                    @Override
                    protected void onSuccess(BlackListBean blackList) {
                        view.blackListData(blackList);
                    }

                    @Override
                    protected void onFailed(int code, String msg) {
                        // The view hears of the failure before the base RxSubscribe handler runs;
                        // in removeBlackList the order is the other way round.
                        view.getblackListFail(msg);
                        super.onFailed(code, msg);
                    }
                });
    }

    /**
     * 点击取消黑名单请求
     *
     * @param Id       目标Id
     */
    public void removeBlackList(String memberId, String Id, int position) {
        Map<String, String> json = JsonUtils.removeBlackList(memberId, Id);
        Rest.getRestApi().removeBlackList(json)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscribe<Object>() {
                    @Override
                    protected void onSuccess(Object blackCancle) {
                        // The position is passed back unchanged so the view can drop the matching
                        // row; the body of the reply is not read.
                        view.removeBlackListSucc(true, "Success", position);
                    }

                    @Override
                    protected void onFailed(int code, String msg) {
                        super.onFailed(code, msg);
                        view.removeBlackListSucc(false, msg, position);
                    }
                });


    }
}
