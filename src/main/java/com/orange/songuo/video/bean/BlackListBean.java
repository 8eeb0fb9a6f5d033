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

    public void setRecords(List<RecordsBean> records) {
        this.records = records;
    }

    /**
     * 被拉黑的用户：id、昵称、头像
     */
    public static class RecordsBean {
        private String memberId;
        private String nickname;
        private String icon;

        public String getMemberId() {
            return memberId;
        }

        public void setMemberId(String memberId) {
            this.memberId = memberId;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }
    }
}
