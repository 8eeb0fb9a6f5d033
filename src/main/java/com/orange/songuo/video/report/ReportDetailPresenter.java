/*
 * Sends a filled-in report to the server and tells the detail view whether it succeeded. The
 * request runs on the io scheduler and the result is delivered on the main thread, so the view
 * callbacks can touch widgets.
 */
package com.orange.songuo.video.report;

import com.orange.songuo.video.api.Rest;
import com.orange.songuo.video.api.RxSubscribe;
import com.orange.songuo.video.comment.bean.LikeCommentBean;
import com.orange.songuo.video.mvp.presenter.BasePresenter;
import com.orange.songuo.video.utils.JsonUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ReportDetailPresenter extends BasePresenter {

    Report.ReportDetail view;

    public ReportDetailPresenter(Report.ReportDetail view) {
        this.view = view;
    }

    public void toReport(String complaintType, String description, String fromMemberId,
                         String proofFile, String reason, String toMemberId, String toTypeId) {
        // All seven values go into one JSON body built by JsonUtils.postReportJson, in this
        // parameter order.
        Rest.getRestApi().toReportRx(JsonUtils.postReportJson(complaintType, description,
                fromMemberId, proofFile, reason, toMemberId, toTypeId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscribe<LikeCommentBean>() {

                    @Override
                    protected void onSuccess(LikeCommentBean response) {
                        view.toReportResult(true);
                    }

                    @Override
                    protected void onFailed(int code, String msg) {
                        // The base handling runs first, and then the view is told of the failure
                        // so it can hide its loading state.
                        super.onFailed(code, msg);
                        view.toReportResult(false);
                    }
                });
    }
}
