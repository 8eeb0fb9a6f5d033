/*
 * Implements ButterKnife's Unbinder for RequestPermissionDialog. The constructor finds the button
 * by id and attaches a debouncing listener that forwards clicks to share, and unbind detaches that
 * listener again.
 */
package com.orange.songuo.video.video;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.orange.songuo.video.R;

public class RequestPermissionDialog_ViewBinding implements Unbinder {
    private RequestPermissionDialog target;

    private View requestPermissionGetTv;

    @UiThread
    public RequestPermissionDialog_ViewBinding(RequestPermissionDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent from the inflated layout, and the
        // description string is used in that error message.
        view = Utils.findRequiredView(source, R.id.request_permission_get_tv, "method 'share'");
        requestPermissionGetTv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.share(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Clearing target makes unbind single-use: a second call throws instead of touching
        // listeners that are already gone.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        requestPermissionGetTv.setOnClickListener(null);
        requestPermissionGetTv = null;
    }
}
