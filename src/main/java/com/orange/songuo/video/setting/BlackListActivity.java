/*
 * Shows the signed-in member's blacklist as a paged list and lets each row be removed. initData
 * builds the list and adapter and asks BlackListPresenter for page 1, the scroll listener asks for
 * later pages, and blackListData appends each page's records and refreshes the adapter. Removing
 * goes through blackCancle, which calls the presenter, and then removeBlackListSucc, which drops
 * the row from the adapter. The loading flag and the current page number are the state these
 * callbacks share.
 */
package com.orange.songuo.video.setting;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.orange.songuo.video.R;
import com.orange.songuo.video.bean.BlackListBean;
import com.orange.songuo.video.mvp.BaseMvpActivity;
import com.orange.songuo.video.setting.adapter.BlackListAdapter;
import com.orange.songuo.video.utils.PreferenceUtils;
import com.orange.songuo.video.widget.Topbar;
import com.tencent.cos.xml.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 设置->黑名单
 */

public class BlackListActivity extends BaseMvpActivity<BlackListPresenter> implements BlackListInterface {

    @BindView(R.id.top_bar_black_list)
    Topbar topbar;
    @BindView(R.id.black_list_recycle)
    RecyclerView recyclerViewBlackList;

    private BlackListAdapter adapter;
    /**
     * List handed to the adapter in initData; each arriving page is appended to it with addAll,
     * and this class never replaces it.
     */
    private List<BlackListBean.RecordsBean> mBlackListList;
    /**
     * Number of the last page loaded; it starts at 1 for the first request.
     */
    private int current = 1;
    /**
     * True while a scroll-triggered page request is pending; it blocks repeat requests and tells
     * blackListData to advance current.
     */
    private boolean loading;
    private String memberId;

    private BlackListPresenter blackListPresenter;
    /**
     * Pages in more entries when scrolling stops on the last row. Each hit asks for the page after
     * current, of 20, unless one is still on its way; current moves on when that page arrives.
     */
    private RecyclerView.OnScrollListener blackListOnScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            int count = recyclerView.getAdapter().getItemCount();
            // lastP equals count - 1 only when the final row is on screen; with 20 rows loaded
            // that is position 19.
            int lastP = layoutManager.findLastVisibleItemPosition();
            int childC = recyclerView.getChildCount();
            //newState == RecyclerView.SCROLL_STATE_IDLE 表示静止，没有滑动
            if (newState == RecyclerView.SCROLL_STATE_IDLE && (lastP == (count - 1)) && childC > 0 && !loading) {
                //加载更多数据
                loading = true;
                //请求黑名单
                blackListPresenter.getBlackList(current + 1, memberId, 20);
            }
        }
    };

    public static void start(Context context) {
        Intent intent = new Intent(context, BlackListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_black_list;
    }

    @NonNull
    @Override
    protected BlackListPresenter createPresenter() {
        return new BlackListPresenter(this);
    }

    @Override
    protected void initView() {
        topbar.setTitle(getString(R.string.blacklist));
    }

    @Override
    protected void initData() {
        //初始化集合数据
        mBlackListList = new ArrayList<>();
        // The presenter has to be set before the first request below, and the memberId read from
        // preferences is sent with every page request and every removal.
        blackListPresenter = getPresenter();
        memberId = PreferenceUtils.getString(this, "memberId");

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerViewBlackList.setLayoutManager(layoutManager);
        DividerItemDecoration divider = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        divider.setDrawable(ContextCompat.getDrawable(this, R.drawable.black_list_divider_gray));
        recyclerViewBlackList.addItemDecoration(divider);
        adapter = new BlackListAdapter(this, mBlackListList, R.layout.item_black_list, this);
        recyclerViewBlackList.setAdapter(adapter);

        //请求黑名单
        blackListPresenter.getBlackList(current, memberId, 20);
        showLoading();
    }

    @Override
    protected void setListener() {
        recyclerViewBlackList.addOnScrollListener(blackListOnScrollListener);

        topbar.setOnLeftClickListener(new Topbar.OnLeftClickListener() {
            @Override
            public void onLeftClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void blackListData(BlackListBean blackListBean) {
        hideLoading();
        if (blackListBean != null && blackListBean.getRecords() != null) {
            // Only a scroll-triggered request advances current, so the first load leaves it at 1.
            // Example: page 2 arrives while loading is true, current becomes 2, and the next
            // scroll to the end asks for page 3.
            if (loading) {
                current++;
            }
            mBlackListList.addAll(blackListBean.getRecords());
            adapter.notifyDataSetChanged();
        }
        // Cleared even when the response or its records are null, so the next scroll retries the
        // same page.
        loading = false;
    }

    @Override
    public void getblackListFail(String msg) {
        // Resetting the flag without touching current means the failed page is requested again on
        // the next scroll to the end.
        loading = false;
        hideLoading();
        showToast(msg);
    }

    @Override
    public void blackCancle(int position, String Id) {
        // Ignores a blank id or a negative position before calling the server.
        if (!StringUtils.isEmpty(Id) && position > -1) {
            //取消黑名单
            blackListPresenter.removeBlackList(memberId, Id, position);
            showLoading();
        }
    }

    @Override
    public void removeBlackListSucc(boolean isSucc, String msg, int position) {
        hideLoading();
        if (isSucc) {
            // The position is the one passed to blackCancle, carried through the presenter
            // unchanged.
            if (position > -1) {
                adapter.remove(position);
            }
        } else {
            showToast(msg);
        }
    }
}
