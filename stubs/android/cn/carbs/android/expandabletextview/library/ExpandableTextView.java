/*
 * Stand-in for the ExpandableTextView library (not served): a text that shows a few lines when
 * shrunk and all of it when expanded; a tap switches between the two.
 */
package cn.carbs.android.expandabletextview.library;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class ExpandableTextView extends AppCompatTextView {
    private static final int STATE_SHRINK = 0;
    private static final int STATE_EXPAND = 1;
    private static final int SHRINK_LINES = 2;

    private int expandState = STATE_SHRINK;

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setEllipsize(TextUtils.TruncateAt.END);
        applyState();
        setOnClickListener(v -> {
            expandState = expandState == STATE_SHRINK ? STATE_EXPAND : STATE_SHRINK;
            applyState();
        });
    }

    /**
     * Shows the text in the given state (STATE_SHRINK or STATE_EXPAND) in a recycled row. The
     * width is the one the row will have; a TextView here measures itself, so it is not needed.
     */
    public void updateForRecyclerView(CharSequence text, int futureTextViewWidth, int expandState) {
        this.expandState = expandState;
        applyState();
        setText(text);
    }

    private void applyState() {
        setMaxLines(expandState == STATE_EXPAND ? Integer.MAX_VALUE : SHRINK_LINES);
    }
}
