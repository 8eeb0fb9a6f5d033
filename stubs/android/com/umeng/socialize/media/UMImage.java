/*
 * Stand-in for the Umeng social SDK's image share content (share service): an image by URL.
 */
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    public UMImage(Context context, String url) {
    }
}
