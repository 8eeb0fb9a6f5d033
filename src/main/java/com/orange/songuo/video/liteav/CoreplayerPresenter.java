/*
 * Sends the video player's network requests and reports each result to the CoreplayerView given in
 * the constructor. Every method builds a JSON body with JsonUtils and calls one endpoint from
 * Rest.getRestApi(). The request runs on the io scheduler and the result is delivered on the
 * Android main thread, so view callbacks can touch the UI directly. Results arrive through
 * RxSubscribe's onSuccess and, where it is overridden, onFailed. Methods that override only
 * onSuccess leave failures to RxSubscribe's default handling and tell the view nothing.
 */
package com.orange.songuo.video.liteav;

import com.orange.songuo.video.api.Rest;
import com.orange.songuo.video.api.RxSubscribe;
import com.orange.songuo.video.bean.VideoListBean;
import com.orange.songuo.video.comment.bean.CommentBean;
import com.orange.songuo.video.comment.bean.CommentThisBean;
import com.orange.songuo.video.comment.bean.LikeCommentBean;
import com.orange.songuo.video.mvp.presenter.BasePresenter;
import com.orange.songuo.video.utils.JsonUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class CoreplayerPresenter extends BasePresenter {
    /**
     * Set once in the constructor and used by every result callback below.
     */
    CoreplayerView coreplayerView;

    public CoreplayerPresenter(CoreplayerView coreplayerView) {
        this.coreplayerView = coreplayerView;
    }

    /**
     * 获取视频评论
     *
     * @param commentType
     * @param current
     * @param memberId
     * @param parentId
     * @param pageSize
     * @param videoId
     * @param type
     */
    public void getVideoComment(int commentType, String current, String memberId, String parentId, String pageSize, String videoId, String type) {
        // The string type goes only into the request body, while the int commentType is handed
        // back unchanged to commentDataHot or commentDataFailed.
        Rest.getRestApi().getVideoCommentRx(JsonUtils.getComment(current, memberId, parentId, pageSize, videoId, type))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscribe<CommentBean>() {
                    @Override
                    protected void onSuccess(CommentBean commentThisBean) {
                        coreplayerView.commentDataHot(commentThisBean, commentType);
                    }

                    @Override
                    protected void onFailed(int code, String msg) {
                        super.onFailed(code, msg);
                        // Calls super first so RxSubscribe's own failure handling still runs, then
                        // tells the view which commentType failed.
                        coreplayerView.commentDataFailed(commentType);
                    }
                });
    }

    /**
     * 获取视频所有评论
     *
     * @param commentType
     * @param current
     * @param memberId
     * @param commentId
     * @param pageSize
     * @param videoId
     */
    public void getVideoCommentAll(int commentType, String current, String memberId, String commentId, String pageSize, String videoId) {
        // Only success is reported. On failure commentAllDataHot is not called, so a dialog
        // waiting on it keeps its current list.
        Rest.getRestApi().getVideoCommentThisRx(JsonUtils.getAllComment(current, memberId, commentId, pageSize, videoId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscribe<CommentThisBean>() {
                    @Override
                    protected void onSuccess(CommentThisBean commentThisBean) {
                        coreplayerView.commentAllDataHot(commentThisBean, commentType);
                    }
                });
    }

    /**
     * 点赞评论
     *
     * @param videoCommentId 评论id
     * @param memberId       用户id
     */
    public void toLikeComment(String videoCommentId, String memberId) {
        // The response is ignored and failures are not passed to the view, so nothing here
        // confirms or undoes a like shown on screen.
        Rest.getRestApi().toCommentLikeRx(JsonUtils.postLikeCommentJson(videoCommentId, memberId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscribe<LikeCommentBean>() {
                    @Override
                    protected void onSuccess(LikeCommentBean likeCommentBean) {

                    }
                });
    }


    /**
     * 取消点赞评论
     *
     * @param videoCommentId 评论id
     * @param memberId       用户id
     */
    public void cancelVideoComment(String videoCommentId, String memberId) {
        // Sends the same body as toLikeComment, built by postLikeCommentJson, to the cancel
        // endpoint, and ignores the result in the same way.
        Rest.getRestApi().cancelVideoCommentLike(JsonUtils.postLikeCommentJson(videoCommentId, memberId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscribe<Object>() {
                    @Override
                    protected void onSuccess(Object object) {

                    }
                });
    }

    /**
     * 点赞喜欢
     *
     * @param videoId
     * @param memberId
     */
    public void toLikeVideo(String videoId, String memberId) {
        // Reports true on success and false on failure through likeVideoResult.
        Rest.getRestApi().toVideoLikeRx(JsonUtils.postLikeVideoJson(videoId, memberId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscribe<LikeCommentBean>() {
                    @Override
                    protected void onSuccess(LikeCommentBean likeCommentBean) {
                        coreplayerView.likeVideoResult(true);
                    }

                    @Override
                    protected void onFailed(int code, String message) {
                        super.onFailed(code, message);
                        coreplayerView.likeVideoResult(false);
                    }
                });
    }

    /**
     * 取消点赞喜欢
     *
     * @param videoId
     * @param memberId
     */
    public void cancelVideoLike(String videoId, String memberId) {
        // Unlike toLikeVideo, no result reaches the view for either outcome.
        Rest.getRestApi().cancelVideoLike(JsonUtils.postLikeVideoJson(videoId, memberId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscribe<Object>() {
                    @Override
                    protected void onSuccess(Object o) {

                    }
                });
    }

    /**
     * 评论
     *
     * @param viewType
     * @param content
     * @param memberId
     * @param parentId
     * @param replyCommentId
     * @param videoId
     */
    public void toComment(int viewType, String content, String memberId, String parentId, String replyCommentId, String videoId) {
        Rest.getRestApi().toCommentRx(JsonUtils.postCommentJson(content, memberId, parentId, replyCommentId, videoId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscribe<LikeCommentBean>() {
                    @Override
                    protected void onSuccess(LikeCommentBean likeCommentBean) {
                        // parentId picks the last argument: an empty string, meaning a top-level
                        // comment, gives 0, and anything else, meaning a reply, gives 1. Callers
                        // must pass "" rather than null for top-level comments, because a null
                        // parentId throws NullPointerException here on the main thread.
                        if (parentId.equals("")) {
                            coreplayerView.commengtSuccess(true, viewType, 0);
                        } else {
                            coreplayerView.commengtSuccess(true, viewType, 1);
                        }
                    }
                });
    }


    /**
     * 删除评论
     *
     * @param viewType
     * @param parentId
     * @param commentId
     * @param videoId
     * @param memberId
     */
    public void deleteComment(int viewType, String parentId, String commentId, String videoId, String memberId) {
        // parentId is not sent; only commentId, videoId and memberId go into the body, and
        // parentId only chooses the 0 or 1 flag on success.
        Rest.getRestApi().deleteCommentRx(JsonUtils.deleteComment(commentId, videoId, memberId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscribe<Object>() {
                    @Override
                    protected void onSuccess(Object o) {
                        if (parentId.equals("")) {
                            coreplayerView.deleteComment(true, viewType, 0);
                        } else {
                            coreplayerView.deleteComment(true, viewType, 1);
                        }
                    }

                    @Override
                    protected void onFailed(int code, String message) {
                        super.onFailed(code, message);
                        // Failure always reports 1, whatever parentId is, so the flag carries
                        // meaning only when deleteSuccess is true.
                        coreplayerView.deleteComment(false, viewType, 1);
                    }
                });
    }

    /**
     * 关注用户
     *
     * @param publisherId
     * @param memberId
     */
    public void toFollowUser(String publisherId, String memberId) {
        // Follow and unfollow send the same body from postToFollowJson but report through separate
        // callbacks, followResult and followCancelResult, each with true on success and false on
        // failure.
        Rest.getRestApi().toPosetFollowUserRx(JsonUtils.postToFollowJson(publisherId, memberId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscribe<LikeCommentBean>() {
                    @Override
                    protected void onSuccess(LikeCommentBean o) {
                        coreplayerView.followResult(true);
                    }

                    @Override
                    protected void onFailed(int code, String message) {
                        super.onFailed(code, message);
                        coreplayerView.followResult(false);
                    }
                });

    }

    /**
     * 取消关注用户
     *
     * @param publisherId
     * @param memberId
     */
    public void toFollowCancelUser(String publisherId, String memberId) {
        Rest.getRestApi().toPosetFollowCancelUserRx(JsonUtils.postToFollowJson(publisherId, memberId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscribe<LikeCommentBean>() {
                    @Override
                    protected void onSuccess(LikeCommentBean o) {
                        coreplayerView.followCancelResult(true);
                    }

                    @Override
                    protected void onFailed(int code, String message) {
                        super.onFailed(code, message);
                        coreplayerView.followCancelResult(false);
                    }
                });
    }

    public void videoPlayNumber(String memberId, String videoId) {
        // Builds its body with the same getVideoDetail helper as the detail request; the response
        // is ignored and failures are left to RxSubscribe.
        Rest.getRestApi().videoPlayNumber(JsonUtils.getVideoDetail(memberId, videoId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscribe<Object>() {
                    @Override
                    protected void onSuccess(Object o) {

                    }
                });
    }

    /**
     * 获取视频详情
     *
     * @param memberId
     * @param videoId
     */
    public void getVideoDetail(String memberId, String videoId) {
        // Only success reaches the view, as a single VideoListBean.RecordsBean.
        Rest.getRestApi().getVideoDetail(JsonUtils.getVideoDetail(memberId, videoId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscribe<VideoListBean.RecordsBean>() {
                    @Override
                    protected void onSuccess(VideoListBean.RecordsBean recordsBean) {
                        coreplayerView.videoDetail(recordsBean);
                    }
                });
    }

    /**
     * 分享
     *
     * @param memberId
     * @param platform
     * @param videoId
     */
    public void shareVideo(String memberId, String platform, String videoId) {
        Rest.getRestApi().shareVideo(JsonUtils.postShareVideo(memberId, platform, videoId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscribe<Object>() {
                    @Override
                    protected void onSuccess(Object o) {
                        // On success the message is the fixed string "Success"; on failure it is
                        // the message passed to onFailed, together with false.
                        coreplayerView.shareVideoResult(true, "Success");
                    }

                    @Override
                    protected void onFailed(int code, String message) {
                        super.onFailed(code, message);
                        coreplayerView.shareVideoResult(false, message);
                    }
                });
    }
}
