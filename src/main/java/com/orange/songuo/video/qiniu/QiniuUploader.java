/*
 * Uploads a batch of local files to Qiniu storage. puload first requests an upload token from the
 * REST API on an io thread. For each path it then queues an UploadManager.put under a generated
 * key and records the public URL for that key. One shared completion handler counts down the
 * successful uploads and passes the URL list to the listener when the count reaches zero, and any
 * failed upload goes to onFail. The singleton keeps the listener, URL list and counter in instance
 * fields, so a second puload before the first finishes replaces them.
 */
package com.orange.songuo.video.qiniu;

import com.orange.songuo.video.App;
import com.orange.songuo.video.api.Rest;
import com.orange.songuo.video.api.RxSubscribe;
import com.orange.songuo.video.utils.AndroidUtils;
import com.orange.songuo.video.utils.JsonUtils;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.tencent.cos.xml.utils.StringUtils;

import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 描述：七牛云上传工具
*/
public class QiniuUploader {

    private final static String TAG = "QiniuUploader" ;

    /**
     * volatile so the double-checked lock in getInstance never hands another thread a partly built
     * instance.
     */
    private volatile static QiniuUploader instance ;
    private PhotoUploadListener mListener;

    private UploadManager mUploadManager ;

    private List<String> mResultUrl;
    /**
     * Uploads still pending in the current batch: set to the path count and lowered only on
     * success.
     */
    private int mImgCount;


    //上传配置，使用 zone0 区域；系统属性 songuo.upload.host（host:port）可指向其他上传服务器（http）
    private final String uploadHost = System.getProperty("songuo.upload.host");
    /**
     * Files above 1024*1024 bytes go up in 512 KB chunks, so a 3 MB file is sent as 6 chunks. When
     * songuo.upload.host is set, uploads use plain HTTP to that one host instead of HTTPS to
     * zone0.
     */
    private Configuration config = new Configuration.Builder()
            .chunkSize(512 * 1024)        // 分片上传时，每片的大小
            .putThreshhold(1024 * 1024)   // 启用分片上传阀值
            .connectTimeout(10)           // 链接超时
            .useHttps(uploadHost == null) // 是否使用https上传域名
            .responseTimeout(60)          // 服务器响应超时
            .zone(uploadHost == null ? FixedZone.zone0 : new FixedZone(new String[]{uploadHost})) // 设置区域
            .build();

    private QiniuUploader(){}

    public static QiniuUploader getInstance(){
        if (null == instance) {
            synchronized (QiniuUploader.class) {
                if (null == instance) {
                    instance = new QiniuUploader();
                }
            }
        }

        return instance ;
    }

    public void puload(PhotoUploadListener uploadListener, final List<String> filePaths) {
        this.mListener = uploadListener;
        // Built lazily on the first upload and reused after that, so the config above is read
        // once.
        if (mUploadManager == null) {
            mUploadManager = new UploadManager(config);
        }
        final Map<String, String> upJson = JsonUtils.getQiniuToken() ;
        Rest.getRestApi().getQiniuToken(upJson)
                .subscribeOn(Schedulers.io())
                .subscribe(new RxSubscribe<TokenBean>(){

                    @Override
                    protected void onSuccess(final TokenBean bean) {
                        // A null or empty list reports onFail and queues nothing.
                        if (filePaths != null && filePaths.size() > 0) {
                            mResultUrl = new ArrayList<String>();
                            // The count covers every path. An empty path stops the loop with
                            // onFail, and files before it stay queued.
                            mImgCount = filePaths.size();
                            for (String filePath : filePaths) {
                                if (!StringUtils.isEmpty(filePath)) {
                                    // The key is the device id plus a 17-digit millisecond
                                    // timestamp and the file's place in the batch. The same string
                                    // is both the upload key and the tail of the returned URL.
                                    SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmssSSS");

                                    // The batch index keeps keys apart when two files format to
                                    // the same millisecond, giving _0.jpg and _1.jpg.
                                    String filename = "android_" + AndroidUtils.getDeviceId(App.getInstance()) + "_" + sdf.format(new Date()) + "_" + mResultUrl.size() + ".jpg";
                                    // URLs follow the order of the paths, not the order in which
                                    // uploads finish.
                                    mResultUrl.add("http://img.photos.example/" + filename);
                                    mUploadManager.put(filePath, filename, bean.getToken(), mCompletionHandler, null);
                                } else {
                                    mListener.onFail("上传文件为空！");
                                    break;
                                }
                            }
                        } else {
                            mListener.onFail("上传文件为空！");
                        }
                    }

                    @Override
                    protected void onFailed(int errorCode, String errorDesc) {
                        // The base class handles the error first; the listener is then told if one
                        // is set.
                        super.onFailed(errorCode, errorDesc);

                        if(mListener != null)
                            mListener.onFail(errorDesc);
                    }
                });
    }

    private UpCompletionHandler mCompletionHandler = new UpCompletionHandler() {
        @Override
        public void complete(String key, ResponseInfo info, JSONObject response) {
            // With three files, successes lower the count 3, 2, 1, 0 and only the last one fires
            // onSuccess. A failure reports its error text and leaves the count as it is.
            if (info.isOK()) {
                mImgCount--;
                if (mImgCount == 0 && mListener != null) {
                    mListener.onSuccess(mResultUrl);
                }
            } else {
                if (mListener != null) {
                    mListener.onFail(info.error);
                }
            }
        }
    };
}
