/*
 * Reports and clears the on-disk image cache that Glide uses. getCacheSize walks the cache folder
 * inside the app's cache directory, adds up the file lengths recursively and formats the total
 * with a 1024-based unit. clearImageDiskCache runs Glide's disk clear on a new thread and waits
 * for it to finish. getInstance hands out one shared instance.
 */
package com.orange.songuo.video.utils;

import android.content.Context;

import com.bumptech.glide.Glide;

import java.io.File;
import java.math.BigDecimal;

/**
 * Glide 图片缓存大小与清理
 */
public class GlideCacheUtil {
    private static final GlideCacheUtil INSTANCE = new GlideCacheUtil();

    public static GlideCacheUtil getInstance() {
        return INSTANCE;
    }

    /**
     * This is the folder name of Glide's default disk cache under context.getCacheDir(), and sizes
     * are measured only there.
     */
    private static File cacheDir(Context context) {
        return new File(context.getCacheDir(), "image_manager_disk_cache");
    }

    public String getCacheSize(Context context) {
        return formatSize(folderSize(cacheDir(context)));
    }

    /**
     * 清理磁盘缓存（Glide 要求在子线程执行）
     */
    public void clearImageDiskCache(final Context context) {
        // The application context is used so the worker thread keeps no reference to an activity.
        final Context app = context.getApplicationContext();
        Thread thread = new Thread(() -> Glide.get(app).clearDiskCache());
        thread.start();
        try {
            // Joining makes the method return only after the clear has finished, so a size read
            // right afterwards sees the emptied cache; the calling thread blocks meanwhile. If
            // interrupted, the flag is restored and the method returns early.
            thread.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /**
     * A null or missing path counts as 0 and a plain file gives its length. A folder sums its
     * children recursively, and an unlistable folder (listFiles returns null) adds 0.
     */
    private static long folderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += folderSize(child);
            }
        }
        return size;
    }

    private static String formatSize(double size) {
        String[] units = {"B", "KB", "MB", "GB"};
        int unit = 0;
        // Divides by 1024 while the value is at least 1024 and a larger unit remains, so GB is the
        // largest unit: 1536 bytes gives 1.5 KB, while 3 × 1024⁴ bytes stays at 3072 GB.
        while (size >= 1024 && unit < units.length - 1) {
            size /= 1024;
            unit++;
        }
        // The value is rounded half-up to one decimal and the unit is appended with no space, e.g.
        // "1.5KB"; an empty cache gives "0.0B".
        return new BigDecimal(size).setScale(1, BigDecimal.ROUND_HALF_UP).toPlainString() + units[unit];
    }
}
