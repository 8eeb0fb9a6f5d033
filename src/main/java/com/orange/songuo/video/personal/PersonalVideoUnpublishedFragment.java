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
import com.orange.songuo.video.personal.adapter.PersonalVideoUnpublishedAdapter;
import com.orange.songuo.video.utils.PreferenceUtils;
import com.orange.songuo.video.utils.RecycleViewDivider;
import com.orange.songuo.video.widget.CustomViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 未发布和未通过
 */
@SuppressLint("ValidFragment")
public class PersonalVideoUnpublishedFragment extends BaseFragment {

    @BindView(R.id.personal_video_unpublished_recycle)
    RecyclerView recyclerViewVideo;

    private MainPresenter mainPresenter;

    /**
     * Page of the last page received. 1 means a response that no scroll asked for replaces the list
     * rather than adding to it.
     */
    private int current = 1;
    private boolean loading;
    private MainActivity activity;
    private String memberId;
    private List<VideoListBean.RecordsBean> videoListDate;
    private PersonalVideoUnpublishedAdapter recycleAdapter;

    private View mView;
    private CustomViewPager vp;
    private int fragmentId;

    /**
     * Used when the system re-creates the page; onCreateView then takes the pager from its
     * container and the page id from the arguments.
     */
    public PersonalVideoUnpublishedFragment(){
    }

    /**
     * Takes the pager and this page's id; the id is also kept in the arguments for a re-created
     * page.
     */
    public PersonalVideoUnpublishedFragment(CustomViewPager vp, int fragmentId){
        this.vp = vp;
        this.fragmentId = fragmentId;
        Bundle arguments = new Bundle();
        arguments.putInt("fragmentId", fragmentId);
        setArguments(arguments);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reuses the first inflated view. It is removed from any earlier parent, because a view
        // can belong to only one parent at a time.
        if (mView == null) {
            mView = View.inflate(getActivity(), R.layout.fragment_personal_video_unpublished, null);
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
        // Rebinds on each call so recyclerViewVideo refers to the cached view.
        ButterKnife.bind(this, mView);
        return mView;
    }


    @Override
    protected int initView() {
        return R.layout.fragment_personal_video_unpublished;
    }


    @Override
    protected void initData() {
        activity = (MainActivity) getActivity();
        mainPresenter = activity.getPresenter();
        memberId = PreferenceUtils.getString(activity, "memberId");

        videoListDate = new ArrayList<>();
        recycleAdapter = new PersonalVideoUnpublishedAdapter(personalVideoMoreClickInterface,getActivity(),videoListDate);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerViewVideo.setLayoutManager(layoutManager);
        recyclerViewVideo.setAdapter(recycleAdapter);
        recyclerViewVideo.addItemDecoration(new RecycleViewDivider(ContextCompat.getColor(mActivity, R.color.item_line),
                (int) (mActivity.getResources().getDimension(R.dimen.dp_1))));
        recyclerViewVideo.setItemAnimator(new DefaultItemAnimator());

        recyclerViewVideo.addOnScrollListener(userVideoScrollListener);
    }

    /**
     * Asks for the page after current, of 20, once scrolling settles on the last row and no page is
     * on its way; current moves on when that page arrives with rows. childCount > 0 keeps an
     * empty list from loading, since its last visible position -1 equals 0 - 1.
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
                mainPresenter.getUserUnpublishVideoDate(current + 1, 20, memberId);
            }
        }
    };

    /**
     * Handles one page of results. Page 1 clears the old rows first; any further page is appended.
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
        // Each resume resets to page 1, so the unpublished list is reloaded and replaced.
        current = 1;
        mainPresenter.getUserUnpublishVideoDate(current, 20, memberId);
    }

    private PersonalVideoMoreClickInterface personalVideoMoreClickInterface = new PersonalVideoMoreClickInterface() {
        @Override
        public void buttonOnClick(int position,VideoListBean.RecordsBean bean ) {
            // Type 1 shows the edit entry in the dialog and reports shares with 118. false is
            // handed on as the page flag of the delete call.
            VideoEditDialog.newInstance(1, new Gson().toJson(bean), position, false).show(getFragmentManager(), "video_edit");
        }

        @Override
        public void imageOnClick(int position) {
            // position is used as an index into videoListDate, so it must match the adapter
            // position.
            CoreplayerActivity.start(getActivity(), videoListDate.get(position));
        }
    };

    /**
     * 删除视频刷新
     *
     * @param position
     */
    public void deleteVideo(int position) {
        // Removes the row at the index given to the dialog and redraws the list.
        if (videoListDate.get(position) != null) {
            videoListDate.remove(position);
            recycleAdapter.notifyDataSetChanged();
        }
    }

}
