/*
 * Stand-in for SmartRefreshLayout 1.0.x (not served; the served refresh-layout-kernel AARs are
 * built on the pre-AndroidX support library): wraps one scrolling content view. Pulling down at
 * its top refreshes, pulling up at its end loads more, and a RecyclerView scrolled to its end loads
 * more by itself. The listener runs until finishRefresh() / finishLoadmore().
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Takes the last child as its content and uses plain text views with fixed captions as header and
 * footer, where the library uses header and footer components; finishRefresh and finishLoadmore
 * here take no argument, while the library also has overloads that take a delay or a success flag.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private static final int IDLE = 0, REFRESHING = 1, LOADING = 2;

    private final int touchSlop;
    /** Pull distance (px) that starts a refresh or a load when released. */
    private final int trigger;
    private final TextView header;
    private final TextView footer;
    private View content;
    private OnRefreshListener onRefreshListener;
    private OnLoadmoreListener onLoadmoreListener;
    private int state = IDLE;
    private float startY;
    private float offset;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        trigger = (int) (56 * getResources().getDisplayMetrics().density);
        header = statusView(Gravity.TOP);
        footer = statusView(Gravity.BOTTOM);
    }

    private TextView statusView(int gravity) {
        TextView view = new TextView(getContext());
        view.setGravity(Gravity.CENTER);
        view.setVisibility(GONE);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, trigger, gravity));
        return view;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        content = getChildAt(getChildCount() - 1);
        if (content instanceof RecyclerView) {
            ((RecyclerView) content).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    if (dy > 0 && canLoadmore()) {
                        startLoadmore();
                    }
                }
            });
        }
    }

    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        onRefreshListener = listener;
        return this;
    }

    public RefreshLayout setOnLoadmoreListener(OnLoadmoreListener listener) {
        onLoadmoreListener = listener;
        return this;
    }

    public RefreshLayout finishRefresh() {
        if (state == REFRESHING) {
            reset();
        }
        return this;
    }

    public RefreshLayout finishLoadmore() {
        if (state == LOADING) {
            reset();
        }
        return this;
    }

    private boolean canRefresh() {
        return state == IDLE && onRefreshListener != null && content != null && !content.canScrollVertically(-1);
    }

    private boolean canLoadmore() {
        return state == IDLE && onLoadmoreListener != null && content != null && !content.canScrollVertically(1);
    }

    /**
     * Pulls come only from intercepted touch moves past the touch slop; the library also handles
     * nested scrolling, which this stub does not.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - startY;
                if (Math.abs(dy) > touchSlop && (dy > 0 ? canRefresh() : canLoadmore())) {
                    startY = ev.getY();
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // 拉动距离减半，最多拉到两倍触发距离
                offset = Math.max(-2 * trigger, Math.min(2 * trigger, (ev.getY() - startY) / 2));
                content.setTranslationY(offset);
                TextView status = offset > 0 ? header : footer;
                status.setVisibility(VISIBLE);
                status.setText(Math.abs(offset) >= trigger ? "释放立即刷新" : offset > 0 ? "下拉刷新" : "上拉加载更多");
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (offset >= trigger) {
                    startRefresh();
                } else if (-offset >= trigger) {
                    startLoadmore();
                } else {
                    reset();
                }
                offset = 0;
                return true;
            default:
                return true;
        }
    }

    private void startRefresh() {
        state = REFRESHING;
        content.setTranslationY(trigger);
        header.setVisibility(VISIBLE);
        header.setText("正在刷新…");
        onRefreshListener.onRefresh(this);
    }

    private void startLoadmore() {
        state = LOADING;
        content.setTranslationY(-trigger);
        footer.setVisibility(VISIBLE);
        footer.setText("正在加载…");
        onLoadmoreListener.onLoadmore(this);
    }

    private void reset() {
        state = IDLE;
        content.animate().translationY(0).start();
        header.setVisibility(GONE);
        footer.setVisibility(GONE);
    }
}
