/*
 * Loads the list of report reasons and hands the parsed response to the list view. It fetches on
 * the io scheduler and delivers on the main thread.
 */
package com.orange.songuo.video.report;

import com.orange.songuo.video.api.Rest;
import com.orange.songuo.video.api.RxSubscribe;
import com.orange.songuo.video.mvp.presenter.BasePresenter;
import com.orange.songuo.video.report.bean.ReportBean;
import com.orange.songuo.video.utils.JsonUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ReportPresenter extends BasePresenter {

    Report.ReportView reportView;

    public ReportPresenter(Report.ReportView reportView) {
        this.reportView = reportView;
    }

    public void getReporeList() {
        Rest.getRestApi().getReportListRx(JsonUtils.getNullParameter())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscribe<ReportBean>() {
                    // Only success is handled here. On failure this subscriber makes no call to
                    // reportView, so nothing is added to the list.
                    @Override
                    protected void onSuccess(ReportBean response) {
                        reportView.reportListData(response);
                    }
                });

    }
}
