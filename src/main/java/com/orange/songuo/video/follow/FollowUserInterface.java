package com.orange.songuo.video.follow;

import com.orange.songuo.video.follow.bean.FollowUserBean;

/**
 * View callbacks through which FollowUserPresenter delivers a loaded page of followed users, or
 * tells that a page request failed.
 */
public interface FollowUserInterface {

    void followUserList(FollowUserBean userBean);

    void followUserFailed();
}
