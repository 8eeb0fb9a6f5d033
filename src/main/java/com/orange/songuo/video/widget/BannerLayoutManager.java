/*
 * Pairs LinearLayoutManager with a PagerSnapHelper so that a fling settles on one item, and
 * reports that item to a listener each time scrolling comes to rest.
 */
package com.orange.songuo.video.widget;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 一页一张的横向（或纵向）列表：滑动停下时对齐到最近的一项，并通知选中了哪一项
 */
public class BannerLayoutManager extends LinearLayoutManager {

    public interface OnSelectedViewListener {
        void onSelectedView(View view, int position);
    }

    private final PagerSnapHelper snapHelper = new PagerSnapHelper();
    private OnSelectedViewListener onSelectedViewListener;

    public BannerLayoutManager(Context context, int orientation) {
        super(context, orientation, false);
    }

    public void setOnSelectedViewListener(OnSelectedViewListener listener) {
        this.onSelectedViewListener = listener;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        // The helper is attached only here, so snapping starts once this manager sits on a
        // RecyclerView that is in a window.
        snapHelper.attachToRecyclerView(view);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // Only the idle state counts, so dragging and settling report nothing and a single fling
        // gives a single callback.
        if (state != RecyclerView.SCROLL_STATE_IDLE || onSelectedViewListener == null) {
            return;
        }
        // 停稳后对齐的那一项即选中项
        View snapView = snapHelper.findSnapView(this);
        if (snapView != null) {
            onSelectedViewListener.onSelectedView(snapView, getPosition(snapView));
        }
    }
}
