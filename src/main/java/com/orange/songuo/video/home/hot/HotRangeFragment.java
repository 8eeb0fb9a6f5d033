/*
 * Shows the hot video ranking as a swipeable card strip, with a detail panel and indicator dots
 * for the card in focus. Setup builds the record and dot lists, attaches both adapters and the
 * card layout manager, and then asks the main activity's presenter for page 1 of 20 hot videos.
 * getHotVideo appends a loaded page, rebuilds the dots and fills the panel. Selecting a card sets
 * the dots and calls refreshPage, which stores the index in pageIndexVideo. The panel's taps,
 * share and like then act on the record at that index.
 */
package com.orange.songuo.video.home.hot;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.like.LikeButton;
import com.like.OnLikeListener;
import com.orange.songuo.video.R;
import com.orange.songuo.video.bean.HomeHotVideoBean;
import com.orange.songuo.video.bean.VideoListBean;
import com.orange.songuo.video.home.MainActivity;
import com.orange.songuo.video.home.MainPresenter;
import com.orange.songuo.video.home.adapter.HotRangeAdapter;
import com.orange.songuo.video.home.adapter.HotRangePageIndexAdapter;
import com.orange.songuo.video.liteav.CoreplayerActivity;
import com.orange.songuo.video.mvp.BaseFragment;
import com.orange.songuo.video.share.ShareHelper;
import com.orange.songuo.video.user.UserHomepageActivity;
import com.orange.songuo.video.utils.PreferenceUtils;
import com.orange.songuo.video.utils.UiTools;
import com.orange.songuo.video.utils.img.ImgeFactory;
import com.orange.songuo.video.widget.BannerLayoutManager;
import com.orange.songuo.video.widget.CardLayoutManager;
import com.orange.songuo.video.widget.FolderTextView;

import java.util.ArrayList;
import java.util.List;

import org.byteam.superadapter.OnItemClickListener;

public class HotRangeFragment extends BaseFragment {
    private HotRangeAdapter mAdapter;
    /**
     * Backing list for the card adapter, which holds this same list. Item clicks, panel refreshes
     * and the panel's taps index into it by card position.
     */
    private List<HomeHotVideoBean.RecordsBean> mHotRangeList;
    private CardLayoutManager cardLayoutManager;
    @BindView(R.id.rv_hot_video)
    RecyclerView rvHotVideo;
    private MainActivity activity;
    @BindView(R.id.rv_hot_video_top)
    TextView tvVideoLisetTop;
    //视频区域
    @BindView(R.id.ll_video)
    LinearLayout llVideo;
    //视频标题
    @BindView(R.id.tv_video_title)
    TextView tvVideoTitle;
    //视频描述
    @BindView(R.id.tv_video_description)
    FolderTextView tvVideoDescription;
    //点赞按钮
    @BindView(R.id.home_coreplayer_like_btn)
    LikeButton likeButtonHeart;
    //视频所属人头像
    @BindView(R.id.iv_user_photo)
    ImageView ivUserPhoto;
    //点赞数
    @BindView(R.id.home__video_item_like)
    TextView tvLike;
    //评论数
    @BindView(R.id.home_video_item_notice)
    TextView tvComment;
    //分享数
    @BindView(R.id.home_video_item_share)
    TextView tvShaer;
    @BindView(R.id.home_video_item_region)
    TextView tvAddress;
    //热门评论用户名
    @BindView(R.id.home_video_item_comment_user)
    TextView tvCommentUser;
    //热门评论内容
    @BindView(R.id.home_video_item_comment_hot)
    TextView tvCommentHot;

    /**
     * One flag per card, true only at the focused one. HotRangePageIndexAdapter draws straight
     * from this list.
     */
    private List<Boolean> mHotPageIndex;
    private HotRangePageIndexAdapter hotRangePageIndexAdapter;
    @BindView(R.id.rv_hot_video_index)
    RecyclerView rvHotVideoIndex;
    private MainPresenter mainPresenter;
    private String memberId;

    @Override
    protected int initView() {
        return R.layout.fragment_hot_range;
    }

    //当前视频页
    private int current = 1;
    /**
     * Index of the card the panel shows. refreshPage sets it, and the tap and share handlers read
     * it.
     */
    private int pageIndexVideo;

