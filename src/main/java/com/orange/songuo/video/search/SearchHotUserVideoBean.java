package com.orange.songuo.video.search;

import com.orange.songuo.video.bean.UserVideoListBean;

/**
 * 热门用户及其视频（与 UserVideoListBean 相同结构）
 */
public class SearchHotUserVideoBean extends UserVideoListBean {
}
