/*
 * Connects ReportCommentDialog to its layout. The delete row is both stored in tvDeleteComment and
 * given a click listener, while the report and cancel rows only get listeners. All three call
 * onViewClick. unbind detaches every listener and nulls the field so the released dialog holds no
 * views.
 */
package com.orange.songuo.video.comment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.orange.songuo.video.R;

public class ReportCommentDialog_ViewBinding implements Unbinder {
    private ReportCommentDialog target;

    private View view7f08012c;
    private View view7f080128;
    private View view7f08012b;

    @UiThread
    public ReportCommentDialog_ViewBinding(ReportCommentDialog target, View source) {
        this.target = target;

        View view;
        // One lookup serves both the field and the click handler, so the view is fetched once and
        // then cast to TextView.
        view = Utils.findRequiredView(source, R.id.dialog_personal_more_tv_delete, "field 'tvDeleteComment' and method 'onViewClick'");
        target.tvDeleteComment = Utils.castView(view, R.id.dialog_personal_more_tv_delete, "field 'tvDeleteComment'", TextView.class);
        view7f08012c = view;
        // Each listener debounces, so a rapid second tap on any of these rows is dropped until the
        // first has been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.dialog_personal_more_tv_a, "method 'onViewClick'");
        view7f080128 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.dialog_personal_more_tv_cancel, "method 'onViewClick'");
        view7f08012b = view;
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
        ReportCommentDialog target = this.target;
        // A binding can be released only once; the target is nulled next so a repeated call lands
        // here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvDeleteComment = null;

        // Listeners are removed before the references are dropped, so the views stop calling into
        // the dialog.
        view7f08012c.setOnClickListener(null);
        view7f08012c = null;
        view7f080128.setOnClickListener(null);
        view7f080128 = null;
        view7f08012b.setOnClickListener(null);
        view7f08012b = null;
    }
}
