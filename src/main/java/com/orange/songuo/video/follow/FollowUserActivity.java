/*
 * Shows every user the current member follows, in a vertical list that loads 20 more each time
 * scrolling stops at the end. FollowUserPresenter fetches the pages and calls back through
 * FollowUserInterface. followUserList appends the results, and followUserFailed only clears the
 * in-flight flag. The scroll listener and those callbacks share two fields: current holds the last
 * page that came back with records, and loading blocks a second request while one is pending.
 */
package com.orange.songuo.video.follow;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.orange.songuo.video.R;
import com.orange.songuo.video.follow.adapter.FollowAdapter;
import com.orange.songuo.video.follow.bean.FollowUserBean;
import com.orange.songuo.video.mvp.BaseMvpActivity;
import com.orange.songuo.video.utils.PreferenceUtils;

import java.util.ArrayList;
import java.util.List;

public class FollowUserActivity extends BaseMvpActivity<FollowUserPresenter> implements FollowUserInterface {


    @BindView(R.id.view_action_bar_height)
    View viewActionBarHeight;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rv_follow_user_info)
    RecyclerView rvFollowUserInfo;

    private FollowAdapter mAdapter;
    private List<FollowUserBean.RecordsBean> mFollowList;
    private FollowUserPresenter followUserPresenter;
    private int current = 1;
    private boolean loading;
    private String memberId;

    @NonNull
    @Override
    protected FollowUserPresenter createPresenter() {
        return new FollowUserPresenter(this);
    }

    @Override
    protected void initView() {
    }

    @Override
    protected int getLayout() {
        // The status bar is made transparent as a side effect whenever the layout id is requested.
        setStatusBarTransparent();
        return R.layout.activity_follow_user;
    }

    @Override
    protected void initData() {
        setStatusBarHeight();
        mFollowList = new ArrayList<>();
        memberId = PreferenceUtils.getString(this, "memberId");
        followUserPresenter = getPresenter();
        mAdapter = new FollowAdapter(this, mFollowList, R.layout.layout_follow_item);
        LinearLayoutManager linearManager = new LinearLayoutManager(this);
        linearManager.setOrientation(RecyclerView.VERTICAL);
        rvFollowUserInfo.setLayoutManager(linearManager);
        rvFollowUserInfo.setAdapter(mAdapter);
        // First page request. current stays 1 until a further page arrives with records.
        followUserPresenter.getFollowUser(current, 20, memberId);
    }

    @Override
    protected void setListener() {
        rvFollowUserInfo.addOnScrollListener(followUserScroll);
    }

    /**
     * Starts this screen from the given context with no extras, since memberId is read from
     * preferences in initData.
     */
    public static void startFollowUserActivity(Context context) {
        Intent followUserActivity = new Intent(context, FollowUserActivity.class);
        context.startActivity(followUserActivity);
    }

    private void setStatusBarHeight() {
        int statusBarHeight = getStatusBarHeight();
        ViewGroup.LayoutParams layoutParams = viewActionBarHeight.getLayoutParams();
        layoutParams.height = statusBarHeight;
        viewActionBarHeight.setLayoutParams(layoutParams);
    }

    /**
     * The action bar view is also bound as a click target, but its clicks fall to the default
     * branch and do nothing.
     */
    @OnClick({R.id.view_action_bar_height, R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            default:
        }
    }

    /**
     * RecyclerView的滚动监听，加载更多关注的用户
     */
    private RecyclerView.OnScrollListener followUserScroll = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            // childCount guards the empty list. With no items, itemCount - 1 is -1 and
            // findLastVisibleItemPosition also gives -1, so only the childCount check keeps that
            // case from requesting a page.
            int childCount = recyclerView.getChildCount();
            int itemCount = recyclerView.getAdapter().getItemCount();
            int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
            // 判断是否为最后一项
            if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItemPosition == (itemCount - 1)
                    && childCount > 0 && !loading) {
                // Only fires once scrolling stops with the last item visible and no page is on its
                // way. Such a stop asks for the page after current, 20 at a time.
                loading = true;
                followUserPresenter.getFollowUser(current + 1, 20, memberId);
            }
        }
    };

    @Override
    public void followUserList(FollowUserBean userBean) {
        // Results are always appended and nothing resets the list, so it only grows. current
        // moves on only when a further page came back with records.
        if (loading && !userBean.getRecords().isEmpty()) {
            // Example: after the first page, current is 1. A stop at the end asks for page 2. If
            // 20 records arrive, current becomes 2. If the reply is empty, current stays at 1, so
            // the next stop asks for page 2 again. The first load runs with loading false, so it
            // never moves current.
            current++;
        }
        loading = false;
        mFollowList.addAll(userBean.getRecords());
        // An empty page adds nothing to the list but still redraws it in full.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void followUserFailed() {
        // A failed page is asked for again at the next stop at the list end.
        loading = false;
    }

}
