/*
 * Describes one page of videos as Gson reads it. Each record bundles the work (SourceBean), the
 * playable file (VideoBean), the author (MemberBean) and its tags. Field names are the JSON keys,
 * and the same classes are also written into and read back from an Intent, so a renamed field
 * changes both the server mapping and that payload. Besides the four record parts, only the work's
 * like count, share count and like state have setters.
 */
package com.orange.songuo.video.bean;

import java.util.List;

/**
 * 视频列表（分页），每条记录包含作品信息、视频文件、作者和标签
 */
public class VideoListBean {

    /**
     * Null if the response has no records key; an empty page gives an empty list.
     */
    private List<RecordsBean> records;

    public List<RecordsBean> getRecords() {
        return records;
    }

    /**
     * 一条视频记录；会被 Gson 序列化后放进 Intent 传给播放页
     */
    public static class RecordsBean {
        /**
         * Each part stays null if the response omits that object.
         */
        private SourceBean source;
        private VideoBean video;
        private MemberBean member;
        private List<TagsBean> tags;

        public SourceBean getSource() {
            return source;
        }

        public void setSource(SourceBean source) {
            this.source = source;
        }

        public VideoBean getVideo() {
            return video;
        }

        public void setVideo(VideoBean video) {
            this.video = video;
        }

        public MemberBean getMember() {
            return member;
        }

        public void setMember(MemberBean member) {
            this.member = member;
        }

        public List<TagsBean> getTags() {
            return tags;
        }

        public void setTags(List<TagsBean> tags) {
            this.tags = tags;
        }

        /**
         * 作品信息：isLike 0/1 是否已点赞，isHot "0"/"1" 是否热门，secrecy 0 私密 / 1 公开
         */
        public static class SourceBean {
            private long sourceId;
            private String title;
            private String content;
            private String address;
            /**
             * likeCount, shareCount and isLike can be changed locally through their setters;
             * commentCount cannot.
             */
            private int likeCount;
            private int commentCount;
            private int shareCount;
            /**
             * isLike is an int 0/1 but isHot is a String "0"/"1", so compare isHot with equals,
             * not ==.
             */
            private int isLike;
            private String isHot;
            private int secrecy;

            public long getSourceId() {
                return sourceId;
            }

            public String getTitle() {
                return title;
            }

            public String getContent() {
                return content;
            }

            public String getAddress() {
                return address;
            }

            public int getLikeCount() {
                return likeCount;
            }

            public void setLikeCount(int likeCount) {
                this.likeCount = likeCount;
            }

            public int getCommentCount() {
                return commentCount;
            }

            public int getShareCount() {
                return shareCount;
            }

            public void setShareCount(int shareCount) {
                this.shareCount = shareCount;
            }

            public int getIsLike() {
                return isLike;
            }

            /**
             * Setting isLike does not touch likeCount. A like toggle has to update both, for
             * example isLike 0 to 1 together with likeCount 10 to 11.
             */
            public void setIsLike(int isLike) {
                this.isLike = isLike;
            }

            public String getIsHot() {
                return isHot;
            }

            public int getSecrecy() {
                return secrecy;
            }
        }

        /**
         * 视频文件：封面、播放地址、名称
         */
        public static class VideoBean {
            /**
             * Carries its own sourceId alongside SourceBean's; nothing here checks that the two
             * agree.
             */
            private long sourceId;
            private String coverUrl;
            private String videoUrl;
            private String videoName;

            public long getSourceId() {
                return sourceId;
            }

            public String getCoverUrl() {
                return coverUrl;
            }

            public String getVideoUrl() {
                return videoUrl;
            }

            public String getVideoName() {
                return videoName;
            }
        }

        /**
         * 作者：isFollow 0 未关注 / 1 已关注
         */
        public static class MemberBean {
            /**
             * isFollow has no setter, so a follow change cannot be stored back on this record.
             */
            private long memberId;
            private String nickname;
            private String icon;
            private int isFollow;

            public long getMemberId() {
                return memberId;
            }

            public String getNickname() {
                return nickname;
            }

            public String getIcon() {
                return icon;
            }

            public int getIsFollow() {
                return isFollow;
            }
        }

        /**
         * 视频标签
         */
        public static class TagsBean {
            /**
             * Only the tag name is read from each tag object.
             */
            private String tagName;

            public String getTagName() {
                return tagName;
            }
        }
    }
}
