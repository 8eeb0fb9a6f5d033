/*
 * Reads and writes values in one private SharedPreferences file through the application context. A
 * list is stored as a count entry, key_size, plus one string per index (key_0, key_1, …).
 * saveArray and loadArray must be called with the same key to round-trip a list.
 */
package com.orange.songuo.video.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

/**
 * SharedPreferences 读写
 */
public class PreferenceUtils {
    private static final String NAME = "songuo_video";

    private static SharedPreferences sp(Context context) {
        return context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key) {
        // A missing key reads as the empty string.
        return sp(context).getString(key, "");
    }

    public static void putString(Context context, String key, String value) {
        // apply writes to disk asynchronously, but the new value is visible to reads right away.
        sp(context).edit().putString(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return sp(context).getBoolean(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        sp(context).edit().putBoolean(key, value).apply();
    }

    /**
     * 按顺序保存字符串列表
     */
    public static void saveArray(Context context, String key, List<String> list) {
        SharedPreferences.Editor editor = sp(context).edit();
        // Entries from the previous save are removed first so that a shorter list leaves no stale
        // items: saving 2 items over 5 removes key_0 to key_4, then writes key_0, key_1 and a size
        // of 2.
        int old = sp(context).getInt(key + "_size", 0);
        for (int i = 0; i < old; i++) {
            editor.remove(key + "_" + i);
        }
        editor.putInt(key + "_size", list.size());
        for (int i = 0; i < list.size(); i++) {
            editor.putString(key + "_" + i, list.get(i));
        }
        editor.apply();
    }

    public static List<String> loadArray(Context context, String key) {
        // A missing size gives an empty list; a missing index entry reads as "" rather than being
        // skipped.
        int size = sp(context).getInt(key + "_size", 0);
        List<String> list = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            list.add(sp(context).getString(key + "_" + i, ""));
        }
        return list;
    }
}
