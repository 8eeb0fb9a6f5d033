/*
 * Binds the two views BlackListActivity uses by their ids and clears them again. The one-argument
 * constructor looks them up under the window's decor view; unbind nulls both fields and can run
 * only once.
 */
package com.orange.songuo.video.setting;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.orange.songuo.video.R;
import com.orange.songuo.video.widget.Topbar;

public class BlackListActivity_ViewBinding implements Unbinder {
    private BlackListActivity target;

    @UiThread
    public BlackListActivity_ViewBinding(BlackListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BlackListActivity_ViewBinding(BlackListActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails at once if the id is missing or the view has the wrong
        // type.
        target.recyclerViewBlackList = Utils.findRequiredViewAsType(source, R.id.black_list_recycle, "field 'recyclerViewBlackList'", RecyclerView.class);
        target.topbar = Utils.findRequiredViewAsType(source, R.id.top_bar_black_list, "field 'topbar'", Topbar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BlackListActivity target = this.target;
        // A second unbind throws here because the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerViewBlackList = null;
        target.topbar = null;
    }
}
