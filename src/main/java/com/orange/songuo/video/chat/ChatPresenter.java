/*
 * Issues three network requests for the chat screen through the shared REST API. These are video
 * detail, user profile, and whether one member may message another. Each request body is built by
 * JsonUtils, runs on the io scheduler, and delivers its result on the Android main thread. The
 * result reaches the ChatInterface given to the constructor.
 */
package com.orange.songuo.video.chat;

import com.orange.songuo.video.api.Rest;
import com.orange.songuo.video.api.RxSubscribe;
import com.orange.songuo.video.bean.VideoListBean;
import com.orange.songuo.video.chat.bean.CanSendMessageBean;
import com.orange.songuo.video.mvp.presenter.BasePresenter;
import com.orange.songuo.video.personal.bean.PersonalUserBean;
import com.orange.songuo.video.utils.JsonUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 聊天P
 */

public class ChatPresenter extends BasePresenter {
    ChatInterface chatInterface;

    public ChatPresenter(ChatInterface chatInterface) {
        this.chatInterface = chatInterface;
    }

    public void getVideoDetail(String memberId, String videoId) {
        // The subscription is not kept, so the request cannot be cancelled from here and may call
        // back after the view is gone.
        Rest.getRestApi().getVideoDetail(JsonUtils.getVideoDetail(memberId, videoId)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new RxSubscribe<VideoListBean.RecordsBean>() {
            @Override
            protected void onSuccess(VideoListBean.RecordsBean videoDetail) {
                chatInterface.getVideoDitailSuccess(videoDetail);
            }

            @Override
            protected void onFailed(int code, String errorMsg) {
                // The base failure handling runs first, then the view is told the lookup failed.
                super.onFailed(code, errorMsg);
                chatInterface.getVideoDetailError();
            }
        });

    }

    public void getCanSendMessage(String memberId, String otherId) {
        // There is no onFailed override, so on failure the view is never called and the fragment
        // keeps whatever send state it had.
        Rest.getRestApi().getCanSendMessage(JsonUtils.canSendMessage(memberId, otherId)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new RxSubscribe<CanSendMessageBean>() {
            @Override
            protected void onSuccess(CanSendMessageBean canSendMessageBean) {
                // The isOk value is turned into its string form, for example 1 becomes "1".
                chatInterface.getCanSendMessage(String.valueOf(canSendMessageBean.getIsOk()));
            }
        });
    }

    public void getUserDetail(String memberId, String mOtherId) {
        Rest.getRestApi().getUserMessageRx(JsonUtils.getUserMessageOther(memberId, mOtherId)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new RxSubscribe<PersonalUserBean>() {
            @Override
            protected void onSuccess(PersonalUserBean personalUserBean) {
                chatInterface.getUserDetailSuccess(personalUserBean);
            }

            @Override
            protected void onFailed(int code, String errorMsg) {
                // The base handler runs before the view is notified, as in getVideoDetail.
                super.onFailed(code, errorMsg);
                chatInterface.getUserDetailError();
            }
        });
    }
}