    @Override
    protected void initData() {
        // Reset before loading so that the first page puts card 0 in the panel and dots.
        pageIndexVideo = 0;
        activity = (MainActivity) getActivity();
        // The host must be MainActivity, or this cast throws ClassCastException.
        mainPresenter = activity.getPresenter();
        memberId = PreferenceUtils.getString(activity, "memberId");
        //视频区域
        ViewGroup.LayoutParams lps = llVideo.getLayoutParams();
        // Same 93% width as each card, for example 1004 px on a 1080 px screen, so the panel lines
        // up with the cards.
        lps.width = (int) (UiTools.getScreenWidth() * 0.93);
        llVideo.setLayoutParams(lps);
        //数据结合
        mHotRangeList = new ArrayList<>();
        mHotPageIndex = new ArrayList<>();
        mAdapter = new HotRangeAdapter(getBaseActivity(), mHotRangeList, R.layout.layout_hot_range_item);
        rvHotVideo.setAdapter(mAdapter);
        //卡片布局
        cardLayoutManager = new CardLayoutManager(getBaseActivity(), 0);
        rvHotVideo.setLayoutManager(cardLayoutManager);
        //item点击事件
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int viewType, int position) {
                // Copies the four parts of the hot record into a VideoListBean record, the type
                // that CoreplayerActivity.start takes here.
                VideoListBean.RecordsBean videoRecord = new VideoListBean.RecordsBean();
                videoRecord.setMember(mHotRangeList.get(position).getMember());
                videoRecord.setSource(mHotRangeList.get(position).getSource());
                videoRecord.setTags(mHotRangeList.get(position).getTags());
                videoRecord.setVideo(mHotRangeList.get(position).getVideo());
                CoreplayerActivity.start(activity, videoRecord);
            }
        });
        //监听视频滚动事件
        cardLayoutManager.setOnSelectedViewListener(new BannerLayoutManager.OnSelectedViewListener() {
            @Override
            public void onSelectedView(View view, int position) {
                // Loops up to mHotRangeList.size(), so mHotPageIndex must hold at least that many
                // entries. A position in range ends with exactly one true flag.
                for (int i = 0; i < mHotRangeList.size(); i++) {
                    mHotPageIndex.set(i, i == position);
                }
                // hotRangePageIndexAdapter is only created in initPageIndex, which is called
                // below, so this listener must not fire before that call.
                hotRangePageIndexAdapter.notifyDataSetChanged();
                refreshPage(position);
            }
        });
        //勾点的适配器
        initPageIndex();
        // Asks for page `current` (1) with 20 records. getHotVideo is what appends a page to the
        // list.
        mainPresenter.getHotVideo(current, 20, memberId);
    }

    private void initPageIndex() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getBaseActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // The dot adapter shares mHotPageIndex, so changing flags and notifying the adapter
        // redraws the dots.
        hotRangePageIndexAdapter = new HotRangePageIndexAdapter(getActivity(), mHotPageIndex, R.layout.item_home_page_index);
        rvHotVideoIndex.setLayoutManager(linearLayoutManager);
        rvHotVideoIndex.setAdapter(hotRangePageIndexAdapter);
    }


    @OnClick({R.id.home_video_item_comment_hot, R.id.home_video_item_comment_user, R.id.home_video_item_notice,
            R.id.home_video_item_share, R.id.iv_user_photo, R.id.tv_video_title})
    public void onViewClicked(View view) {
        // There is nothing to act on before the first page is loaded.
        if (mHotRangeList.size() < 1) {
            return;
        }
        // Taps on the hot comment user and text views match no case and do nothing.
        switch (view.getId()) {
            case R.id.home_video_item_notice:
                // Builds the same player record as an item click does, but for the card at
                // pageIndexVideo.
                VideoListBean.RecordsBean videoRecord = new VideoListBean.RecordsBean();
                videoRecord.setMember(mHotRangeList.get(pageIndexVideo).getMember());
                videoRecord.setSource(mHotRangeList.get(pageIndexVideo).getSource());
                videoRecord.setTags(mHotRangeList.get(pageIndexVideo).getTags());
                videoRecord.setVideo(mHotRangeList.get(pageIndexVideo).getVideo());
                CoreplayerActivity.start(activity, videoRecord);
                break;
            case R.id.home_video_item_share:
                // Converted once and captured, so the callback reports the source that was shared.
                String sourceId = String.valueOf(mHotRangeList.get(pageIndexVideo).getSource().getSourceId());
                ShareHelper.shareAllView(mActivity, "0", mHotRangeList.get(pageIndexVideo).getVideo().getCoverUrl(), sourceId, mHotRangeList.get(pageIndexVideo).getSource().getTitle(),
                        mHotRangeList.get(pageIndexVideo).getSource().getContent(), new ShareHelper.onShareCallBack() {
                            @Override
                            public void onCallBack(int status, String title) {
                                if (status == 0) {
                                    // pageIndexVideo is read when the callback runs, not when
                                    // share was tapped, so it is the card in focus at that moment.
                                    // The code passed here is 115.
                                    mainPresenter.shareVideo(memberId, title, sourceId, 115, pageIndexVideo);
                                }
                            }
                        });
                break;
            case R.id.tv_video_title:
            case R.id.iv_user_photo:
                // The title and the photo both open the focused card's member homepage.
                UserHomepageActivity.start(activity, String.valueOf(mHotRangeList.get(pageIndexVideo).getMember().getMemberId()));
                break;
        }
    }

    private void refreshPage(int position) {
        // The rank is 1-based, so position 0 shows "NO.1". It is set before the empty check, so it
        // updates even when there are no records.
        tvVideoLisetTop.setText("NO." + (position + 1));
        if (mHotRangeList.size() == 0) {
            return;
        }
        // Stored before the member check, so taps target this card even when the rest of the panel
        // is not refreshed.
        pageIndexVideo = position;
        final HomeHotVideoBean.RecordsBean recordsBean = mHotRangeList.get(position);

        // A record without a member leaves the previous card's details and like listener in place.
        if (recordsBean.getMember() == null) {
            return;
        }
        // Only 0 and 1 set the heart. Any other value keeps its current state.
        int isLike = recordsBean.getSource().getIsLike();
        if (isLike == 0) {
            likeButtonHeart.setLiked(false);
        } else if (isLike == 1) {
            likeButtonHeart.setLiked(true);
        }
        //视频头像
        ImgeFactory.getInstance().create().showCircleImage(getBaseActivity(), recordsBean.getMember().getIcon(), R.drawable.text_head, ivUserPhoto, 20);

        tvVideoTitle.setText(recordsBean.getSource().getTitle());
        tvVideoDescription.setText(recordsBean.getSource().getContent());
        tvLike.setText(String.valueOf(recordsBean.getSource().getLikeCount()));
        tvComment.setText(String.valueOf(recordsBean.getSource().getCommentCount()));
        tvShaer.setText(String.valueOf(recordsBean.getSource().getShareCount()));
        tvAddress.setText(recordsBean.getSource().getAddress());
        // getHotComment() must be non-null. The user line gets a trailing colon, so a nickname
        // "ann" shows as "ann:".
        tvCommentHot.setText(recordsBean.getHotComment().getContent());
        tvCommentUser.setText(recordsBean.getHotComment().getMemberNickname() + ":");

        // Replaced on each full refresh so the heart acts on the record captured as recordsBean.
        likeButtonHeart.setOnLikeListener(new OnLikeListener() {
            @Override
            public void liked(LikeButton likeButton) {
                // The record is updated before any reply, so the count moves at once, for example
                // from 8 to 9.
                recordsBean.getSource().setIsLike(1);
                mainPresenter.toLikeVideo(String.valueOf(recordsBean.getSource().getSourceId()), memberId);
                int likeCount = recordsBean.getSource().getLikeCount();
                recordsBean.getSource().setLikeCount(likeCount + 1);
                tvLike.setText(String.valueOf(recordsBean.getSource().getLikeCount()));
            }

            @Override
            public void unLiked(LikeButton likeButton) {
                // Undoes a like the same way: the flag becomes 0 and the count drops by one, with
                // no floor at zero.
                recordsBean.getSource().setIsLike(0);
                int likeCount = recordsBean.getSource().getLikeCount();
                mainPresenter.cancleVideoLike(String.valueOf(recordsBean.getSource().getSourceId()), memberId);
                recordsBean.getSource().setLikeCount(likeCount - 1);
                tvLike.setText(String.valueOf(recordsBean.getSource().getLikeCount()));
            }
        });
    }

    /**
     * Appends a loaded page of records, adds the dot flags, redraws cards and dots, and fills the
     * panel for pageIndexVideo.
     */
    public void getHotVideo(HomeHotVideoBean body) {
        mHotRangeList.addAll(body.getRecords());
        for (int i = 0; i < mHotRangeList.size(); i++) {
            // On the first page this gives one flag per record, true only at pageIndexVideo. For
            // example, 20 records with index 0 give one true followed by 19 false.
            mHotPageIndex.add(i, i == pageIndexVideo);
        }
        hotRangePageIndexAdapter.notifyDataSetChanged();
        mAdapter.notifyDataSetChanged();
        // Fills the panel right away instead of waiting for a card selection. With an empty list
        // it only sets the rank label.
        refreshPage(pageIndexVideo);
    }
}
