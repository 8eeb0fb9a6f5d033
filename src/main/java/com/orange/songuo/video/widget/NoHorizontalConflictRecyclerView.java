/*
 * Claims each gesture on touch down by stopping the parent from intercepting, then hands it back
 * once a move is clearly sideways, so a ViewPager parent can page while vertical drags stay with
 * the list.
 */
package com.orange.songuo.video.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 放在 ViewPager 里的竖向列表：横向滑动交给 ViewPager 翻页，竖向滑动留给自己
 */
public class NoHorizontalConflictRecyclerView extends RecyclerView {
    private final int touchSlop;
    private float downX, downY;

    public NoHorizontalConflictRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                // Without this request the parent could take the gesture before the list has
                // decided.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // dx and dy are measured from the down point, not from the previous move.
                float dx = Math.abs(ev.getX() - downX);
                float dy = Math.abs(ev.getY() - downY);
                // 横向为主：放手给父布局（ViewPager）
                if (dx > touchSlop && dx > dy) {
                    // With a slop of 8 px, a move of dx 20, dy 5 releases the parent; dx 6, or dx
                    // 20 with dy 30, keeps it blocked. Once released, the gesture is not reclaimed
                    // until the next down.
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
