/*
 * Stand-in for GSYVideoPlayer's OrientationUtils (not served): turns the activity to landscape
 * and back on the full-screen button, and while its listener is on, when the device is turned.
 */
package com.shuyu.gsyvideoplayer.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.OrientationEventListener;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class OrientationUtils {
    private final Activity activity;
    private final OrientationEventListener listener;
    private int screenType = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;

    public OrientationUtils(Activity activity, StandardGSYVideoPlayer player) {
        this.activity = activity;
        listener = new OrientationEventListener(activity) {
            @Override
            public void onOrientationChanged(int degrees) {
                if (degrees == ORIENTATION_UNKNOWN) return;
                boolean sideways = (degrees > 60 && degrees < 120) || (degrees > 240 && degrees < 300);
                boolean upright = degrees < 30 || degrees > 330;
                boolean landscape = screenType == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                if ((sideways && !landscape) || (upright && landscape)) resolveByClick();
            }
        };
        listener.enable();
    }

    /** Switches between portrait and landscape. */
    public void resolveByClick() {
        screenType = screenType == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        activity.setRequestedOrientation(screenType);
    }

    /** SCREEN_ORIENTATION_LANDSCAPE while full screen, else SCREEN_ORIENTATION_PORTRAIT. */
    public int getScreenType() {
        return screenType;
    }

    /** Stops following the device's turns. */
    public void releaseListener() {
        listener.disable();
    }
}
