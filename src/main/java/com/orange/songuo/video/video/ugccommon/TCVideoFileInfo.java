/*
 * Plain holder for one device video: its file path, its duration in milliseconds, and a selected
 * flag that the list adapter toggles and reads back.
 */
package com.orange.songuo.video.video.ugccommon;

/**
 * 设备上的一个视频（来自 MediaStore）
 */
public class TCVideoFileInfo {
    private String filePath;
    /** 时长，毫秒；MediaStore 读不出时为 0 */
    private long duration;
    private boolean selected;

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
