package com.orange.songuo.video.follow;

import com.orange.songuo.video.follow.bean.FollowUserBean;

/**
 * View callback through which FollowUserPresenter delivers a loaded page of followed users.
 */
public interface FollowUserInterface {

    void followUserList(FollowUserBean userBean);
}
