/*
 * Extends the banner manager by rescaling every attached child after each layout pass and each
 * scroll step, according to how far the card's centre lies from the list's centre along the scroll
 * axis.
 */
package com.orange.songuo.video.widget;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 卡片叠放效果：居中的卡片原大，离中心越远的卡片缩得越小
 */
public class CardLayoutManager extends BannerLayoutManager {
    private static final float MIN_SCALE = 0.85f;

    public CardLayoutManager(Context context, int orientation) {
        super(context, orientation);
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        scaleCards();
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrolled = super.scrollHorizontallyBy(dx, recycler, state);
        scaleCards();
        return scrolled;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrolled = super.scrollVerticallyBy(dy, recycler, state);
        scaleCards();
        return scrolled;
    }

    private void scaleCards() {
        boolean horizontal = getOrientation() == HORIZONTAL;
        float size = horizontal ? getWidth() : getHeight();
        // Before the first layout the size is 0; returning early avoids dividing by it.
        if (size <= 0) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View card = getChildAt(i);
            float center = horizontal ? (getDecoratedLeft(card) + getDecoratedRight(card)) / 2f
                    : (getDecoratedTop(card) + getDecoratedBottom(card)) / 2f;
            // Distance is a fraction of the list size, capped at 1. With a width of 1000, a centre
            // at 500 gives 0 and scale 1, a centre at 1000 gives 0.5 and scale 0.925, and 1500 or
            // more gives the floor of 0.85.
            float distance = Math.min(1f, Math.abs(center - size / 2f) / size);
            float scale = 1f - (1f - MIN_SCALE) * distance;
            card.setScaleX(scale);
            card.setScaleY(scale);
        }
    }
}
