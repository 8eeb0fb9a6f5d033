/*
 * Binds HotRecommendFragment's list and refresh layout by resource id from the given view, and
 * unbind nulls both fields again. A missing id, or a view of the wrong class, makes construction
 * throw. A second unbind throws because target is cleared on the first.
 */
package com.orange.songuo.video.home.hot;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.orange.songuo.video.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HotRecommendFragment_ViewBinding implements Unbinder {
    private HotRecommendFragment target;

    @UiThread
    public HotRecommendFragment_ViewBinding(HotRecommendFragment target, View source) {
        this.target = target;

        target.rvHotRecommend = Utils.findRequiredViewAsType(source, R.id.rv_hot_recommend, "field 'rvHotRecommend'", RecyclerView.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HotRecommendFragment target = this.target;
        // A null target means unbind already ran on this binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvHotRecommend = null;
        target.smartRefreshLayout = null;
    }
}
