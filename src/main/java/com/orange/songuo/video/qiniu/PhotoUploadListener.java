/*
 * Receives upload results: the URL list when every file succeeds, or failure text.
 */
package com.orange.songuo.video.qiniu;

import java.util.List;

/**
 * 描述：七牛云存储图片上传回调
*/
public interface PhotoUploadListener {
    void onSuccess(List<String> resultUrls);

    void onFail(String desc);
}
