/*
 * Shows the list of report reasons and opens the detail screen for the one tapped. start packs
 * three values into the intent, and initData reads them back and binds an empty list to the
 * adapter before asking ReportPresenter to load. reportListData then fills that same list. A tap
 * forwards the reason and the values to ReportDetailActivity.start. The static instance reference
 * lets the detail screen close this list after a successful report.
 */
package com.orange.songuo.video.report;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.orange.songuo.video.R;
import com.orange.songuo.video.mvp.BaseMvpActivity;
import com.orange.songuo.video.report.adapter.ReportAdapter;
import com.orange.songuo.video.report.bean.ReportBean;
import com.orange.songuo.video.widget.Topbar;

import java.util.ArrayList;
import java.util.List;

/**
 * 举报用户
 */
public class ReportActivity extends BaseMvpActivity<ReportPresenter> implements Report.ReportView {

    @BindView(R.id.top_bar_report)
    Topbar topbar;
    @BindView(R.id.top_bar_status_report)
    View viewStatusBar;
    @BindView(R.id.report_type_list)
    RecyclerView recyclerViewReportList;

    /**
     * Set in initView so the detail screen can close this list once a report is sent. It is null
     * until then, and again once this screen is destroyed.
     */
    public static ReportActivity instanceReport = null;

    //举报类型
    private String reportType;
    private String reportMemberId;
    private String reportTypeId;
    private ReportAdapter reportAdapter;
    private List<ReportBean.ReportResponseBean> reportResponseBeans;

    public static void start(Context context, String reportType, String reportMemberId, String reportTypeId) {
        Intent intent = new Intent(context, ReportActivity.class);
        intent.putExtra("report_type", reportType);
        intent.putExtra("report_member_id", reportMemberId);
        intent.putExtra("report_type_id", reportTypeId);
        context.startActivity(intent);

    }

    @NonNull
    @Override
    protected ReportPresenter createPresenter() {
        return new ReportPresenter(this);
    }


    /**
     * 制定layout布局
     */
    @Override
    protected int getLayout() {
        setStatusBarTransparent();
        return R.layout.activity_report;
    }

    /**
     * 初始化View
     */
    @Override
    protected void initView() {
        instanceReport = this;
        ViewGroup.LayoutParams lp = viewStatusBar.getLayoutParams();
        // The placeholder view takes the status bar's height so the top bar sits below the
        // transparent status bar requested in getLayout.
        lp.height = getStatusBarHeight();
        viewStatusBar.setLayoutParams(lp);


    }

    /**
     * 初始化数据
     */
    @Override
    protected void initData() {
        Intent intent = getIntent();
        reportType = intent.getStringExtra("report_type");
        reportMemberId = intent.getStringExtra("report_member_id");
        reportTypeId = intent.getStringExtra("report_type_id");

        // This list object is shared with the adapter and reportListData adds to it in place, so
        // it must not be replaced by another list.
        reportResponseBeans = new ArrayList<>();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerViewReportList.setLayoutManager(linearLayoutManager);

        reportAdapter = new ReportAdapter(this, reportResponseBeans, R.layout.item_report_type, reportClickItem);
        recyclerViewReportList.setAdapter(reportAdapter);

        // Loading starts only after the adapter exists, because the presenter's callback notifies
        // that adapter.
        getPresenter().getReporeList();
    }

    /**
     * 设置监听器
     */
    @Override
    protected void setListener() {
        topbar.setOnLeftClickListener(new Topbar.OnLeftClickListener() {
            @Override
            public void onLeftClick(View v) {
                finish();
            }
        });
    }


    /**
     * Created as a field initializer, so it is already set when initData hands it to the adapter.
     */
    Report.ReportClickItem reportClickItem = new Report.ReportClickItem() {
        @Override
        public void clickItem(String text, String title) {
            // The item's title is shown on the detail screen and its text becomes the report's
            // reason. reportMemberId and reportTypeId keep their order into the fromId and toId
            // parameters.
            ReportDetailActivity.start(ReportActivity.this, title, reportType, reportMemberId, reportTypeId, text);
        }
    };

    @Override
    public void reportListData(ReportBean response) {
        // Adds to the items already shown rather than replacing them.
        reportResponseBeans.addAll(response.getReportResponse());
        reportAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared only if it still points here, so destroying an older instance does not drop a
        // newer one.
        if (instanceReport == this) {
            instanceReport = null;
        }
    }
}
