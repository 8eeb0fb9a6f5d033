/*
 * Callbacks for a tapped button by type, and for liking or unliking a video by its source id.
 */
package com.orange.songuo.video.user;

public interface UserHomepageClickInterface {

    /**
     * 点击事件按钮
     * */
    void buttonOnClick(int type);

    /**
     * 点赞视频
     * */
    void toLikeVideo(String sourceId);

    /**
     * 取消点赞视频
     * */
    void cancelLikeVideo(String sourceId);
}
