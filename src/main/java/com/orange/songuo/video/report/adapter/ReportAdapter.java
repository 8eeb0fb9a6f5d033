/*
 * Binds each outer report category row: the label goes into a text view and the category's
 * sub-options go into a nested vertical list built on every bind. Taps in that nested list are
 * passed on to the callback given at construction. The adapter keeps no selection state of its
 * own; it only relays the (value, label) pair that ReportListAdapter composes.
 */
package com.orange.songuo.video.report.adapter;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.orange.songuo.video.R;
import com.orange.songuo.video.report.Report;
import com.orange.songuo.video.report.bean.ReportBean;

import java.util.ArrayList;
import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.SuperViewHolder;

/**
 * @Description : 详细举报信息列表（外部列表）
 */
public class ReportAdapter extends SuperAdapter<ReportBean.ReportResponseBean> {

    private Context context;
    /**
     * Callback shared by every nested list this adapter creates, so all sub-option taps end at one
     * receiver.
     */
    private Report.ReportClickItem itemClick;

    public ReportAdapter(Context context, List<ReportBean.ReportResponseBean> items, int layoutResId, Report.ReportClickItem itemClick) {
        super(context, items, layoutResId);
        this.context = context;
        this.itemClick = itemClick;
    }


    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, ReportBean.ReportResponseBean item) {
        holder.setText(R.id.report_item_type_text, item.getLabel());
        RecyclerView recyclerViewDetailed = (RecyclerView) holder.findViewById(R.id.report_item_type_list);
        // A new layout manager and inner adapter are created on every bind, so a recycled row
        // replaces the previous ones instead of reusing them.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerViewDetailed.setLayoutManager(linearLayoutManager);
        final ReportListAdapter reportListAdapter;
        List<ReportBean.ReportResponseBean.SubBean> subBeanList = new ArrayList<>();
        // The sub-options are copied into a fresh list, so the inner adapter holds its own list
        // rather than the bean's.
        subBeanList.addAll(item.getSub());
        reportListAdapter = new ReportListAdapter(context, subBeanList, R.layout.item_report_list, new Report.ReportClickItem() {
            @Override
            public void clickItem(String value, String label) {
                // Passed on unchanged; the value is already the "type,value" string built by the
                // inner adapter.
                itemClick.clickItem(value, label);
            }
        });
        recyclerViewDetailed.setAdapter(reportListAdapter);
    }
}
