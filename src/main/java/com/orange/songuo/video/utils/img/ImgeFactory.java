/*
 * Loads images into ImageViews with Glide. getInstance returns one shared factory, and its create
 * method always returns the same loader. Each loader method builds request options (center crop
 * with optional rounded corners, or a circle crop), adds an optional placeholder, and starts the
 * load.
 */
package com.orange.songuo.video.utils.img;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.orange.songuo.video.utils.UiTools;

import java.io.File;

/**
 * 图片加载（Glide）
 */
public class ImgeFactory {
    private static final ImgeFactory INSTANCE = new ImgeFactory();
    private final ImgeLoader loader = new ImgeLoader();

    public static ImgeFactory getInstance() {
        return INSTANCE;
    }

    public ImgeLoader create() {
        return loader;
    }

    public static class ImgeLoader {

        private static RequestOptions options(int placeholder, int radius) {
            // radius is in dp and is converted with UiTools.dipToPx. CenterCrop runs before
            // RoundedCorners, so the corners are cut from the cropped image. A radius of 0 or less
            // gives a plain centerCrop.
            RequestOptions options = radius > 0
                    ? new RequestOptions().transform(new CenterCrop(), new RoundedCorners(UiTools.dipToPx(radius)))
                    : new RequestOptions().centerCrop();
            // A placeholder of 0 means no drawable, so neither a placeholder nor an error image is
            // set. Otherwise the same drawable shows while loading and after a failure.
            return placeholder != 0 ? options.placeholder(placeholder).error(placeholder) : options;
        }

        /** 圆角图片，radius 为 0 时不切角 */
        public void showCircleImage(Context context, String url, int placeholder, ImageView view, int radius) {
            Glide.with(context).load(url).apply(options(placeholder, radius)).into(view);
        }

        /** 圆形图片（头像） */
        public void showCircleTwoImage(Context context, String url, int placeholder, ImageView view) {
            // Crops the image to a circle; the optional placeholder is handled the same way as in
            // options.
            RequestOptions options = RequestOptions.circleCropTransform();
            if (placeholder != 0) {
                options = options.placeholder(placeholder).error(placeholder);
            }
            Glide.with(context).load(url).apply(options).into(view);
        }

        /** 本地文件圆角图片 */
        public void showCircleFileImage(Context context, String path, int placeholder, ImageView view, int radius) {
            // A null path is passed to Glide as null instead of being wrapped in a File.
            Glide.with(context).load(path == null ? null : new File(path)).apply(options(placeholder, radius)).into(view);
        }
    }
}
