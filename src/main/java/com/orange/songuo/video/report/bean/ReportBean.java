/*
 * Report reasons as a two-level list: each category has a label and its own reasons, and each
 * reason has a label, a type and a value. The lists hold whatever the parser produced, so either
 * level may be null when absent.
 */
package com.orange.songuo.video.report.bean;

import java.util.List;

/**
 * 举报理由列表：一级分类，每类下有若干具体理由
 */
public class ReportBean {

    private List<ReportResponseBean> reportResponse;

    public List<ReportResponseBean> getReportResponse() {
        return reportResponse;
    }

    /**
     * 举报分类：名称和具体理由
     */
    public static class ReportResponseBean {
        private String label;
        /**
         * May be null or empty for a category with no reasons.
         */
        private List<SubBean> sub;

        public String getLabel() {
            return label;
        }

        public List<SubBean> getSub() {
            return sub;
        }

        /**
         * 具体理由：名称、类型和值（提交时拼成 "type,value"）
         */
        public static class SubBean {
            private String label;
            private String type;
            /**
             * type and value are kept as separate strings; joining them is left to the caller.
             */
            private String value;

            public String getLabel() {
                return label;
            }

            public String getType() {
                return type;
            }

            public String getValue() {
                return value;
            }
        }
    }
}
