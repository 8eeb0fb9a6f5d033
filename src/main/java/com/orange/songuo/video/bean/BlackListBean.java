/*
 * Gson maps the JSON keys records, memberId, nickname and icon onto these fields by name, so
 * renaming a field breaks parsing.
 */
package com.orange.songuo.video.bean;

import java.util.List;

/**
 * 黑名单列表（分页）
 */
public class BlackListBean {

    private List<RecordsBean> records;

    public List<RecordsBean> getRecords() {
        return records;
    }

    /**
     * 被拉黑的用户：id、昵称、头像
     */
    public static class RecordsBean {
        /**
         * memberId is a String here, while the video and user beans use long.
         */
        private String memberId;
        private String nickname;
        private String icon;

        public String getMemberId() {
            return memberId;
        }

        public String getNickname() {
            return nickname;
        }

        public String getIcon() {
            return icon;
        }
    }
}
