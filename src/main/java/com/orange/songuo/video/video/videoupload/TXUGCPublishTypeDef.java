/*
 * Holds the input, result and callback types of TXUGCPublish, together with its return and result
 * codes.
 */
package com.orange.songuo.video.video.videoupload;

/**
 * 视频上传的参数、结果和回调
 */
public class TXUGCPublishTypeDef {
    /**
     * Returned by publishVideo once the upload thread has started; as a retCode it is whatever
     * code the service answered.
     */
    public static final int PUBLISH_RESULT_OK = 0;
    /** 参数不全或文件不存在 */
    public static final int PUBLISH_RESULT_PARAM_ERROR = 1000;
    /** 上传请求失败（网络或服务的回答） */
    public static final int PUBLISH_RESULT_UPLOAD_FAILED = 1001;

    public static class TXPublishParam {
        /** 服务器发的上传签名 */
        public String signature;
        public String videoPath;
        /** 可以为空：不传封面 */
        public String coverPath;
        /**
         * When null, TXUGCPublish sends the video file's own name.
         */
        public String fileName;
    }

    public static class TXPublishResult {
        /** 0 成功 */
        public int retCode;
        public String videoId;
        public String videoURL;
        public String coverURL;
    }

    /**
     * 回调都在主线程
     */
    public interface ITXVideoPublishListener {
        void onPublishProgress(long uploadBytes, long totalBytes);

        void onPublishComplete(TXPublishResult result);
    }
}
