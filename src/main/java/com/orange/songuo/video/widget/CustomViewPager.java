/*
 * Measures the ViewPager at the height of the page registered for currentPosition, so a scrolling
 * parent can show that page's whole content. Pages register their roots with setObjectForPosition,
 * and resetHeight switches which page is measured and asks for a new layout.
 */
package com.orange.songuo.video.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * 放在 NestedScrollView 里的 ViewPager：高度跟随当前页面的内容，外层滚动整页
 */
public class CustomViewPager extends ViewPager {

    /**
     * 各页面的根布局，按页面位置登记
     */
    private final SparseArray<View> pageViews = new SparseArray<>();
    private int currentPosition;

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 页面创建布局时登记，position 与 adapter 中的位置一致
     */
    public void setObjectForPosition(View view, int position) {
        pageViews.put(position, view);
    }

    /**
     * 切换到 position 页后按该页内容重新计算高度
     */
    public void resetHeight(int position) {
        currentPosition = position;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A position with no registered page falls back to ViewPager's own measuring with the
        // original spec.
        View page = pageViews.get(currentPosition);
        if (page != null) {
            int width = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
            // An UNSPECIFIED height lets the page report its full content height; content of 1200
            // px with 16 px of top and bottom padding gives an exact 1232 px.
            page.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int height = page.getMeasuredHeight() + getPaddingTop() + getPaddingBottom();
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
