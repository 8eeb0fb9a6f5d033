/*
 * Binds the three annotated view fields of ReportActivity by looking up their ids in a view tree,
 * and clears them again on unbind.
 */
package com.orange.songuo.video.report;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.orange.songuo.video.R;
import com.orange.songuo.video.widget.Topbar;

public class ReportActivity_ViewBinding implements Unbinder {
    private ReportActivity target;

    @UiThread
    public ReportActivity_ViewBinding(ReportActivity target) {
        // Uses the window's decor view as the search root, so the activity's content must already
        // be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ReportActivity_ViewBinding(ReportActivity target, View source) {
        this.target = target;

        target.topbar = Utils.findRequiredViewAsType(source, R.id.top_bar_report, "field 'topbar'", Topbar.class);
        target.viewStatusBar = Utils.findRequiredView(source, R.id.top_bar_status_report, "field 'viewStatusBar'");
        target.recyclerViewReportList = Utils.findRequiredViewAsType(source, R.id.report_type_list, "field 'recyclerViewReportList'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ReportActivity target = this.target;
        // A second unbind throws, because target is set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topbar = null;
        target.viewStatusBar = null;
        target.recyclerViewReportList = null;
    }
}
