/*
 * Carries one search-recommended video as eight public string fields, which callers fill either
 * through the full constructor or by assigning them after the empty one.
 */
package com.orange.songuo.video.search.bean;

public class SearchRecommendBean {

    public String video_url;
    public String icon_url;
    public String video_title;
    public String video_description;
    public String like;
    public String comment;
    public String forward;
    public String locate;

    /**
     * Leaves every field null until the caller assigns it.
     */
    public SearchRecommendBean() {
    }

    /**
     * Takes its arguments in the same order as the fields are declared.
     */
    public SearchRecommendBean(String video_url, String icon_url, String video_title,
                               String video_description, String like, String comment,
                               String forward, String locate) {
        this.video_url = video_url;
        this.icon_url = icon_url;
        this.video_title = video_title;
        this.video_description = video_description;
        this.like = like;
        this.comment = comment;
        this.forward = forward;
        this.locate = locate;
    }
}
