/*
 * Search screen with three parts: hot search terms in a two-column grid, hot users loaded page by
 * page as the user scrolls, and a dialog for typing a query or picking from saved history.
 * initData builds both lists over empty backing lists and loads history from preferences. It then
 * asks the presenter for user page 1 (size 20) and for hot terms; the presenter's callbacks append
 * to those lists and refresh the adapters. The fields current and loading track paging between the
 * scroll listener and the success and failure callbacks. A submitted query is saved to history
 * newest first and opens the results screen.
 */
package com.orange.songuo.video.search;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.orange.songuo.video.R;
import com.orange.songuo.video.bean.UserVideoListBean;
import com.orange.songuo.video.mvp.BaseMvpActivity;
import com.orange.songuo.video.search.adapter.HotSearchAdapter;
import com.orange.songuo.video.search.adapter.HotUserAdapter;
import com.orange.songuo.video.search.adapter.SearchHistoryAdapter;
import com.orange.songuo.video.search.bean.HotSearchBean;
import com.orange.songuo.video.utils.ButtonUtils;
import com.orange.songuo.video.utils.LogUtils;
import com.orange.songuo.video.utils.PreferenceUtils;
import com.orange.songuo.video.utils.RecycleViewDivider;

import java.util.ArrayList;
import java.util.List;

import org.byteam.superadapter.OnItemClickListener;

/**
 * @Description : 搜索界面
 */
public class SearchActivity extends BaseMvpActivity<SearchPresenter> implements SearchView.Search {

    /**
     * These view fields are filled by SearchActivity_ViewBinding and set back to null by its
     * unbind.
     */
    @BindView(R.id.search_title_status_bar)
    View viewStatusBar;
    @BindView(R.id.search_hot_recycle_title)
    RecyclerView recyclerViewHotSearch;
    @BindView(R.id.search_hot_recycle_user)
    RecyclerView recyclerViewHotUser;

    //搜索历史Adapter
    private SearchHistoryAdapter searchHistoryAdapter;
    //历史记录数据
    private List<String> listSearchHistory;
    //热搜数据List
    private List<HotSearchBean.RecordsBean> mListHotSearch;
    //热搜Adapter
    private HotSearchAdapter adapterHotSearch;
    //热门用户Adapter
    private HotUserAdapter adapterHotUser;

    /**
     * Read from preferences once and sent with every hot-user page request.
     */
    private String memberId;
    /**
     * Backing list shared with HotUserAdapter; each loaded page is appended and the list is never
     * cleared here.
     */
    private List<UserVideoListBean.RecordsBean> recordsBeans;

    /**
     * Number of the last user page that came back with records; starts at page 1.
     */
    private int current = 1;
    /**
     * True while a request for a further page is in flight; it blocks a second request.
     */
    private boolean loading;

    SearchPresenter searchPresenter;

    public static void start(Context from) {
        Intent intent = new Intent(from, SearchActivity.class);
        from.startActivity(intent);
    }

    @NonNull
    @Override
    protected SearchPresenter createPresenter() {
        return new SearchPresenter(this);
    }

    @Override
    protected int getLayout() {
        // The status bar is made transparent here; initView then gives the placeholder view the
        // status bar's height so content starts below it.
        setStatusBarTransparent();
        return R.layout.activity_search;
    }

    @Override
    protected void initView() {
        ViewGroup.LayoutParams params = viewStatusBar.getLayoutParams();
        params.height = getStatusBarHeight();
        viewStatusBar.setLayoutParams(params);
    }

    @Override
    protected void initData() {
        searchPresenter = getPresenter();
        memberId = PreferenceUtils.getString(this, "memberId");
        recordsBeans = new ArrayList<>();
        setHotSearchView();
        setHotUserView();
        lodeSearchHistoryDate();
        // The lists and adapters are created above, before any request, because the callbacks
        // append to them. This first request goes out with loading false, so its success leaves
        // current at 1.
        searchPresenter.getRecommendDate(current, 20, memberId);
        searchPresenter.getHotSearchData();
    }

    @Override
    protected void setListener() {
        recyclerViewHotUser.addOnScrollListener(searchUserOnScrollListener);
    }

