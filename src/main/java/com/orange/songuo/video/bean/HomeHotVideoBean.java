/*
 * Reuses VideoListBean.RecordsBean by inheritance, so each hot record parses the same source,
 * video, member and tags fields, plus a hotComment object.
 */
package com.orange.songuo.video.bean;

import java.util.List;

/**
 * 首页热门榜视频列表，记录与 VideoListBean 相同，另带一条热门评论
 */
public class HomeHotVideoBean {

    private List<RecordsBean> records;

    public List<RecordsBean> getRecords() {
        return records;
    }

    /**
     * 热门视频记录：VideoListBean 的记录加上热门评论
     */
    public static class RecordsBean extends VideoListBean.RecordsBean {
        /**
         * Stays null when the response has no hotComment object.
         */
        private HotCommentBean hotComment;

        public HotCommentBean getHotComment() {
            return hotComment;
        }

        /**
         * 热门评论：评论内容和评论者昵称
         */
        public static class HotCommentBean {
            private String content;
            private String memberNickname;

            public String getContent() {
                return content;
            }

            public String getMemberNickname() {
                return memberNickname;
            }
        }
    }
}
