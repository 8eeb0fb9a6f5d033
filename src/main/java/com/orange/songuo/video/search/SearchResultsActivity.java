/*
 * Shows the videos found for a search term passed in the launching intent, as a paged vertical
 * list. initData reads the term and the stored memberId, builds SearchRecommendAdapter over
 * mSearchRecommendList and asks SearchResultsPresenter for page 1 with a page size of 20. Replies
 * come back through searchResultsDate, which sets the recommend block's visibility from the
 * isSuccess flag and appends the records. The scroll listener asks for the next page when
 * scrolling stops at the last row. The callbacks and the listener share current and loading, so
 * only one scroll-triggered request is out at a time.
 */
package com.orange.songuo.video.search;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.orange.songuo.video.R;
import com.orange.songuo.video.bean.SearchVideoListBean;
import com.orange.songuo.video.bean.VideoListBean;
import com.orange.songuo.video.mvp.BaseMvpActivity;
import com.orange.songuo.video.search.adapter.SearchRecommendAdapter;
import com.orange.songuo.video.utils.PreferenceUtils;
import com.orange.songuo.video.widget.Topbar;

import java.util.ArrayList;
import java.util.List;

public class SearchResultsActivity extends BaseMvpActivity<SearchResultsPresenter> implements SearchView.SearchResults {
    @BindView(R.id.top_bar_search_results)
    Topbar topbar;

    @BindView(R.id.search_results_list)
    RecyclerView recyclerViewSearchRecommend;
    @BindView(R.id.search_title_status_bar)
    View viewStatusBar;
    @BindView(R.id.search_results_recommend)
    LinearLayout layoutRecommend;
    /**
     * Search term from the launching intent; it is sent with every page request.
     */
    private String stringSearchTitle;
    /**
     * Read once from preferences in initData and sent with the search, like and cancel requests.
     */
    private String memberId;
    private SearchRecommendAdapter recommendAdapter;
    /**
     * Backing list shared with recommendAdapter; pages are appended to it and the adapter is then
     * notified.
     */
    private List<VideoListBean.RecordsBean> mSearchRecommendList;
    /**
     * Last page counted as loaded, starting at 1; the scroll listener asks for current + 1.
     */
    private int current=1;
    /**
     * True from a scroll-triggered request until its reply or failure arrives, so only one further
     * page is asked for at a time.
     */
    private boolean loading;
    SearchResultsPresenter searchResultsPresenter;

    /**
     * The extra key must match the one read in initData, or getStringExtra hands back null as the
     * search term.
     */
    public static void start(Context context, String searchTitle) {
        Intent starter=new Intent(context,SearchResultsActivity.class);
        starter.putExtra("search_title",searchTitle);
        context.startActivity(starter);
    }

    @NonNull
    @Override
    protected SearchResultsPresenter createPresenter() {
        return new SearchResultsPresenter(this);
    }

    @Override
    protected int getLayout() {
        // Makes the status bar transparent as a side effect, before the layout id is handed back.
        setStatusBarTransparent();
        return R.layout.activity_search_results;
    }

    @Override
    protected void initView() {
        // Sizes the placeholder view to the status bar height, so the content starts below the
        // transparent status bar.
        ViewGroup.LayoutParams lp =  viewStatusBar.getLayoutParams();
        lp.height = getStatusBarHeight();
        viewStatusBar.setLayoutParams(lp);

        topbar.setTitle(getString(R.string.search_results));
    }

    @Override
    protected void initData() {


        stringSearchTitle=getIntent().getStringExtra("search_title");
        searchResultsPresenter=getPresenter();
        memberId= PreferenceUtils.getString(this,"memberId");
        mSearchRecommendList=new ArrayList<>();
         // Like and cancel taps from the list go to the presenter together with the memberId read
         // above.
         recommendAdapter = new SearchRecommendAdapter(this, new SearchView.SearchResultsLike() {
            @Override
            public void toLikeVideo(String sourceId) {

                searchResultsPresenter.toLikeVideo(sourceId,memberId);

            }
            @Override
            public void cancelLikeVideo(String sourceId) {
                searchResultsPresenter.cancelVideoLike(sourceId,memberId);
            }
        },mSearchRecommendList, R.layout.item_video_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        DividerItemDecoration divider = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        divider.setDrawable(ContextCompat.getDrawable(this, R.drawable.custom_divider_gray));
        recyclerViewSearchRecommend.addItemDecoration(divider);
        recyclerViewSearchRecommend.setLayoutManager(layoutManager);
        recyclerViewSearchRecommend.setAdapter(recommendAdapter);
        // loading stays false for this first request, so its reply appends page 1 without moving
        // current.
        searchResultsPresenter.searchVideoAndUser(current,20,memberId,stringSearchTitle);

    }

    @Override
    protected void setListener() {
        recyclerViewSearchRecommend.addOnScrollListener(searchResultsScrollListener);
        topbar.setOnLeftClickListener(new Topbar.OnLeftClickListener() {
            @Override
            public void onLeftClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void searchResultsDate(SearchVideoListBean searchList) {
        // isSuccess 0 shows the recommend block and 1 hides it; any other value leaves it as it
        // was.
        if(searchList.getIsSuccess()==0){
            layoutRecommend.setVisibility(View.VISIBLE);
        }else if(searchList.getIsSuccess()==1){
            layoutRecommend.setVisibility(View.GONE);
        }
        // Records are always appended, never replaced, so each page adds to the ones before it.
        // current moves on only when a further page came back with records.
        if (loading && !searchList.getSearchResponse().getRecords().isEmpty()) {
            // Example: current is 1 and the scroll asks for page 2. If page 2 has records, current
            // becomes 2 and the next request is page 3. An empty page 2 leaves current at 1, so
            // page 2 is asked for again.
            current++;
        }
        loading = false;
        mSearchRecommendList.addAll(searchList.getSearchResponse().getRecords());
        recommendAdapter.notifyDataSetChanged();
    }

    @Override
    public void searchResultsFailed() {
        // A failed page is asked for again at the next stop at the list end.
        loading = false;
    }

    @Override
    public void shareVideoResult(boolean isSuccess, String message,final int position) {
       
    }
    /**
     * When scrolling stops with the last item visible and no page is on its way, the page after
     * current is asked for, so pages go 1, 2, 3 and so on.
     */
    private RecyclerView.OnScrollListener searchResultsScrollListener=new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            // The cast relies on the LinearLayoutManager set in initData.
            LinearLayoutManager layoutManager =
                    (LinearLayoutManager) recyclerView.getLayoutManager();
            //获取适配器中item的总数
            int itemCount = recyclerView.getAdapter().getItemCount();
            // 其实就是获取屏幕最后的一个item的position。
            int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
            //获取当前屏幕的item个数
            int children = recyclerView.getChildCount();
            // children > 0 matters on an empty list: itemCount 0 gives itemCount - 1 of -1, which
            // equals the -1 NO_POSITION returned when no row is visible.
            if (newState==RecyclerView.SCROLL_STATE_IDLE) {
                //最后可见的位置是最后一个item 且当前屏幕有item
                if (lastVisibleItemPosition == itemCount - 1&&children > 0&&!loading) {
                    //调用获取新数据
                    loading = true;
                    searchResultsPresenter.searchVideoAndUser(current + 1,20,memberId,stringSearchTitle);
                }
            }
        }
    };
}
