/*
 * Gson reads one page of replies under a comment. parentId ties each reply to its comment, and
 * replyCommentNickname names who was answered. Like count and like state are the only settable
 * fields.
 */
package com.orange.songuo.video.comment.bean;

import java.util.List;

/**
 * 某条评论下的全部回复（分页）
 */
public class CommentThisBean {

    private List<RecordsBean> records;

    public List<RecordsBean> getRecords() {
        return records;
    }

    /**
     * 一条回复：parentId 为所属的评论，replyCommentNickname 为被回复者昵称（直接回复评论时为 ""），
     * gmtCreate 为毫秒时间戳字符串，isLike 0/1 是否已点赞
     */
    public static class RecordsBean {
        private long commentId;
        private long parentId;
        /**
         * sourceId arrives as a String here, unlike the long in CommentBean.
         */
        private String sourceId;
        private long memberId;
        private String memberIcon;
        private String memberNickname;
        /**
         * Check for the empty string to tell a direct reply to the comment from a reply to another
         * reply.
         */
        private String replyCommentNickname;
        private String content;
        private int likeCount;
        private int isLike;
        /**
         * Same millisecond-string format as in CommentBean, so it needs parsing before use as a
         * time.
         */
        private String gmtCreate;

        public long getCommentId() {
            return commentId;
        }

        public long getParentId() {
            return parentId;
        }

        public String getSourceId() {
            return sourceId;
        }

        public long getMemberId() {
            return memberId;
        }

        public String getMemberIcon() {
            return memberIcon;
        }

        public String getMemberNickname() {
            return memberNickname;
        }

        public String getReplyCommentNickname() {
            return replyCommentNickname;
        }

        public String getContent() {
            return content;
        }

        public int getLikeCount() {
            return likeCount;
        }

        public void setLikeCount(int likeCount) {
            this.likeCount = likeCount;
        }

        public int getIsLike() {
            return isLike;
        }

        public void setIsLike(int isLike) {
            this.isLike = isLike;
        }

        public String getGmtCreate() {
            return gmtCreate;
        }
    }
}
