/*
 * Sends the search screen's network requests: search, like, cancel like and share. Each call
 * builds a JSON body with JsonUtils, subscribes on the io scheduler and delivers results on the
 * Android main thread. Search and share replies go back to the SearchResults view given to the
 * constructor. The like and cancel calls have empty success handlers.
 */
package com.orange.songuo.video.search;

import com.orange.songuo.video.api.Rest;
import com.orange.songuo.video.api.RxSubscribe;
import com.orange.songuo.video.bean.SearchVideoListBean;
import com.orange.songuo.video.comment.bean.LikeCommentBean;
import com.orange.songuo.video.mvp.presenter.BasePresenter;
import com.orange.songuo.video.utils.JsonUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class SearchResultsPresenter extends BasePresenter {
    private SearchView.SearchResults  searchResults;
    /**
     * Package-private; the view passed here receives every search and share callback this
     * presenter makes.
     */
    SearchResultsPresenter(SearchView.SearchResults  searchResults){
        this.searchResults=searchResults;
    }

    /**
     * 搜索视频和用户
     * @param current 当前页
     * @param pageSize 一页多少条
     * @param memberId 登录id
     * @param searchTitle 搜索名字
     */
    public void searchVideoAndUser(int current, int pageSize, String memberId, String searchTitle) {
        // A page reaches searchResultsDate; a failure reaches searchResultsFailed.
        Rest.getRestApi().getSearchVideoRx(JsonUtils.getSearchVideo(current,pageSize,memberId,searchTitle)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscribe<SearchVideoListBean>() {
                    @Override
                    protected void onSuccess(SearchVideoListBean searchVideoListBean) {
                            // Runs on the main thread because of observeOn, so the view may update
                            // its widgets directly.
                            searchResults.searchResultsDate(searchVideoListBean);
                    }

                    @Override
                    protected void onFailed(int code, String errorMsg) {
                        // RxSubscribe's own onFailed runs first, then the view is told so it can
                        // reset its state.
                        super.onFailed(code, errorMsg);
                        searchResults.searchResultsFailed();
                    }
                });
    }

    /**
     * 点赞给视频
     * @param sourceId 视频id
     * @param idmember 用户memberId
     */
    public void toLikeVideo(String sourceId, String idmember) {
        // The success handler is empty and there is no onFailed override, so the view hears
        // nothing either way.
        Rest.getRestApi().toVideoLikeRx(JsonUtils.postLikeVideoJson(sourceId,idmember)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscribe<LikeCommentBean>() {
                    @Override
                    protected void onSuccess(LikeCommentBean likeCommentBean) {
                    }
                });
    }
    /**
     * 分享视频
     * @param idmember 用户memberId
     * @param shareType 分享平台
     * @param sourceId 视频id
     */
    public void shareVideo(String idmember, String shareType,String sourceId,int position) {
        // position is passed through unchanged to shareVideoResult, so the view can tell which row
        // the result belongs to.
        Rest.getRestApi().shareVideo(JsonUtils.postShareVideo(idmember,shareType,sourceId)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscribe<Object>() {
                    @Override
                    protected void onSuccess(Object o) {
                        // Success always reports the fixed message "Success"; a failure passes
                        // errorMsg as it was received.
                        searchResults.shareVideoResult(true,"Success",position);
                    }
                    @Override
                    protected void onFailed(int code, String errorMsg) {
                        super.onFailed(code, errorMsg);
                        searchResults.shareVideoResult(false,errorMsg,position);
                    }
                });
    }
    /**
     * 取消视频点赞
     * @param idmember 用户memberId
     * @param sourceId 视频id
     */
    public void cancelVideoLike(String sourceId, String idmember) {
        // Builds its body with the same postLikeVideoJson call as toLikeVideo, with the same
        // argument order; only the endpoint differs.
        Rest.getRestApi().cancelVideoLike(JsonUtils.postLikeVideoJson(sourceId,idmember)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscribe<Object>() {
                    @Override
                    protected void onSuccess(Object o) {
                    }
                });
    }
}