    @OnClick({R.id.search_title_back, R.id.search_input_tv})
    public void onViewClick(View view) {
        // Repeated quick taps on the same view are ignored.
        if (ButtonUtils.isDoubleClick(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.search_title_back:
                finish();
                break;
            case R.id.search_input_tv:
                showSearchDialog();
                break;
            default:
                break;
        }
    }

    /**
     * 热门搜索
     */
    private void setHotSearchView() {
        // Backing list shared with HotSearchAdapter; getSearchHot appends to it.
        mListHotSearch = new ArrayList<>();
        recyclerViewHotSearch.setLayoutManager(new GridLayoutManager(this, 2, RecyclerView.VERTICAL, false));
        DividerItemDecoration decoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        decoration.setDrawable(ContextCompat.getDrawable(this,
                R.drawable.custom_divider_gray));
        recyclerViewHotSearch.addItemDecoration(decoration);
        adapterHotSearch = new HotSearchAdapter(this, mListHotSearch, R.layout.item_hot_search);
        recyclerViewHotSearch.setAdapter(adapterHotSearch);
    }

    /**
     * 热门用户Adapter
     */
    private void setHotUserView() {
        LinearLayoutManager linearLayoutManagerHotUser = new LinearLayoutManager(this);
        linearLayoutManagerHotUser.setOrientation(RecyclerView.VERTICAL);
        recyclerViewHotUser.setLayoutManager(linearLayoutManagerHotUser);
        DividerItemDecoration divider = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        divider.setDrawable(ContextCompat.getDrawable(this,
                R.drawable.custom_divider_gray_search));
        recyclerViewHotUser.addItemDecoration(divider);
        adapterHotUser = new HotUserAdapter(this, recordsBeans, R.layout.item_hot_user);
        recyclerViewHotUser.setAdapter(adapterHotUser);
    }

    /**
     * 显示搜索弹窗
     */
    private void showSearchDialog() {
        // Every tap builds a new dialog and a new history adapter and overwrites the field, so
        // deleteSearchHistoryDate refreshes the most recently opened dialog.
        final Dialog mSearchDialog = new Dialog(this, R.style.NoTitleDialog);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view;
        view = inflater.inflate(R.layout.dialog_search, null);
        TextView mSearchCancel = view.findViewById(R.id.dialog_search_cancel);
        final EditText editTextSearch = view.findViewById(R.id.dialog_search_dialog_edit);
        RecyclerView recyclerViewSearchHistory = view.findViewById(R.id.dialog_search_history_list);
        mSearchDialog.addContentView(view, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mSearchDialog.show();
        LinearLayoutManager linearLayoutManagerSearchHistory = new LinearLayoutManager(this);
        linearLayoutManagerSearchHistory.setOrientation(RecyclerView.VERTICAL);
        recyclerViewSearchHistory.setLayoutManager(linearLayoutManagerSearchHistory);
        recyclerViewSearchHistory.addItemDecoration(new RecycleViewDivider(ContextCompat.getColor(this, R.color.item_line), (int) getResources().getDimension(R.dimen.dp_1)));
        // This local is the same list object as the field. It is saved newest first, so rows,
        // taps and deletes use the saved order as it is.
        List<String> listSearchHistory = this.listSearchHistory;
        searchHistoryAdapter = new SearchHistoryAdapter(this, listSearchHistory, R.layout.item_search_history, new SerachHistoryInterface() {
            @Override
            public void deleteItem(int positionItem) {
                deleteSearchHistoryDate(positionItem);
            }
        }, new OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int viewType, int position) {
                // Opening a history entry leaves the saved history unchanged and does not move the
                // entry to the front.
                SearchResultsActivity.start(SearchActivity.this, listSearchHistory.get(position));
                mSearchDialog.dismiss();
            }
        });
        recyclerViewSearchHistory.setAdapter(searchHistoryAdapter);
        mSearchCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSearchDialog.dismiss();
            }
        });
        editTextSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                String searchContent = editTextSearch.getText().toString();
                // Empty text returns false for every action, so the event is not consumed; only
                // the search action submits.
                if (TextUtils.isEmpty(searchContent)) {
                    return false;
                }
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    closeMymethod();
                    mSearchDialog.dismiss();
                    // History is saved before the results screen starts. Example: history
                    // ["b","a"] and the query "a" become ["a","b"].
                    saveSearchHistoryDate(searchContent);
                    SearchResultsActivity.start(SearchActivity.this, searchContent);
                    return true;

                }
                return false;
            }
        });

    }

    /**
     * 保存历史搜索
     *
     * @param stringList 保存记录
     */
    private void saveSearchHistoryDate(String stringList) {
        // Removes an equal earlier entry so the term is stored once and moved to the front.
        for (int i = 0; i < listSearchHistory.size(); i++) {
            if (listSearchHistory.get(i).equals(stringList)) {
                listSearchHistory.remove(i);
            }
        }
        // Example: with ["cat","dog"] and the query "dog", the loop removes index 1 to leave
        // ["cat"]. Inserting at index 0 gives ["dog","cat"], and the whole list is written under
        // the same key.
        listSearchHistory.add(0, stringList);
        PreferenceUtils.saveArray(this, "search_history_list_date", listSearchHistory);
    }

    /**
     * 删除对应的记录
     *
     * @param positionItem 对应的记录
     */
    private void deleteSearchHistoryDate(int positionItem) {
        // Removes by index from the list the dialog's adapter also holds, so the notify below
        // shows the change. An index outside the list throws IndexOutOfBoundsException.
        listSearchHistory.remove(positionItem);
        PreferenceUtils.saveArray(this, "search_history_list_date", listSearchHistory);
        searchHistoryAdapter.notifyDataSetChanged();
    }

    /**
     * 加载历史记录
     */
    private void lodeSearchHistoryDate() {
        // When nothing is stored, an empty list is used so that later adds and removes work.
        listSearchHistory = PreferenceUtils.loadArray(this, "search_history_list_date");
        if (listSearchHistory == null) {
            listSearchHistory = new ArrayList<>();
        }
    }

    /**
     * 监听热门用户列表滑动，到底部时加载下一页
     */
    private RecyclerView.OnScrollListener searchUserOnScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            // The cast relies on the LinearLayoutManager set in setHotUserView.
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView
                    .getLayoutManager();
            //判断是否滑动到了最后一个item
            int lastPosition = recyclerView.getAdapter().getItemCount() - 1;// 最后一项的position
            int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();// 获取当前屏幕最后可见项的position
            // With no items, lastPosition is -1 and findLastVisibleItemPosition returns
            // RecyclerView.NO_POSITION, which is also -1. The childCount check stops that match
            // from starting a request.
            int childCount = recyclerView.getChildCount();
            // Example: with 20 users loaded, stopping with position 19 visible requests page 2
            // with size 20, unless a page is still on its way.
            if (newState == RecyclerView.SCROLL_STATE_IDLE
                    && lastVisibleItemPosition == lastPosition
                    && childCount > 0 && !loading) {
                // The flag is set before the request so further scroll stops do nothing until a
                // callback clears it.
                loading = true;
                searchPresenter.getRecommendDate(current + 1, 20, memberId);
            }

        }
    };

    @Override
    public void getDateSuccess(UserVideoListBean userVideoListBean) {
        //热门用户添加数据；current moves on only when a further page came back with users
        if (loading && !userVideoListBean.getRecords().isEmpty()) {
            // An empty page leaves current unchanged, so the next stop at the list end asks for
            // the same page again.
            current++;
        }
        loading = false;
        // Records are appended, never replaced, so the list grows page by page.
        recordsBeans.addAll(userVideoListBean.getRecords());
        adapterHotUser.notifyDataSetChanged();
        LogUtils.i(userVideoListBean.toString());
    }

    @Override
    public void getDateFailed() {
        // A failed page is asked for again at the next stop at the list end.
        loading = false;
    }

    @Override
    public void getSearchHot(HotSearchBean searchHot) {
        //热门搜索添加数据
        mListHotSearch.addAll(searchHot.getRecords());
        adapterHotSearch.notifyDataSetChanged();
    }
}
