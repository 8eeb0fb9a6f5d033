/*
 * Converts dp to pixels, reports the screen size and shows common dialogs. Display metrics come
 * from the application's resources when App.getInstance() is non-null, and from the system
 * resources otherwise, so the size helpers also work before the application object exists.
 */
package com.orange.songuo.video.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import androidx.appcompat.app.AlertDialog;

import com.orange.songuo.video.App;

/**
 * 尺寸换算与常用对话框
 */
public class UiTools {

    private static DisplayMetrics metrics() {
        Resources res = App.getInstance() != null ? App.getInstance().getResources() : Resources.getSystem();
        return res.getDisplayMetrics();
    }

    public static int dipToPx(float dip) {
        // Adding 0.5 before truncating rounds to the nearest pixel: 10 dp at density 2.75 is 27.5
        // + 0.5, which gives 28 px.
        return (int) (dip * metrics().density + 0.5f);
    }

    public static int getScreenWidth() {
        // Width in pixels, as reported by the chosen resources' display metrics.
        return metrics().widthPixels;
    }

    public static int getScreenHeight() {
        return metrics().heightPixels;
    }

    /**
     * The title, message and button labels are string resource ids. Either listener can be null,
     * in which case that button only closes the dialog.
     */
    public static void showDialog(Context context, int title, int message, int positive, int negative,
                                  DialogInterface.OnClickListener positiveListener,
                                  DialogInterface.OnClickListener negativeListener, boolean cancelable) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(positive, positiveListener)
                .setNegativeButton(negative, negativeListener)
                .setCancelable(cancelable)
                .show();
    }

    /**
     * Tapping an item calls listener with the item's index, and the dialog closes.
     */
    public static void showListDialog(Context context, int title, String[] items, DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setItems(items, listener)
                .show();
    }

    /**
     * 显示以 layout 为内容的加载框
     */
    public static ProgressDialog showLoadingDialog(Context context, int layout) {
        // The dialog is not cancelable, so the caller must dismiss the returned dialog.
        // setContentView comes after show, once ProgressDialog has built its default content, so
        // the given layout replaces that content.
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setCancelable(false);
        dialog.show();
        dialog.setContentView(layout);
        return dialog;
    }
}
