/*
 * Holds one hot-range item's display data as public string fields, so the like, comment and
 * forward counts are stored as text. The empty constructor leaves every field null, and the other
 * constructor assigns its eight arguments in order.
 */
package com.orange.songuo.video.home.bean;

public class HotRangeBean {

    public String video_url;
    public String icon_url;
    public String video_title;
    public String video_description;
    public String like;
    public String comment;
    public String forward;
    public String locate;

    public HotRangeBean() {
    }

    public HotRangeBean(String video_url, String icon_url, String video_title, String video_description, String like, String comment, String forward, String locate) {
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
