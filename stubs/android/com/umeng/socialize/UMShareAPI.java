/*
 * Stand-in for the Umeng social SDK's entry point (third-party sign-in). No platform app is
 * reached: the sign-in answers with a profile made from the platform and this device (a stable
 * "uid" per platform and device, a "name", an unknown "gender" and no "iconurl"), on the UI
 * thread as the SDK does.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class UMShareAPI {
    /** Action code of a profile request (getPlatformInfo). */
    private static final int ACTION_GET_PROFILE = 2;
    private static UMShareAPI instance;

    private final Handler main = new Handler(Looper.getMainLooper());

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        String device = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
        String uid = UUID.nameUUIDFromBytes((platform.name() + "/" + device + "/" + Build.FINGERPRINT)
                .getBytes(StandardCharsets.UTF_8)).toString().replace("-", "");
        final Map<String, String> profile = new HashMap<>();
        profile.put("uid", uid);
        profile.put("name", platform.name() + "_" + uid.substring(0, 6));
        profile.put("gender", "");
        profile.put("iconurl", "");
        main.post(() -> {
            listener.onStart(platform);
            listener.onComplete(platform, ACTION_GET_PROFILE, profile);
        });
    }

    /** The sign-in above opens no platform screen, so no result is waiting for this. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
