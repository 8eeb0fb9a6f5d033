/*
 * Each request method builds a JSON body with JsonUtils, sends it through Rest.getRestApi(), runs
 * the call on the io scheduler and delivers the result on the Android main thread, so every view
 * callback runs on the UI thread. RxSubscribe routes a success to onSuccess and a failure to
 * onFailed. Four methods also override onFailed to tell the view, each calling super first so the
 * base handling still runs. The like and unlike calls ignore their results. Share and delete pass
 * their caller's page code and position back unchanged so MainActivity can route the answer.
 */
package com.orange.songuo.video.home;

import com.orange.songuo.video.api.Rest;
import com.orange.songuo.video.api.RxSubscribe;
import com.orange.songuo.video.bean.HomeHotVideoBean;
import com.orange.songuo.video.bean.VideoListBean;
import com.orange.songuo.video.comment.bean.LikeCommentBean;
import com.orange.songuo.video.follow.bean.FollowUserBean;
import com.orange.songuo.video.mvp.presenter.BasePresenter;
import com.orange.songuo.video.personal.bean.PersonalUserBean;
import com.orange.songuo.video.utils.JsonUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 主页面 presenter：首页、关注页、我的页面的数据都经它请求，结果交给 MainActivity 分发
 */
public class MainPresenter extends BasePresenter<IMainContract.MainPresenter, IMainContract.MainView> {

    /**
     * The MainView given at construction; every callback in this class goes to it.
     */
    private IMainContract.MainView view;

    public MainPresenter(IMainContract.MainView view) {
        this.view = view;
    }

