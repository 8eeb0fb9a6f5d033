/*
 * Defines the callbacks CoreplayerPresenter uses to hand request results back to the screen; the
 * presenter calls them on the Android main thread.
 */
package com.orange.songuo.video.liteav;

import com.orange.songuo.video.bean.VideoListBean;
import com.orange.songuo.video.comment.bean.CommentBean;
import com.orange.songuo.video.comment.bean.CommentThisBean;

public interface CoreplayerView {
    void commentDataHot(CommentBean commentDataHot, int type);

    void commentDataFailed(int type);

    void commentAllDataHot(CommentThisBean commentAllDataHot, int type);

    void likeVideoResult(boolean likeResult);

    /**
     * commentAll is 0 for a top-level comment and 1 for a reply.
     */
    void commengtSuccess(boolean commentSuccess, int viewType, int commentAll);

    /**
     * commentAll follows the same 0 and 1 meaning as commengtSuccess on success; failures reported
     * by CoreplayerPresenter always pass 1.
     */
    void deleteComment(boolean deleteSuccess, int viewType, int commentAll);

    void followResult(boolean followSuccess);

    void followCancelResult(boolean followCancel);

    void videoDetail(VideoListBean.RecordsBean recordsBean);

    void shareVideoResult(boolean shareSuccess, String message);
}
