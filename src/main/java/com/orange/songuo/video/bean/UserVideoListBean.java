package com.orange.songuo.video.bean;

import java.util.List;

/**
 * 热门用户列表，每个用户带自己的视频列表
 */
public class UserVideoListBean {

    private List<RecordsBean> records;

    @Override
    public String toString() {
        return "UserVideoListBean{" +
                "records=" + records +
                '}';
    }

    public List<RecordsBean> getRecords() {
        return records;
    }

    public void setRecords(List<RecordsBean> records) {
        this.records = records;
    }

    /**
     * 一个热门用户及其视频
     */
    public static class RecordsBean {
        private UserBean user;
        private List<VideoListBean.RecordsBean> records;

        @Override
        public String toString() {
            return "RecordsBean{" +
                    "user=" + user +
                    ", records=" + (records == null ? "null" : records.size() + " videos") +
                    '}';
        }

        public UserBean getUser() {
            return user;
        }

        public List<VideoListBean.RecordsBean> getRecords() {
            return records;
        }

        public void setRecords(List<VideoListBean.RecordsBean> records) {
            this.records = records;
        }

        /**
         * 用户：id、昵称、头像
         */
        public static class UserBean {
            private long memberId;
            private String nickname;
            private String icon;

            @Override
            public String toString() {
                return "UserBean{" +
                        "memberId=" + memberId +
                        ", nickname='" + nickname + '\'' +
                        ", icon='" + icon + '\'' +
                        '}';
            }

            public long getMemberId() {
                return memberId;
            }

            public void setMemberId(long memberId) {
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
}
