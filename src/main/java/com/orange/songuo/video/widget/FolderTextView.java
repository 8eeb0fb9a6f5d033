/*
 * Text view that shows at most two lines ending in an ellipsis, and switches between that and
 * unlimited lines on each click.
 */
package com.orange.songuo.video.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 可折叠文字：平时只显示前几行，点一下展开全文，再点收起
 */
public class FolderTextView extends AppCompatTextView {
    private static final int FOLD_LINES = 2;
    private boolean unfolded;

    public FolderTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setEllipsize(TextUtils.TruncateAt.END);
        setMaxLines(FOLD_LINES);
    }

    @Override
    public boolean performClick() {
        // 外部可另设点击监听（ButterKnife 绑定），折叠切换放在这里不受影响
        unfolded = !unfolded;
        // The line limit is changed before super.performClick, so it is already toggled when any
        // other click listener runs.
        setMaxLines(unfolded ? Integer.MAX_VALUE : FOLD_LINES);
        return super.performClick();
    }
}
