/*
 * Wires ReportDetailActivity's annotated fields and its click handler to views looked up by id.
 * Seven fields are assigned from the source tree. The add-image view is both a field and a click
 * target, while the submit button is only a click target. The binding keeps its own references to
 * both clickable views so that unbinding can detach their listeners after it has set every field
 * to null.
 */
package com.orange.songuo.video.report;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.orange.songuo.video.R;
import com.orange.songuo.video.widget.Topbar;

public class ReportDetailActivity_ViewBinding implements Unbinder {
    private ReportDetailActivity target;

    private View viewAddImg;
    private View viewSubmit;

    @UiThread
    public ReportDetailActivity_ViewBinding(ReportDetailActivity target) {
        // Uses the window's decor view as the search root, so the activity's layout must already
        // be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ReportDetailActivity_ViewBinding(final ReportDetailActivity target, View source) {
        this.target = target;

        target.topbar = Utils.findRequiredViewAsType(source, R.id.top_bar_report_detail, "field 'topbar'", Topbar.class);
        target.tvReason = Utils.findRequiredViewAsType(source, R.id.report_detail_tv_reason, "field 'tvReason'", TextView.class);
        target.textViewDescribeNumber = Utils.findRequiredViewAsType(source, R.id.report_detail_describe_text_number, "field 'textViewDescribeNumber'", TextView.class);
        target.editTextReportDetail = Utils.findRequiredViewAsType(source, R.id.report_detail_describe_et, "field 'editTextReportDetail'", EditText.class);
        target.textViewDescribeImgNumber = Utils.findRequiredViewAsType(source, R.id.report_detail_describe_img_number, "field 'textViewDescribeImgNumber'", TextView.class);
        target.recyclerViewImage = Utils.findRequiredViewAsType(source, R.id.report_img_recycle, "field 'recyclerViewImage'", RecyclerView.class);
        View view;
        // The description text names both uses of this view for the error raised when the id is
        // not found.
        view = Utils.findRequiredView(source, R.id.report_img_recycle_add, "field 'imageViewAddImg' and method 'onViewCilck'");
        target.imageViewAddImg = Utils.castView(view, R.id.report_img_recycle_add, "field 'imageViewAddImg'", ImageView.class);
        viewAddImg = view;
        // DebouncingOnClickListener ignores a repeat click that arrives before clicking is
        // re-enabled on the main thread, so a quick double tap runs onViewCilck once. Both views
        // route to that one method, which switches on the clicked id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewCilck(clicked);
            }
        });
        // The submit button is looked up only to attach its listener. No field of the activity
        // holds it.
        view = Utils.findRequiredView(source, R.id.report_detail_submission_bt, "method 'onViewCilck'");
        viewSubmit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewCilck(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ReportDetailActivity target = this.target;
        // A second unbind throws, because target is set to null first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topbar = null;
        target.tvReason = null;
        target.textViewDescribeNumber = null;
        target.editTextReportDetail = null;
        target.textViewDescribeImgNumber = null;
        target.recyclerViewImage = null;
        target.imageViewAddImg = null;

        // Removing the listeners drops their reference to the activity, which each one holds
        // through target.
        viewAddImg.setOnClickListener(null);
        viewAddImg = null;
        viewSubmit.setOnClickListener(null);
        viewSubmit = null;
    }
}
