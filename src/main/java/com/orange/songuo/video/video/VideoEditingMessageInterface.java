/*
 * Callbacks through which VideoEditingMessagePresenter hands results back to the screen on the
 * main thread: upload and edit outcomes as booleans, plus video detail, tags, user profile and
 * upload signature.
 */
package com.orange.songuo.video.video;

import com.orange.songuo.video.bean.TageBean;
import com.orange.songuo.video.bean.VideoListBean;
import com.orange.songuo.video.personal.bean.PersonalUserBean;

public interface VideoEditingMessageInterface {

    public void videoUpload(boolean success);

    public void videoChange(boolean success);

    public void videoDetail(VideoListBean.RecordsBean recordsBean);

    public void getTages(TageBean tageBean);

    public void userMessage(PersonalUserBean bean);

    public void getVideoSingTure(String signature);
}
