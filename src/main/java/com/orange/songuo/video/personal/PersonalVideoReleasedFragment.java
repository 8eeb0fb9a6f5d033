package com.orange.songuo.video.personal;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.orange.songuo.video.R;
import com.orange.songuo.video.bean.VideoListBean;
import com.orange.songuo.video.home.MainActivity;
import com.orange.songuo.video.home.MainPresenter;
import com.orange.songuo.video.liteav.CoreplayerActivity;
import com.orange.songuo.video.mvp.BaseFragment;
import com.orange.songuo.video.personal.adapter.PersonalVideoReleasedAdapter;
import com.orange.songuo.video.utils.PreferenceUtils;
import com.orange.songuo.video.utils.RecycleViewDivider;
import com.orange.songuo.video.widget.CustomViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 已发布视频
 */

@SuppressLint("ValidFragment")
public class PersonalVideoReleasedFragment extends BaseFragment {


    @BindView(R.id.personal_video_released_recycle)
    RecyclerView recyclerViewVideo;

    private MainPresenter mainPresenter;

    /**
     * Page number of the last page received. While it is 1, a response that no scroll asked for
     * replaces the list instead of appending to it.
     */
    private int current = 1;
    private boolean loading;
    private MainActivity activity;
    private String memberId;
    private List<VideoListBean.RecordsBean> videoListDate;
    private PersonalVideoReleasedAdapter recycleAdapter;

    private View mView;
    private CustomViewPager vp;
    private int fragmentId;

    /**
     * Used when the system re-creates the page; onCreateView then takes the pager from its
     * container and the page id from the arguments.
     */
    public PersonalVideoReleasedFragment() {
    }

    /**
     * Takes the pager and this page's id; the id is also kept in the arguments for a re-created
     * page.
     */
    public PersonalVideoReleasedFragment(CustomViewPager vp, int fragmentId) {
        this.vp = vp;
        this.fragmentId = fragmentId;
        Bundle arguments = new Bundle();
        arguments.putInt("fragmentId", fragmentId);
        setArguments(arguments);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated once and kept. On later calls it is first detached from its old
        // parent, because a view that still has a parent cannot be added to a new container.
        if (mView == null) {
            mView = View.inflate(getActivity(), R.layout.fragment_personal_video_released, null);
        } else {
            ViewGroup parent = (ViewGroup) mView.getParent();
            if (parent != null) {
                parent.removeView(mView);
            }
        }
        if (vp == null) {
            vp = (CustomViewPager) container;
            fragmentId = getArguments().getInt("fragmentId");
        }
        vp.setObjectForPosition(mView, fragmentId);
        // Binding runs on every call, so recyclerViewVideo always points into the cached view.
        ButterKnife.bind(this, mView);
        return mView;
    }

    @Override
    protected int initView() {
        return 0;
    }

    @Override
    protected void initData() {
        activity = (MainActivity) getActivity();
        mainPresenter = activity.getPresenter();
        memberId = PreferenceUtils.getString(activity, "memberId");

        videoListDate = new ArrayList<>();
        recycleAdapter = new PersonalVideoReleasedAdapter(personalVideoMoreClickInterface, videoListDate, activity);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerViewVideo.setLayoutManager(layoutManager);
        recyclerViewVideo.setAdapter(recycleAdapter);
        recyclerViewVideo.addItemDecoration(new RecycleViewDivider(ContextCompat.getColor(mActivity, R.color.item_line),
                (int) (mActivity.getResources().getDimension(R.dimen.dp_1))));
        recyclerViewVideo.setItemAnimator(new DefaultItemAnimator());

        recyclerViewVideo.addOnScrollListener(userVideoScrollListener);

    }


    /**
     * Loads the page after current, of 20, when scrolling stops with the last row visible and no
     * page is on its way; current moves on when that page arrives with rows. The childCount > 0
     * check stops an empty list from matching, since its last visible position -1 equals 0 - 1.
     */
    private RecyclerView.OnScrollListener userVideoScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

            int totalItemCount = recyclerView.getAdapter().getItemCount();
            //获取最后一个可见view的位置
            int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
            //获取当前子view的数量
            int childCount = recyclerView.getChildCount();
            if (newState == RecyclerView.SCROLL_STATE_IDLE && (lastVisibleItemPosition == totalItemCount - 1) && childCount > 0 && !loading) {
                //加载更多
                loading = true;
                mainPresenter.getUserReleasedVideoDate(current + 1, 20, memberId);
            }
        }
    };

    /**
     * Receives one page of results. When current is 1 and no further page was asked for, the old
     * rows are dropped first; further pages are appended.
     */
    public void getVideoList(VideoListBean bean) {
        if (current == 1 && !loading) {
            videoListDate.clear();
        }
        if (loading && !bean.getRecords().isEmpty()) {
            current++;
        }
        loading = false;
        videoListDate.addAll(bean.getRecords());

        recycleAdapter.notifyDataSetChanged();
    }

    /**
     * A failed page is asked for again at the next stop at the list end.
     */
    public void videoListFailed() {
        loading = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume goes back to page 1, so returning to this screen reloads the list from the
        // top.
        current = 1;
        mainPresenter.getUserReleasedVideoDate(current, 20, memberId);
    }

    private PersonalVideoMoreClickInterface personalVideoMoreClickInterface = new PersonalVideoMoreClickInterface() {
        @Override
        public void buttonOnClick(int position, VideoListBean.RecordsBean bean) {
            // Type 0 makes the dialog hide the edit entry and report shares with 117. true is
            // passed on as the page flag of the delete call.
            VideoEditDialog.newInstance(0, new Gson().toJson(bean), position, true).show(getFragmentManager(), "video_edit");
        }

        @Override
        public void imageOnClick(int position) {
            // position indexes videoListDate directly, so it must match the adapter position in
            // the same list.
            CoreplayerActivity.start(getActivity(), videoListDate.get(position));
        }
    };

    /**
     * 删除视频刷新
     *
     * @param position
     */
    public void deleteVideo(int position) {
        // position is the index the dialog was opened with. One row is removed and the whole list
        // is redrawn.
        if (videoListDate.get(position) != null) {
            videoListDate.remove(position);
            recycleAdapter.notifyDataSetChanged();
        }
    }
}
