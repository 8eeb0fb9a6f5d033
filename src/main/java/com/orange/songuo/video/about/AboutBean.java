package com.orange.songuo.video.about;

/**
 * 关于我们 / 用户协议 / 客户服务 的文本内容
 */
public class AboutBean {

    private String content;

    public String getContent() {
        return content;
    }
}
