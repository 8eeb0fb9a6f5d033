/*
 * Gson reads one page of comments. Each record holds the commenter, the text, the like state and
 * at most one reply preview in sub. Like count and like state are the only fields with setters.
 */
package com.orange.songuo.video.comment.bean;

import java.util.List;

/**
 * 视频评论列表（分页，最新或最热）
 */
public class CommentBean {

    private List<RecordsBean> records;

    public List<RecordsBean> getRecords() {
        return records;
    }

    /**
     * 一条评论：gmtCreate 为毫秒时间戳字符串，isLike 0/1 是否已点赞，sub 为一条回复预览（可为空）
     */
    public static class RecordsBean {
        private long commentId;
        /**
         * sourceId is a long here but a String in CommentThisBean.
         */
        private long sourceId;
        private long memberId;
        private String memberIcon;
        private String memberNickname;
        private String content;
        private int likeCount;
        private int isLike;
        /**
         * A String, not a number: parse it, for example with Long.parseLong, before treating it as
         * epoch milliseconds; a non-numeric value would throw.
         */
        private String gmtCreate;
        private SubBean sub;

        public long getCommentId() {
            return commentId;
        }

        public long getSourceId() {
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

        public String getContent() {
            return content;
        }

        public int getLikeCount() {
            return likeCount;
        }

        /**
         * setLikeCount and setIsLike are independent; liking a comment that has 4 likes means
         * calling setIsLike(1) and setLikeCount(5).
         */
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

        public SubBean getSub() {
            return sub;
        }

        /**
         * 回复预览：回复者头像、昵称和内容
         */
        public static class SubBean {
            /**
             * Holds only display fields and no id, so this object alone cannot identify which
             * reply the preview shows.
             */
            private String memberIcon;
            private String memberNickname;
            private String content;

            public String getMemberIcon() {
                return memberIcon;
            }

            public String getMemberNickname() {
                return memberNickname;
            }

            public String getContent() {
                return content;
            }
        }
    }
}
