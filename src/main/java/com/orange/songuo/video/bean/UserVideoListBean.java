/*
 * Gson parses a list of users, each paired with a list of VideoListBean records; the toString
 * methods give a compact log form.
 */
package com.orange.songuo.video.bean;

import java.util.List;

/**
 * 热门用户列表，每个用户带自己的视频列表
 */
public class UserVideoListBean {

    private List<RecordsBean> records;

    @Override
    public String toString() {
        // Each element prints through RecordsBean.toString, so video lists appear as counts.
        return "UserVideoListBean{" +
                "records=" + records +
                '}';
    }

    public List<RecordsBean> getRecords() {
        return records;
    }

    /**
     * 一个热门用户及其视频
     */
    public static class RecordsBean {
        private UserBean user;
        private List<VideoListBean.RecordsBean> records;

        @Override
        public String toString() {
            // Prints only the video count and handles null, so a user with three videos logs as
            // records=3 videos instead of every record.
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

        /**
         * 用户：id、昵称、头像
         */
        public static class UserBean {
            /**
             * memberId is a long here, like in VideoListBean's MemberBean.
             */
            private long memberId;
            private String nickname;
            private String icon;

            @Override
            public String toString() {
                // Example output: UserBean{memberId=5, nickname='a', icon='b'}; a null nickname
                // prints as 'null'.
                return "UserBean{" +
                        "memberId=" + memberId +
                        ", nickname='" + nickname + '\'' +
                        ", icon='" + icon + '\'' +
                        '}';
            }

            public long getMemberId() {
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
}
