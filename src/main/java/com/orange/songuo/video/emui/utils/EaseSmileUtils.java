/*
 * Replaces every emoticon key in a text with its mapped character, one key at a time in insertion
 * order, and returns the result as a Spannable.
 */
package com.orange.songuo.video.emui.utils;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 表情：把消息里的表情键换成表情（没有表情图片，用 Unicode 表情字符）
 */
public class EaseSmileUtils {
    /**
     * Each value is a single character written as a UTF-16 surrogate pair.
     */
    private static final Map<String, String> EMOTICONS = new LinkedHashMap<>();

    static {
        EMOTICONS.put("[):]", "\uD83D\uDE0A");
        EMOTICONS.put("[:D]", "\uD83D\uDE03");
        EMOTICONS.put("[;)]", "\uD83D\uDE09");
        EMOTICONS.put("[:-o]", "\uD83D\uDE2E");
        EMOTICONS.put("[:p]", "\uD83D\uDE1B");
        EMOTICONS.put("[(H)]", "\uD83D\uDE0E");
        EMOTICONS.put("[:@]", "\uD83D\uDE21");
        EMOTICONS.put("[:(]", "\uD83D\uDE1E");
        EMOTICONS.put("[:'(]", "\uD83D\uDE22");
    }

    public static Spannable getSmiledText(Context context, CharSequence text) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        for (Map.Entry<String, String> e : EMOTICONS.entrySet()) {
            int i;
            // Rescans from the start after each replacement, and the loop ends because no value
            // contains its key. For "[:D]a[:D]", the first pass replaces the key at index 0 and
            // the second replaces the key that now sits at index 3.
            while ((i = builder.toString().indexOf(e.getKey())) >= 0) {
                builder.replace(i, i + e.getKey().length(), e.getValue());
            }
        }
        return builder;
    }
}
