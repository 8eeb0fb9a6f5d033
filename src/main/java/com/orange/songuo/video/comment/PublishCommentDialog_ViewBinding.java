/*
 * Wires PublishCommentDialog to its inflated layout. The constructor looks up the text field and
 * both buttons and routes their clicks to onViewClick, and unbind reverses all of it. A lookup
 * throws if the layout lacks a required id.
 */
package com.orange.songuo.video.comment;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.orange.songuo.video.R;

public class PublishCommentDialog_ViewBinding implements Unbinder {
    /**
     * Set to null on unbind, and a null target marks the binding as already released.
     */
    private PublishCommentDialog target;

    /**
     * The buttons are kept so unbind can detach their listeners.
     */
    private View view7f08029d;
    private View view7f08029b;

    @UiThread
    public PublishCommentDialog_ViewBinding(PublishCommentDialog target, View source) {
        this.target = target;

        View view;
        target.editTextComment = Utils.findRequiredViewAsType(source, R.id.publish_comment_content, "field 'editTextComment'", EditText.class);
        view = Utils.findRequiredView(source, R.id.publish_comment_ok, "method 'onViewClick'");
        view7f08029d = view;
        // The debouncing listener drops further clicks until the main thread posts back, so a fast
        // double tap reaches onViewClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.publish_comment_cancel, "method 'onViewClick'");
        view7f08029b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PublishCommentDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first so that a second unbind call hits the exception above.
        this.target = null;

        target.editTextComment = null;

        view7f08029d.setOnClickListener(null);
        view7f08029d = null;
        view7f08029b.setOnClickListener(null);
        view7f08029b = null;
    }
}
