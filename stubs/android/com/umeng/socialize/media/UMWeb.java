/*
 * Stand-in for the Umeng social SDK's web-link share content (share service): only the link is
 * kept; nothing shows the title, text or thumbnail.
 */
package com.umeng.socialize.media;

public class UMWeb {
    private final String url;

    public UMWeb(String url) {
        this.url = url;
    }

    public String toUrl() {
        return url;
    }

    public void setTitle(String title) {
    }

    public void setDescription(String description) {
    }

    public void setThumb(UMImage thumb) {
    }
}
