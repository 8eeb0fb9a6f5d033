/*
 * Click timing helpers against a 500 ms threshold. isFastClick shares one static timestamp across
 * all callers, while isDoubleClick keeps each view's last click time in that view's tag, keyed by
 * its own id.
 */
package com.orange.songuo.video.utils;

import android.view.View;

import java.util.Calendar;

public class ButtonUtils {

    private static long lastClickTime;

    private final static int MIN_CLICK_DELAY_TIME = 500;//500毫秒

    public static boolean isFastClick() {
        boolean flag = false;
        long curClickTime = System.currentTimeMillis();
        // True when at least 500 ms passed since the previous call from any caller; the stored
        // time is updated in both cases.
        if ((curClickTime - lastClickTime) >= MIN_CLICK_DELAY_TIME) {
            flag = true;
        }
        lastClickTime = curClickTime;
        return flag;
    }

    /**
     * 判断是否双击的方法
     */
    public static boolean isDoubleClick(View v) {
        boolean flag = false;
        long lastClickTime = 0;
        Object tag = v.getTag(v.getId());
        if (tag != null) {
            /*说明已经被点击过了*/
            lastClickTime = (long) tag;
        }
        long thisClickTime = Calendar.getInstance().getTimeInMillis();
        /* 记录下这次的点击时间 */
        v.setTag(v.getId(), thisClickTime);
        // On a view's first click there is no tag, so the previous time is 0 and the result is
        // false.
        flag = (thisClickTime - lastClickTime < MIN_CLICK_DELAY_TIME);
        return flag;
    }

}
