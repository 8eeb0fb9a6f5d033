package com.tencent.liteav.basic.b;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads url into saveDir/fileName and reports through listener. An existing file at that
 * path is deleted before connecting, even if the request then fails.
 */
public class c extends a {
    // 上下文
    private Context            context;
    // 下载地址
    private String             url;
    // 保存目录
    private String             saveDir;
    // 保存文件名
    private String             fileName;
    // 下载回调
    private b                  listener;
    // 是否回调下载进度
    private boolean            showProgress;
    // 文件总长度
    private long               contentLength;
    // 已下载字节数
    private long               downloadedBytes;

    public c(Context context, String url, String saveDir, String fileName, b listener, boolean showProgress) {
        this.context = context;
        this.url = url;
        this.saveDir = saveDir;
        this.fileName = fileName;
        this.listener = listener;
        this.showProgress = showProgress;
    }

    @Override
    public void run() {
        HttpURLConnection connection = null;
        InputStream inputStream = null;
        FileOutputStream fos = null;

        // On rejection, a() reports a null file and null exception, then drops listener, so this
        // instance reports nothing afterwards. Both http and https URLs pass the prefix check.
        if (!com.tencent.liteav.basic.util.a.a(context) || TextUtils.isEmpty(url)
                || TextUtils.isEmpty(saveDir) || TextUtils.isEmpty(fileName)
                || !url.startsWith("http")) {
            a(null, 0);
            return;
        }

        // 检测本地路径
        File dir = new File(saveDir);
        if (!dir.exists()) {
            dir.mkdirs();
        } else if (dir.isFile()) {
            if (listener != null) {
                listener.a(dir, null);
                return;
            }
        }

        File file = new File(saveDir + File.separator + fileName);
        int status = 0;
        Exception exception = null;

        try {
            // 1.判断下载路径是否需要重新生成新文件
            if (file.exists()) {
                file.delete();
            }
            file.createNewFile();

            // 2.连接服务器
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(30 * 1000);
            connection.setReadTimeout(30 * 1000);
            connection.setDoInput(true);
            connection.setRequestMethod("GET");

            status = connection.getResponseCode();
            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                // Progress mode divides by contentLength, so it needs a positive Content-Length.
                // A -1 length from a chunked response stops here.
                if (showProgress) {
                    contentLength = connection.getContentLength();
                    if (contentLength <= 0) {
                        if (listener != null) {
                            listener.a(file, null);
                        }
                        return;
                    }

                    if (!com.tencent.liteav.basic.util.a.a(contentLength)) {
                        if (listener != null) {
                            listener.a(file, null);
                        }
                        return;
                    }
                }

                inputStream = connection.getInputStream();
                byte[] buffer = new byte[1024 * 8];
                int length = -1;
                downloadedBytes = 0;
                fos = new FileOutputStream(file);
                while ((length = inputStream.read(buffer)) != -1) {
                    fos.write(buffer, 0, length);
                    if (showProgress) {
                        // Progress is computed before and after each chunk and reported only when
                        // the integer changes. For example, with contentLength=100000,
                        // downloadedBytes going from 8192 to 16384 reports 16.
                        int percent = (int) (downloadedBytes * 100 / contentLength);
                        downloadedBytes += length;
                        int newPercent = (int) (downloadedBytes * 100 / contentLength);
                        if (percent != newPercent && listener != null) {
                            listener.a(newPercent);
                        }
                    }
                }
                fos.flush();
                if (listener != null) {
                    // 100 is sent even when progress mode is off.
                    listener.a(100);
                    listener.a(file);
                }
            } else {
                exception = new d("http status got exception. code = " + status);
            }
        } catch (Exception e) {
            exception = e;
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                }

                if (inputStream != null) {
                    inputStream.close();
                }

                if (connection != null) {
                    connection.disconnect();
                }

                // This runs after the streams close, including after the early returns inside the
                // try block.
                if (listener != null) {
                    listener.a();
                }
            } catch (IOException e) {

            }
        }

        // A failure reports the created file with the exception that stopped it. status stays 0
        // if the connection threw before a response.
        if (status != HttpURLConnection.HTTP_OK || exception != null) {
            if (listener != null) {
                listener.a(file, exception);
            }
        }
    }

    private void a(Exception exception, int status) {
        if (listener != null) {
            listener.a(null, exception);
        }
        listener = null;
    }
}
