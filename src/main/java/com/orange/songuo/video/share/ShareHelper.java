/*
 * Builds a share URL from a prefix chosen by type plus the id, then shows a bottom sheet with four
 * platform buttons and a cancel button. A platform tap closes the sheet and sends a web link card
 * with title, description and thumbnail through UMeng's ShareAction. The result is reported to
 * onShareCallBack as a status code with the platform's name. Nothing is shared until the user
 * taps, and every button uses the url, title and image captured when shareAllView was called.
 */
package com.orange.songuo.video.share;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.orange.songuo.video.R;
import com.orange.songuo.video.api.ApiUrl;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * 分享：弹出平台面板，选中平台后经友盟分享视频（type "0"）或用户主页（type "1"）的链接
 */
public class ShareHelper {

    public interface onShareCallBack {
        /**
         * @param status  0 成功，1 失败，2 取消
         * @param channel 分享平台
         */
        void onCallBack(int status, String channel);
    }

    public static void shareAllView(Activity activity, String type, String imageUrl, String id, String title,
                                    String content, onShareCallBack callBack) {
        // Any type other than "1", including null, gives the video prefix. For example, type "1"
        // and id "42" give SHARE_USER_PREFIX + "42".
        String url = ("1".equals(type) ? ApiUrl.SHARE_USER_PREFIX : ApiUrl.SHARE_VIDEO_PREFIX) + id;
        BottomSheetDialog dialog = new BottomSheetDialog(activity);
        // Inflated with a null parent because the dialog provides the container.
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_share, null);
        dialog.setContentView(view);
        // ids and platforms are parallel arrays matched by index, so a new platform needs an entry
        // in both and a button in dialog_share.
        int[] ids = {R.id.share_wechat, R.id.share_wechat_circle, R.id.share_sina, R.id.share_qq};
        SHARE_MEDIA[] platforms = {SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.SINA, SHARE_MEDIA.QQ};
        for (int i = 0; i < ids.length; i++) {
            // Copied into a local so each lambda captures its own iteration's platform.
            SHARE_MEDIA platform = platforms[i];
            view.findViewById(ids[i]).setOnClickListener(v -> {
                // The sheet is dismissed before the share starts, so it is already gone when the
                // platform's share screen opens.
                dialog.dismiss();
                UMWeb web = new UMWeb(url);
                web.setTitle(title);
                web.setDescription(content);
                web.setThumb(new UMImage(activity, imageUrl));
                new ShareAction(activity).setPlatform(platform).withMedia(web).setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA media) {
                    }

                    @Override
                    public void onResult(SHARE_MEDIA media) {
                        // callBack is invoked without a null check, so callers must always pass
                        // one.
                        callBack.onCallBack(0, media.toString());
                    }

                    @Override
                    public void onError(SHARE_MEDIA media, Throwable t) {
                        callBack.onCallBack(1, media.toString());
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA media) {
                        callBack.onCallBack(2, media.toString());
                    }
                }).share();
            });
        }
        // Cancel only closes the sheet; callBack is not called.
        view.findViewById(R.id.share_cancel).setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }
}
