/*
 * Binds one sub-option per row as a clickable label. A tap hands the callback a string that joins
 * the option's type and value with a comma, plus the label. For example, type 2 and value 5 give
 * "2,5".
 */
package com.orange.songuo.video.report.adapter;

import android.content.Context;
import android.view.View;

import com.orange.songuo.video.R;
import com.orange.songuo.video.report.Report;
import com.orange.songuo.video.report.bean.ReportBean;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.SuperViewHolder;

/**
 * @Description : 详细举报信息列表
 */
public class ReportListAdapter extends SuperAdapter<ReportBean.ReportResponseBean.SubBean> {


    /**
     * Supplied by ReportAdapter, which forwards each call to its own callback.
     */
    private Report.ReportClickItem itemClick;

    public ReportListAdapter(Context context, List<ReportBean.ReportResponseBean.SubBean> items, int layoutResId, Report.ReportClickItem itemClick) {
        super(context, items, layoutResId);
        this.itemClick = itemClick;
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, final int layoutPosition, final ReportBean.ReportResponseBean.SubBean item) {
        holder.setText(R.id.report_detail_item, item.getLabel());
        holder.setOnClickListener(R.id.report_detail_item, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Type and value are joined with a comma into a single string, so the receiver
                // must split it to get both parts.
                itemClick.clickItem(item.getType() +","+ item.getValue(),item.getLabel());
            }
        });

    }


}
