/*
 * Hot-search response: a records list whose items each carry title and content strings. The list
 * is null if the response leaves it out.
 */
package com.orange.songuo.video.search.bean;

import java.util.List;

/**
 * 热门搜索词列表
 */
public class HotSearchBean {

    private List<RecordsBean> records;

    public List<RecordsBean> getRecords() {
        return records;
    }

    /**
     * 一条热搜：标题（即搜索词）和说明
     */
    public static class RecordsBean {
        private String title;
        private String content;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }
    }
}
