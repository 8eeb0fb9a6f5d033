/*
 * Callback for taps on a video list item's image and on its button.
 */
package com.orange.songuo.video.personal;

import com.orange.songuo.video.bean.VideoListBean;

public interface PersonalVideoMoreClickInterface {
    void imageOnClick(int position);

    void buttonOnClick(int position, VideoListBean.RecordsBean bean);
}
