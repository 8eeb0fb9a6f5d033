/*
 * Callback contract through which the comment list adapters hand reply, like, unlike and
 * open-thread taps to their host.
 */
package com.orange.songuo.video.liteav.adapter;

public interface CommentInterface {

    interface CommentAll{
        void toPublishComment(String parentId,String replyCommentId);
        void toLikeComment(String commentId);
        void cancelComment(String commentId);
        void checkAllComment(String parentId);
    }

}
