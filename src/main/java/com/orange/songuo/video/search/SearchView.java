/*
 * Holds three callback contracts. Search serves the search screen's hot terms and user results.
 * SearchResultsPresenter calls SearchResults on SearchResultsActivity. SearchRecommendAdapter
 * calls SearchResultsLike when a like is toggled.
 */
package com.orange.songuo.video.search;

import com.orange.songuo.video.bean.SearchVideoListBean;
import com.orange.songuo.video.bean.UserVideoListBean;
import com.orange.songuo.video.search.bean.HotSearchBean;

public interface SearchView {
    /**
     *搜索数据返回
     */
    interface Search {
        void getSearchHot(HotSearchBean hotSearchBean);
        void getDateSuccess(UserVideoListBean userVideoListBeans);
        void getDateFailed();
    }

    /**
     * 搜索结果数据返回
     */
    interface SearchResults {
        void searchResultsDate(SearchVideoListBean searchList);
        void searchResultsFailed();
        void shareVideoResult(boolean isSuccess, String message,int position);
    }

    /**
     * 搜索界面点赞接口
     */
    interface SearchResultsLike {
        void toLikeVideo(String sourceId);
        void cancelLikeVideo(String sourceId);
    }
}
