/*
 * Groups the callback interfaces that link the report list screen, the report detail screen, their
 * presenters and the image list's delete action.
 */
package com.orange.songuo.video.report;

import com.orange.songuo.video.report.bean.ReportBean;

public interface Report {

    interface ReportClickItem {//为了点击某个举报理由 进入举报详情
        void clickItem(String text, String title);
    }

    interface ReportDetail {
        void toReportResult(boolean isSuccess);
    }

    interface ReportView {// 举报理由列表
        void reportListData(ReportBean response);
    }

    interface ReportImgDeleteClickInterface {
        void deleteOnClick(int position);
    }
}
