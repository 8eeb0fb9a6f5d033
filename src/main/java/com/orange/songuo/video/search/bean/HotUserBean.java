/*
 * Carries one user's head image, name and video strings as public fields, all set by the
 * constructor.
 */
package com.orange.songuo.video.search.bean;

import java.util.List;

public class HotUserBean {

    public String img_head;
    public String name;
    public List<String> video;

    public HotUserBean(String img_head, String name, List<String> video) {
        this.img_head = img_head;
        this.name = name;
        this.video = video;
    }
}
