/*
 * Results that ChatPresenter passes back: a video detail or failure, a user profile or failure,
 * and the can-send flag as a string.
 */
package com.orange.songuo.video.chat;

import com.orange.songuo.video.bean.VideoListBean;
import com.orange.songuo.video.personal.bean.PersonalUserBean;

/**
 * 聊天操作的接口
 */

public interface ChatInterface {
    void getVideoDitailSuccess(VideoListBean.RecordsBean mBean);

    void getVideoDetailError();

    void getUserDetailSuccess(PersonalUserBean mPersonalUserBean);

    void getUserDetailError();

    void getCanSendMessage(String can);
}
