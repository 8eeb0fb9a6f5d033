/*
 * Plain holder of four public string fields for a user row: an image url, a name, and like and
 * share text. The no-argument constructor leaves all four null.
 */
package com.orange.songuo.video.follow.bean;

public class FollowBean {
    public String url;
    public String name;
    public String like;
    public String share;

    public FollowBean() {
    }

    public FollowBean(String url, String name, String like, String share) {
        this.url = url;
        this.name = name;
        this.like = like;
        this.share = share;
    }
}
