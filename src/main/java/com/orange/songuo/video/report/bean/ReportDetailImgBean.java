/*
 * Holds the Uri of one image chosen for a report; the image list adapter reads the public field
 * directly.
 */
package com.orange.songuo.video.report.bean;

import android.net.Uri;

/**
 * @Description : 举报页面上传图片的bean
 */
public class ReportDetailImgBean {
    public Uri imgPath;
    public ReportDetailImgBean(Uri imgPath) {
        this.imgPath = imgPath;
    }
}
