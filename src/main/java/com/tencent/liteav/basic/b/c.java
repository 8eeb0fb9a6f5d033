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
 * Downloads url c into d/e and reports through f. An existing file at that path is deleted before
 * connecting, even if the request then fails.
 */
public class c extends a {
    // 上下文
    private Context            b;
    // 下载地址
    private String             c;
    // 保存目录
    private String             d;
    // 保存文件名
    private String             e;
    // 下载回调
    private b                  f;
    // 是否回调下载进度
    private boolean            i;
    // 文件总长度
    private long               g;
    // 已下载字节数
    private long               h;

    public c(Context context, String url, String saveDir, String fileName, b listener, boolean showProgress) {
        this.b = context;
        this.c = url;
        this.d = saveDir;
        this.e = fileName;
        this.f = listener;
        this.i = showProgress;
    }

    @Override
    public void run() {
        HttpURLConnection connection = null;
        InputStream inputStream = null;
        FileOutputStream fos = null;

        // On rejection, a() reports a null file and null exception, then drops f, so this instance
        // reports nothing afterwards. Both http and https URLs pass the prefix check.
        if (!com.tencent.liteav.basic.util.a.a(b) || TextUtils.isEmpty(c)
                || TextUtils.isEmpty(d) || TextUtils.isEmpty(e)
                || !c.startsWith("http")) {
            a(null, 0);
            return;
        }

        // 检测本地路径
        File dir = new File(d);
        if (!dir.exists()) {
            dir.mkdirs();
        } else if (dir.isFile()) {
            if (f != null) {
                f.a(dir, null);
                return;
            }
        }

        File file = new File(d + File.separator + e);
        int status = 0;
        Exception exception = null;

        try {
            // 1.判断下载路径是否需要重新生成新文件
            if (file.exists()) {
                file.delete();
            }
            file.createNewFile();

            // 2.连接服务器
            connection = (HttpURLConnection) new URL(c).openConnection();
            connection.setConnectTimeout(30 * 1000);
            connection.setReadTimeout(30 * 1000);
            connection.setDoInput(true);
            connection.setRequestMethod("GET");

            status = connection.getResponseCode();
            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                // Progress mode divides by g, so it needs a positive Content-Length. A -1 length
                // from a chunked response stops here.
                if (i) {
                    g = connection.getContentLength();
                    if (g <= 0) {
                        if (f != null) {
                            f.a(file, null);
                        }
                        return;
                    }

                    if (!com.tencent.liteav.basic.util.a.a(g)) {
                        if (f != null) {
                            f.a(file, null);
                        }
                        return;
                    }
                }

                inputStream = connection.getInputStream();
                byte[] buffer = new byte[1024 * 8];
                int length = -1;
                h = 0;
                fos = new FileOutputStream(file);
                while ((length = inputStream.read(buffer)) != -1) {
                    fos.write(buffer, 0, length);
                    if (i) {
                        // Progress is computed before and after each chunk and reported only when
                        // the integer changes. For example, with g=100000, h going from 8192 to
                        // 16384 reports 16.
                        int percent = (int) (h * 100 / g);
                        h += length;
                        int newPercent = (int) (h * 100 / g);
                        if (percent != newPercent && f != null) {
                            f.a(newPercent);
                        }
                    }
                }
                fos.flush();
                if (f != null) {
                    // 100 is sent even when progress mode is off.
                    f.a(100);
                    f.a(file);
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
                if (f != null) {
                    f.a();
                }
            } catch (IOException e) {

            }
        }

        // A failure reports the created file with the exception that stopped it. status stays 0
        // if the connection threw before a response.
        if (status != HttpURLConnection.HTTP_OK || exception != null) {
            if (f != null) {
                f.a(file, exception);
            }
        }
    }

    private void a(Exception exception, int status) {
        if (f != null) {
            f.a(null, exception);
        }
        f = null;
    }
}
