/*
 * A horizontal tab strip for a ViewPager. setViewPager builds one equal-width TextView per adapter
 * page, makes a tab click switch the pager to that page, and listens for page changes. A page
 * change updates current, restyles every tab through updateTabs and redraws. dispatchDraw then
 * paints an underline under the current tab. The style setters can be called before or after
 * setViewPager, since each one restyles whatever tabs exist at that moment.
 */
package com.orange.songuo.video.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager 标题栏：每页一个标题（取自 adapter 的 getPageTitle），点击切页，选中页标题下画指示线
 */
public class SGViewpagerIndicator extends LinearLayout {
    /**
     * Text sizes are in sp and are applied with COMPLEX_UNIT_SP.
     */
    private int selectedTextSize = 16;
    private int textSize = 16;
    private int selectedTextColor = Color.BLACK;
    private int textColor = Color.GRAY;
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager viewPager;
    /**
     * Index of the selected tab; it drives both the tab styling and where the underline is drawn.
     */
    private int current;

    public SGViewpagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // Clears the no-drawing flag that LinearLayout sets by default.
        setWillNotDraw(false);
        indicatorPaint.setColor(Color.BLACK);
    }

    public void setSelectedTabTextSize(int sp) {
        selectedTextSize = sp;
        updateTabs();
    }

    public void setTabTextSize(int sp) {
        textSize = sp;
        updateTabs();
    }

    public void setSelectedTabTextColor(int color) {
        selectedTextColor = color;
        updateTabs();
    }

    public void setTabTextColor(int color) {
        textColor = color;
        updateTabs();
    }

    public void setIndicatorColor(int color) {
        indicatorPaint.setColor(color);
        invalidate();
    }

    /**
     * 绑定 ViewPager 并打开第 position 页
     */
    public void setViewPager(ViewPager pager, int position) {
        viewPager = pager;
        // Existing tabs are removed so that a second call rebuilds the strip for the pager passed
        // in; a null adapter leaves the strip with no tabs.
        removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            final int index = i;
            TextView tab = new TextView(getContext());
            tab.setGravity(Gravity.CENTER);
            tab.setText(adapter.getPageTitle(i));
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the field, so a click switches whichever pager was bound most
                    // recently.
                    viewPager.setCurrentItem(index);
                }
            });
            // A width of 0 with weight 1 splits the strip evenly: 4 pages on a 1080 px strip give
            // 270 px tabs.
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int page) {
                current = page;
                updateTabs();
            }
        });
        // current is set directly so the styling is correct even if no page-selected callback
        // arrives for the starting page.
        current = position;
        pager.setCurrentItem(position, false);
        updateTabs();
    }

    private void updateTabs() {
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = (TextView) getChildAt(i);
            boolean selected = i == current;
            // The selected tab gets its own size and color; setSelected also lets state-based
            // drawables and colors react.
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, selected ? selectedTextSize : textSize);
            tab.setTextColor(selected ? selectedTextColor : textColor);
            tab.setSelected(selected);
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // getChildAt returns null when current is out of range, for example before any tabs exist,
        // and then only the children are drawn.
        View tab = getChildAt(current);
        if (tab == null) {
            return;
        }
        // The underline is 3 dp tall and sits at the bottom edge. An inset of one third of the tab
        // width on each side leaves the middle third: a 270 px tab gets a 90 px line running from
        // left+90 to right−90.
        float height = 3 * getResources().getDisplayMetrics().density;
        float inset = tab.getWidth() / 3f;
        canvas.drawRect(tab.getLeft() + inset, getHeight() - height, tab.getRight() - inset, getHeight(), indicatorPaint);
    }
}
