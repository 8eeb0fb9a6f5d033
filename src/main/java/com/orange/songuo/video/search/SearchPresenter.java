/*
 * Sends the search screen's two network requests and reports their results to the view interface
 * given at construction. Each request runs on the io scheduler and delivers on the Android main
 * thread, so the callbacks can update views directly. The recommended-user request reports both
 * success and failure, which lets the activity clear its loading flag. The hot-search request
 * reports only success; on failure only the base RxSubscribe handling runs.
 */
package com.orange.songuo.video.search;

import com.orange.songuo.video.api.Rest;
import com.orange.songuo.video.api.RxSubscribe;
import com.orange.songuo.video.bean.UserVideoListBean;
import com.orange.songuo.video.mvp.presenter.BasePresenter;
import com.orange.songuo.video.search.bean.HotSearchBean;
import com.orange.songuo.video.utils.JsonUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * @Description : activity_search presenter
 */
public class SearchPresenter extends BasePresenter {


    private SearchView.Search searchView;

    SearchPresenter(SearchView.Search searchView) {
        this.searchView = searchView;
    }


    /**
     * Page number, page size and member id are packed by JsonUtils.getVideoRecommend into the
     * argument for the hot-user call.
     */
    public void getRecommendDate(int current, int pageSize, String memberId) {
        Rest.getRestApi().getHotUserVideoRx(JsonUtils.getVideoRecommend(current, pageSize, memberId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscribe<UserVideoListBean>() {
                    @Override
                    protected void onSuccess(UserVideoListBean userVideoListBean) {
                        searchView.getDateSuccess(userVideoListBean);
                    }

                    @Override
                    protected void onFailed(int code, String msg) {
                        // The base handling runs first, then the view is told so it can stop
                        // waiting for the page.
                        super.onFailed(code, msg);
                        searchView.getDateFailed();
                    }
                });
    }

    /**
     * 获取热门搜索
     */
    public void getHotSearchData() {
        // The hot-search call takes no parameters; getNullParameter supplies its empty argument.
        Rest.getRestApi().getSearchHotRx(JsonUtils.getNullParameter())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscribe<HotSearchBean>() {
                    @Override
                    protected void onSuccess(HotSearchBean searchHot) {
                        searchView.getSearchHot(searchHot);
                    }
                });
    }


}
