/*
 * Implements ButterKnife's Unbinder for VideoEditingActivity. It injects mRecyclerView and
 * attaches debouncing click listeners to four buttons. The two import buttons go to onViewClick
 * and the record and finish buttons go to onViewClickTwo, and both methods pick their action by
 * switching on the view id. unbind nulls the injected field and detaches every listener.
 */
package com.orange.songuo.video.video;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.orange.songuo.video.R;

public class VideoEditingActivity_ViewBinding implements Unbinder {
    private VideoEditingActivity target;

    /**
     * Each bound view is kept so that unbind can remove its listener.
     */
    private View btnImportView;
    private View btnFastImportView;
    private View recordBtView;
    private View recordFinishView;

    @UiThread
    public VideoEditingActivity_ViewBinding(VideoEditingActivity target) {
        // The window's decor view is the root, so ids are searched through the whole content
        // hierarchy of the activity.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VideoEditingActivity_ViewBinding(VideoEditingActivity target, View source) {
        this.target = target;

        View view;
        // This throws if the view is missing or is not a RecyclerView. Assigning directly works
        // only because the field in the activity is not private.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.video_edit_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.video_edit_btn_import, "method 'onViewClick'");
        btnImportView = view;
        // A DebouncingOnClickListener drops further clicks that arrive before the previous click
        // has been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.video_edit_btn_fast_import, "method 'onViewClick'");
        btnFastImportView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.video_edit_record_bt, "method 'onViewClickTwo'");
        recordBtView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClickTwo(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.video_edit_record_finish, "method 'onViewClickTwo'");
        recordFinishView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClickTwo(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The field is copied to a local and nulled first, so a second unbind call finds null and
        // throws.
        VideoEditingActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After unbind the activity's mRecyclerView is null, so code running later must not use
        // it.
        target.mRecyclerView = null;

        btnImportView.setOnClickListener(null);
        btnImportView = null;
        btnFastImportView.setOnClickListener(null);
        btnFastImportView = null;
        recordBtView.setOnClickListener(null);
        recordBtView = null;
        recordFinishView.setOnClickListener(null);
        recordFinishView = null;
    }
}
