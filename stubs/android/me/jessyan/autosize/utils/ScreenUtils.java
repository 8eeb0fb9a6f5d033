/*
 * Stand-in for AndroidAutoSize's ScreenUtils (not served): only the member the app calls.
 */
package me.jessyan.autosize.utils;

import android.content.res.Resources;

public class ScreenUtils {
    /** Height of the system status bar in pixels (0 when the system has none). */
    public static int getStatusBarHeight() {
        Resources res = Resources.getSystem();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }
}
