/*
 * Row data for ChatListAdapter: avatar source, name and message count, as public strings filled by
 * the constructor and read directly.
 */
package com.orange.songuo.video.chat.bean;

public class ChatListBean {
    public String imgHead;
    public String name;

    public ChatListBean(String imgHead, String name, String chatNumber) {
        this.imgHead = imgHead;
        this.name = name;
        this.chatNumber = chatNumber;
    }

    public String chatNumber;
}
