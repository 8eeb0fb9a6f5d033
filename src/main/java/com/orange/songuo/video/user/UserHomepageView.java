/*
 * Callbacks that UserHomepagePresenter makes on the main thread: the video page and profile it
 * loaded, whether a follow or unfollow worked, and a share result tagged with its list position.
 */
package com.orange.songuo.video.user;

import com.orange.songuo.video.bean.VideoListBean;
import com.orange.songuo.video.personal.bean.PersonalUserBean;

public interface UserHomepageView {
    /**
     * 视频数据
     * */
    void userVideoDate(VideoListBean videoDate);

    /**
     * 用户信息
     * */
    void userMessage(PersonalUserBean userBean);

    /**
     * 关注用户
     * */
    void followResult(boolean isSuccess);

    /**
     * 取消关注用户
     * */
    void followCancelResult(boolean isSuccess);

    /**
     * 分享视频内容
     * */
    void shareVideoResult(boolean isSuccess, String message, int position);
}
