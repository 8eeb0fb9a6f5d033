/*
 * Helpers for picking videos: a video with no duration counts as damaged, an error dialog can be
 * shown, and milliseconds are formatted as minutes and seconds.
 */
package com.orange.songuo.video.video.ugccommon;

import android.app.Activity;

import com.orange.songuo.video.utils.DialogUtil;

import java.util.Locale;

/**
 * 选视频时的检查与提示
 */
public class TCVideoEditUtil {

    /**
     * 媒体库读不出时长的视频算作损坏
     */
    public static boolean isVideoDamaged(TCVideoFileInfo info) {
        return info.getDuration() <= 0;
    }

    public static void showErrorDialog(Activity activity, String message) {
        DialogUtil.showDialog(activity, "无法编辑", message, null);
    }

    /**
     * 时长文字，如 75000 毫秒为 "01:15"
     */
    public static String duration(long millis) {
        long seconds = millis / 1000;
        // Minutes are not rolled over into hours and leftover milliseconds are dropped: 3,725,000
        // ms gives "62:05", and 1,999 ms gives "00:01".
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
