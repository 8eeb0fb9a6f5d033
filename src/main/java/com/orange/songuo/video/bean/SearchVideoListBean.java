/*
 * Gson fills a found flag and one VideoListBean; callers check getIsSuccess to tell real results
 * from recommendations.
 */
package com.orange.songuo.video.bean;

/**
 * 视频搜索结果：isSuccess 1 搜到，0 没搜到（此时 searchResponse 为推荐视频）
 */
public class SearchVideoListBean {

    private int isSuccess;
    private VideoListBean searchResponse;

    public int getIsSuccess() {
        return isSuccess;
    }

    public VideoListBean getSearchResponse() {
        return searchResponse;
    }
}