    /**
     * 热门视频
     */
    public void getHotVideo(int current, int size, String memberId) {
        // The other list requests follow the same pattern, each with a JsonUtils builder and its
        // own view callback.
        Rest.getRestApi().getHotVideoRx(JsonUtils.getHotVideo(current, size, memberId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscribe<HomeHotVideoBean>() {
                    @Override
                    protected void onSuccess(HomeHotVideoBean bean) {
                        // Only onSuccess is overridden, so this subscriber makes no view call when
                        // the request fails.
                        view.hotVideo(bean);
                    }
                });
    }

    /**
     * 推荐视频
     */
    public void getRecommendVideo(int current, int size, String memberId) {
        // Recommended and followed videos both arrive as VideoListBean; hot videos have their own
        // HomeHotVideoBean.
        Rest.getRestApi().getRecommendVideoRx(JsonUtils.getVideoRecommend(current, size, memberId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscribe<VideoListBean>() {
                    @Override
                    protected void onSuccess(VideoListBean bean) {
                        view.recommendVideo(bean);
                    }
                });
    }

    /**
     * 关注的人的视频
     */
    public void getFollowVideo(int current, int size, String memberId) {
        Rest.getRestApi().getFollowVideoRx(JsonUtils.getList(current, size, memberId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscribe<VideoListBean>() {
                    @Override
                    protected void onSuccess(VideoListBean bean) {
                        view.followView(bean);
                    }
                });
    }

    /**
     * 关注的人
     */
    public void getFollowUser(int current, int size, String memberId) {
        // Uses the same JsonUtils.getList body as getFollowVideo but sends it to a different
        // endpoint.
        Rest.getRestApi().getFollowListRx(JsonUtils.getList(current, size, memberId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscribe<FollowUserBean>() {
                    @Override
                    protected void onSuccess(FollowUserBean bean) {
                        view.followUser(bean);
                    }
                });
    }

    /**
     * 我的基本信息
     */
    public void getUserMessage(String memberId) {
        // Not paged: only memberId goes into the body.
        Rest.getRestApi().getUserMessageRx(JsonUtils.getUserMessage(memberId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscribe<PersonalUserBean>() {
                    @Override
                    protected void onSuccess(PersonalUserBean bean) {
                        view.userMessage(bean);
                    }
                });
    }

    /**
     * 我已发布的视频（status 1，type 0 自己的）
     */
    public void getUserReleasedVideoDate(int current, int size, String memberId) {
        // Differs from the unpublished request only in the status argument, which is 1 here and 0
        // there.
        Rest.getRestApi().getUserVideoRx(JsonUtils.getUserList(current, size, memberId, 1, 0, null))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscribe<VideoListBean>() {
                    @Override
                    protected void onSuccess(VideoListBean bean) {
                        view.userReleasedVideoDate(bean);
                    }

                    @Override
                    protected void onFailed(int code, String message) {
                        super.onFailed(code, message);
                        // true tells MainActivity that the published list failed.
                        view.userVideoFailed(true);
                    }
                });
    }

    /**
     * 我未发布的视频（status 0，type 0 自己的）
     */
    public void getUserUnpublishVideoDate(int current, int size, String memberId) {
        // Same call as the published list, but with status 0.
        Rest.getRestApi().getUserVideoRx(JsonUtils.getUserList(current, size, memberId, 0, 0, null))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscribe<VideoListBean>() {
                    @Override
                    protected void onSuccess(VideoListBean bean) {
                        view.userUnpublishVideoDate(bean);
                    }

                    @Override
                    protected void onFailed(int code, String message) {
                        super.onFailed(code, message);
                        // false marks the unpublished list.
                        view.userVideoFailed(false);
                    }
                });
    }

    /**
     * 点赞；界面已先行改好，结果不用
     */
    public void toLikeVideo(String sourceId, String memberId) {
        // Like and unlike both build their body with JsonUtils.postLikeVideoJson; only the
        // endpoint differs.
        Rest.getRestApi().toVideoLikeRx(JsonUtils.postLikeVideoJson(sourceId, memberId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscribe<LikeCommentBean>() {
                    @Override
                    protected void onSuccess(LikeCommentBean bean) {
                    }
                });
    }

    /**
     * 取消点赞；界面已先行改好，结果不用
     */
    public void cancleVideoLike(String sourceId, String memberId) {
        Rest.getRestApi().cancelVideoLike(JsonUtils.postLikeVideoJson(sourceId, memberId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscribe<Object>() {
                    // Typed as Object because the reply is ignored.
                    @Override
                    protected void onSuccess(Object bean) {
                    }
                });
    }

    /**
     * 分享成功后通知后台
     *
     * @param code     来源页面：114 关注，115 热门，116 推荐，117 已发布，118 未发布
     * @param position 该视频在列表中的位置
     */
    public void shareVideo(String memberId, String channel, String sourceId, int code, int position) {
        // Only memberId, channel and sourceId go into the request; code and position just ride
        // along in the subscriber.
        Rest.getRestApi().shareVideo(JsonUtils.postShareVideo(memberId, channel, sourceId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscribe<Object>() {
                    @Override
                    protected void onSuccess(Object bean) {
                        // On success the channel is passed as type. With code 114 and position 3,
                        // MainActivity refreshes the share count of item 3 on the follow page.
                        view.shareVideoResult(true, channel, code, position);
                    }

                    @Override
                    protected void onFailed(int errorCode, String msg) {
                        super.onFailed(errorCode, msg);
                        // On failure the server message goes in the type slot instead of the
                        // channel.
                        view.shareVideoResult(false, msg, code, position);
                    }
                });
    }

    /**
     * 删除自己的视频
     *
     * @param page  true 来自已发布列表，false 来自未发布列表
     * @param index 该视频在列表中的位置
     */
    public void deleteVideo(boolean page, int index, String sourceId, String memberId) {
        // The body comes from the same builder as likes and carries sourceId and memberId.
        Rest.getRestApi().userVideoDelete(JsonUtils.postLikeVideoJson(sourceId, memberId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscribe<Object>() {
                    @Override
                    protected void onSuccess(Object bean) {
                        // The arguments map to isSuccess, isInfoFlow and position: deleting item 2
                        // from the published list gives (true, true, 2).
                        view.deleteVideo(true, page, index);
                    }

                    @Override
                    protected void onFailed(int code, String msg) {
                        super.onFailed(code, msg);
                        // Failure still calls the view, so it can hide the loading shown before
                        // the request.
                        view.deleteVideo(false, page, index);
                    }
                });
    }
}
