/*
 * Decodes a bitmap from a Uri. try-with-resources closes the stream, and I/O or runtime failures
 * are logged and turned into a null result.
 */
package com.orange.songuo.video.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

/**
 * 图片读取
 */
public class BitmapFileSettingUtils {

    public static Bitmap getBitmapFromUri(Context context, Uri uri) {
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            // decodeStream also returns null for data it cannot decode, so a null result covers
            // both failure and undecodable content.
            return BitmapFactory.decodeStream(in);
        } catch (IOException | RuntimeException e) {
            LogUtils.e(e.toString());
            return null;
        }
    }
}
