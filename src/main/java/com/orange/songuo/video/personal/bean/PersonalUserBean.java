/*
 * Profile response split into two nested objects: basic member details and counts. Both are read
 * only through getters. Nothing here gives them a value, so either is null when the response
 * leaves it out.
 */
package com.orange.songuo.video.personal.bean;

/**
 * 用户资料：基本信息和统计数据
 */
public class PersonalUserBean {

    /**
     * Null when the response has no such object; check it before reading fields.
     */
    private MemberBasicResponseBean memberBasicResponse;
    private MemberCollectResponseBean memberCollectResponse;

    public MemberBasicResponseBean getMemberBasicResponse() {
        return memberBasicResponse;
    }

    public MemberCollectResponseBean getMemberCollectResponse() {
        return memberCollectResponse;
    }

    /**
     * 基本信息：sex 0 女 / 1 男，isFollow 0 未关注 / 1 已关注，sn 为账号，birthday 为毫秒时间戳字符串
     */
    public static class MemberBasicResponseBean {
        /**
         * A missing id reads as 0.
         */
        private long memberId;
        private String nickname;
        private String icon;
        private String backgroundImage;
        private String signature;
        /**
         * A missing value reads as 0, which means not followed, so an absent field looks the same
         * as a real 0.
         */
        private int isFollow;
        /**
         * A missing value also reads as 0, so an absent sex looks the same as code 0.
         */
        private int sex;
        private String sn;
        /**
         * Kept as a string, so showing a date needs parsing, for example Long.parseLong and then
         * new Date. Null or non-numeric text must be handled first.
         */
        private String birthday;
        private String address;

        public long getMemberId() {
            return memberId;
        }

        public String getNickname() {
            return nickname;
        }

        public String getIcon() {
            return icon;
        }

        public String getBackgroundImage() {
            return backgroundImage;
        }

        public String getSignature() {
            return signature;
        }

        public int getIsFollow() {
            return isFollow;
        }

        public int getSex() {
            return sex;
        }

        public String getSn() {
            return sn;
        }

        public String getBirthday() {
            return birthday;
        }

        public String getAddress() {
            return address;
        }
    }

    /**
     * 统计数据：获赞、粉丝、分享、关注数，已发布和未发布的视频数
     */
    public static class MemberCollectResponseBean {
        /**
         * Every count here is an int; any count missing from the response reads as 0.
         */
        private int likeCount;
        private int fanCount;
        private int shareCount;
        private int followCount;
        private int sendVideoCount;
        private int outlineVideoCount;

        public int getLikeCount() {
            return likeCount;
        }

        public int getFanCount() {
            return fanCount;
        }

        public int getShareCount() {
            return shareCount;
        }

        public int getFollowCount() {
            return followCount;
        }

        public int getSendVideoCount() {
            return sendVideoCount;
        }

        public int getOutlineVideoCount() {
            return outlineVideoCount;
        }
    }
}
