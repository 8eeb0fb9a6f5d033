/*
 * Sends the user homepage's requests and hands the results to a UserHomepageView. Each method
 * builds a JSON body with JsonUtils, calls the matching Rest API method on the io scheduler and
 * observes on the Android main thread, so every view callback runs on the UI thread. Follow,
 * unfollow and share report success and failure as a boolean; profile and video list report only
 * successful results, and the like calls report nothing to the view.
 */
package com.orange.songuo.video.user;

import com.orange.songuo.video.api.Rest;
import com.orange.songuo.video.api.RxSubscribe;
import com.orange.songuo.video.bean.VideoListBean;
import com.orange.songuo.video.comment.bean.LikeCommentBean;
import com.orange.songuo.video.mvp.presenter.BasePresenter;
import com.orange.songuo.video.personal.bean.PersonalUserBean;
import com.orange.songuo.video.utils.JsonUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 用户中心 presenter
 */
public class UserHomepagePresenter extends BasePresenter {
    /**
     * Set once by the constructor; all the callbacks below call it.
     */
    private UserHomepageView userHomepageView;

    UserHomepagePresenter(UserHomepageView userHomepageView) {
        this.userHomepageView = userHomepageView;
    }

    /**
     * 获取用户的视频列表
     */
    public void getUserVideoDate(int pageCurrent, int pageSize, String userId, String memberId) {
        // Requests page pageCurrent of size pageSize for userId; the fixed arguments 3 and 1 go to
        // JsonUtils as given.
        Rest.getRestApi().getUserVideoRx(JsonUtils.getUserList(pageCurrent, pageSize,
                userId, 3, 1, memberId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscribe<VideoListBean>() {

                    @Override
                    protected void onSuccess(VideoListBean videoListBean) {
                        // Failures are not overridden here, so they go only to RxSubscribe's own
                        // handling.
                        userHomepageView.userVideoDate(videoListBean);
                    }
                });
    }

    /**
     * 获取用户的信息
     */
    public void getUserMessage(String userId, String memberId) {
        Rest.getRestApi().getUserMessageRx(JsonUtils.getUserMessageOther(userId, memberId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscribe<PersonalUserBean>() {
                    @Override
                    protected void onSuccess(PersonalUserBean userBean) {
                        userHomepageView.userMessage(userBean);
                    }
                });
    }

    /**
     * 关注用户
     */
    public void toFollowUser(String userId, String memberId) {
        // Follow and unfollow build the same body from userId and memberId and differ only in the
        // endpoint and in the view callback they report to.
        Rest.getRestApi().toPosetFollowUserRx(JsonUtils.postToFollowJson(userId, memberId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscribe<LikeCommentBean>() {
                    @Override
                    protected void onSuccess(LikeCommentBean followBean) {
                        userHomepageView.followResult(true);
                    }

                    @Override
                    protected void onFailed(int code, String message) {
                        // The base failure handling runs first, then the view is told the follow
                        // did not succeed.
                        super.onFailed(code, message);
                        userHomepageView.followResult(false);
                    }
                });
    }

    /**
     * 取消关注用户
     */
    public void toFollowCancelUser(String userId, String memberId) {
        Rest.getRestApi().toPosetFollowCancelUserRx(JsonUtils.postToFollowJson(userId, memberId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscribe<LikeCommentBean>() {
                    @Override
                    protected void onSuccess(LikeCommentBean followBean) {
                        userHomepageView.followCancelResult(true);
                    }

                    @Override
                    protected void onFailed(int code, String message) {
                        super.onFailed(code, message);
                        userHomepageView.followCancelResult(false);
                    }
                });
    }


    /**
     * 点赞视频
     */
    public void toLikeVideo(String sourceId, String memberId) {
        // Liking and unliking send the same body; neither overrides failure handling nor passes a
        // result to the view.
        Rest.getRestApi().toVideoLikeRx(JsonUtils.postLikeVideoJson(sourceId, memberId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscribe<LikeCommentBean>() {

                    @Override
                    protected void onSuccess(LikeCommentBean commentBean) {

                    }

                });
    }

    /**
     * 取消点赞视频
     */
    public void cancelVideoLike(String sourceId, String memberId) {
        Rest.getRestApi().cancelVideoLike(JsonUtils.postLikeVideoJson(sourceId, memberId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscribe<Object>() {

                    @Override
                    protected void onSuccess(Object o) {

                    }
                });
    }

    /**
     * 分享视频稿件
     */
    public void shareVideo(String userId, String type, String sourceId, int position) {
        // position is not sent; it is carried through to the callback so the view can match the
        // result to the list row that was shared.
        Rest.getRestApi().shareVideo(JsonUtils.postShareVideo(userId, type, sourceId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscribe<Object>() {
                    @Override
                    protected void onSuccess(Object o) {
                        // On success the message is always the fixed text "Success"; on failure it
                        // is the message passed to onFailed.
                        userHomepageView.shareVideoResult(true, "Success", position);
                    }

                    @Override
                    protected void onFailed(int code, String message) {
                        super.onFailed(code, message);
                        userHomepageView.shareVideoResult(false, message, position);
                    }
                });
    }
}
