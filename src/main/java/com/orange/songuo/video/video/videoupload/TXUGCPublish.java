/*
 * Uploads a video file and an optional cover to the upload service as one multipart POST, and
 * reports progress and the outcome to a listener on the main thread. publishVideo checks the
 * parameters and builds the form. Its fileBody parts post progress as their bytes are written, and
 * the blocking call runs on a new thread. complete turns the service's JSON answer, or a failure
 * code, into a TXPublishResult. Every callback goes through mMainHandler, so the progress posts
 * made while the body is written arrive before the completion posted after the call returns.
 */
package com.orange.songuo.video.video.videoupload;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import org.json.JSONObject;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;

/**
 * 把视频和封面连同上传签名发到点播的上传服务（multipart：signature、customId、fileName、video、cover），
 * 回报进度和结果（视频 id、视频地址、封面地址）。系统属性 songuo.upload.host（host:port）可指向其他上传服务器（http）
 */
public class TXUGCPublish {
    /**
     * One client is shared by every instance, so uploads reuse its connection pool.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private final String mCustomId;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    /**
     * Read on the main thread when each posted callback runs, so a listener set or cleared after
     * publishVideo decides who gets the later callbacks; with none set they are dropped.
     */
    private TXUGCPublishTypeDef.ITXVideoPublishListener mListener;

    public TXUGCPublish(Context context, String customId) {
        mCustomId = customId;
    }

    public void setListener(TXUGCPublishTypeDef.ITXVideoPublishListener listener) {
        mListener = listener;
    }

    /**
     * 在后台上传；返回 0 表示已开始。参数不全或视频文件不存在时返回错误码，结果也会回调
     */
    public int publishVideo(TXUGCPublishTypeDef.TXPublishParam param) {
        // A null param or videoPath gives null here, so the check below reports PARAM_ERROR
        // instead of throwing.
        File video = param == null || param.videoPath == null ? null : new File(param.videoPath);
        if (video == null || !video.isFile() || TextUtils.isEmpty(param.signature)) {
            // The error is returned and also delivered through onPublishComplete, which is posted
            // and so arrives after this method has returned.
            complete(TXUGCPublishTypeDef.PUBLISH_RESULT_PARAM_ERROR, null);
            return TXUGCPublishTypeDef.PUBLISH_RESULT_PARAM_ERROR;
        }
        File cover = TextUtils.isEmpty(param.coverPath) ? null : new File(param.coverPath);
        // A cover path that is not an existing file is dropped without error, and the upload goes
        // on with no cover part.
        if (cover != null && !cover.isFile()) {
            cover = null;
        }
        // Take a 10,000,000-byte video and a 200,000-byte cover: total is 10,200,000, and the
        // cover's progress starts at offset 10,000,000, so the count keeps rising across both
        // parts.
        long total = video.length() + (cover == null ? 0 : cover.length());
        // When param.fileName is null, the video file's own name is sent as fileName.
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("signature", param.signature)
                .addFormDataPart("customId", mCustomId)
                .addFormDataPart("fileName", param.fileName == null ? video.getName() : param.fileName)
                .addFormDataPart("video", video.getName(), fileBody(video, 0, total));
        if (cover != null) {
            body.addFormDataPart("cover", cover.getName(), fileBody(cover, video.length(), total));
        }
        String host = System.getProperty("songuo.upload.host");
        // Only the scheme and host change with the property; the path /vod/upload is the same
        // either way.
        String url = (host == null ? "https://vod2.qcloud.com" : "http://" + host) + "/vod/upload";
        Request request = new Request.Builder().url(url).post(body.build()).build();
        new Thread(() -> {
            try (Response response = CLIENT.newCall(request).execute()) {
                // retCode is the JSON code field whatever the HTTP status; a body that is not JSON
                // or has no code throws and ends as UPLOAD_FAILED below.
                JSONObject json = new JSONObject(response.body().string());
                complete(json.getInt("code"), json.optJSONObject("data"));
            } catch (Exception e) {
                complete(TXUGCPublishTypeDef.PUBLISH_RESULT_UPLOAD_FAILED, null);
            }
        }).start();
        // 0 only means the upload thread was started; the real outcome comes in onPublishComplete.
        return TXUGCPublishTypeDef.PUBLISH_RESULT_OK;
    }

    private void complete(int code, JSONObject data) {
        TXUGCPublishTypeDef.TXPublishResult result = new TXUGCPublishTypeDef.TXPublishResult();
        result.retCode = code;
        if (data != null) {
            // optString gives empty strings for missing keys; when data is null, as on the
            // parameter-error and upload-failure paths, the three fields stay null.
            result.videoId = data.optString("fileId");
            result.videoURL = data.optString("videoUrl");
            result.coverURL = data.optString("coverUrl");
        }
        mMainHandler.post(() -> {
            if (mListener != null) {
                mListener.onPublishComplete(result);
            }
        });
    }

    /**
     * 文件内容；每写出一块报一次进度（offset 为之前各部分的字节数）
     */
    private RequestBody fileBody(File file, long offset, long total) {
        return new RequestBody() {
            @Override
            public MediaType contentType() {
                return MediaType.parse("application/octet-stream");
            }

            @Override
            public long contentLength() {
                // Gives the multipart body an exact length, which must match the bytes writeTo
                // streams.
                return file.length();
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                long done = 0;
                long read;
                try (Source source = Okio.source(file)) {
                    // Reads at most 64 KiB per pass straight into the sink's buffer, and flushes
                    // each chunk before counting it, so progress follows bytes pushed out rather
                    // than bytes merely buffered.
                    while ((read = source.read(sink.buffer(), 64 * 1024)) != -1) {
                        sink.flush();
                        done += read;
                        // Copied into a final local for the posted lambda; if every read fills 64
                        // KiB, the cover's third chunk reports offset + 196,608.
                        long uploaded = offset + done;
                        mMainHandler.post(() -> {
                            if (mListener != null) {
                                mListener.onPublishProgress(uploaded, total);
                            }
                        });
                    }
                }
            }
        };
    }
}
