/*
 * Binds recommended video records into feed rows and sends each row's taps back to the hosting
 * main activity. A bind fills the counts, title, address, expandable description, member avatar
 * and cover from the record. Taps on the name or avatar open the member's homepage, taps on the
 * cover or comment count open the player with the record, and a share reports a success to the
 * activity's presenter. Like toggles change the record in place, call the presenter and update the
 * shown count at once, so the item list holds the like state between reloads.
 */
package com.orange.songuo.video.home.adapter;

import android.view.View;
import android.widget.ImageView;

import cn.carbs.android.expandabletextview.library.ExpandableTextView;

import com.like.LikeButton;
import com.like.OnLikeListener;
import com.orange.songuo.video.R;
import com.orange.songuo.video.bean.VideoListBean;
import com.orange.songuo.video.home.MainActivity;
import com.orange.songuo.video.liteav.CoreplayerActivity;
import com.orange.songuo.video.share.ShareHelper;
import com.orange.songuo.video.user.UserHomepageActivity;
import com.orange.songuo.video.utils.ButtonUtils;
import com.orange.songuo.video.utils.UiTools;
import com.orange.songuo.video.utils.img.ImgeFactory;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.SuperViewHolder;

public class HotRecommendAdapter extends SuperAdapter<VideoListBean.RecordsBean> {

    private MainActivity mainActivity;
    /**
     * Member id passed by the caller and sent with every like, unlike and share report from these
     * rows.
     */
    private String memberId;

    public HotRecommendAdapter(MainActivity mainActivity,String memberId, List<VideoListBean.RecordsBean> items, int layoutId) {
        super(mainActivity, items, layoutId);
        this.memberId = memberId;
        // Kept as MainActivity rather than a plain Context because the callbacks reach its
        // presenter and start activities from it.
        this.mainActivity=mainActivity;
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, VideoListBean.RecordsBean item) {
        // A row missing its source, video, member or tags is left unbound, with no texts or
        // listeners set, and hidden so a recycled row neither shows nor acts on the previous item.
        holder.itemView.setVisibility(View.INVISIBLE);
        if (item.getSource() == null) {
            return;
        }
        if (item.getVideo() == null) {
            return;
        }
        if (item.getMember() == null) {
            return;
        }
        if (item.getTags() == null) {
            return;
        }
        holder.itemView.setVisibility(View.VISIBLE);

        LikeButton like_btn = (LikeButton) holder.findViewById(R.id.coreplayer_like_btn);
        // Only 0 and 1 are handled. Any other value leaves the button in whatever state the
        // recycled row last had.
        int isLike = item.getSource().getIsLike();
        if (isLike == 0) {
            like_btn.setLiked(false);
        } else if (isLike == 1) {
            like_btn.setLiked(true);
        }
        ImageView head_img = (ImageView) holder.findViewById(R.id.user_homepage_video_item_head_img);
        holder.setText(R.id.user_homepage_video_item_name, item.getMember().getNickname());
        ImageView video_img = (ImageView) holder.findViewById(R.id.user_homepage_video_item_video_img);

        holder.setText(R.id.user_homepage_video_item_like, String.valueOf(item.getSource().getLikeCount()));
        holder.setText(R.id.user_homepage_video_item_notice, String.valueOf(item.getSource().getCommentCount()));
        holder.setText(R.id.user_homepage_video_item_share, String.valueOf(item.getSource().getShareCount()));
        holder.setText(R.id.user_homepage_video_item_region, item.getSource().getAddress());
        holder.setText(R.id.user_homepage_video_item_video_title, item.getSource().getTitle());

        ExpandableTextView tv_detail = (ExpandableTextView) holder.findViewById(R.id.user_homepage_video_item_detail);
        // The 300 dp value is converted to pixels before it is passed as the width. The last
        // argument 0 is passed as is.
        tv_detail.updateForRecyclerView(item.getSource().getContent(),
                UiTools.dipToPx(300), 0);

        // Avatar and cover share the same placeholder drawable but pass different last arguments,
        // 20 for the avatar and 5 for the cover.
        ImgeFactory.getInstance().create().showCircleImage(mainActivity,item.getMember().getIcon(), R.drawable.text_head, head_img, 20);
        ImgeFactory.getInstance().create().showCircleImage(mainActivity,item.getVideo().getCoverUrl(), R.drawable.text_head, video_img, 5);

        // One listener serves all five tappable views and dispatches on view id. It captures item
        // and layoutPosition from this bind, and the next bind of the row replaces it.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Repeat taps that ButtonUtils.isDoubleClick catches are dropped, so a quick
                // double tap opens one screen or share panel, not two.
                if (ButtonUtils.isDoubleClick(v)) {
                    return;
                }
                switch (v.getId()) {
                    case R.id.user_homepage_video_item_name:
                    case R.id.user_homepage_video_item_head_img:
                        UserHomepageActivity.start(mainActivity, String.valueOf(item.getMember().getMemberId()));
                        break;
                    case R.id.user_homepage_video_item_video_img:
                        //播放视频
                        CoreplayerActivity.start(mainActivity, item);
                        break;
                    // The comment count opens the same player screen with the same record as the
                    // cover does.
                    case R.id.user_homepage_video_item_notice:
                        //评论
                        CoreplayerActivity.start(mainActivity, item);
                        break;
                    case R.id.user_homepage_video_item_share:
                        // The id is converted once and captured, so the success callback reports
                        // the same source as the one that was shared.
                        String sourceId = String.valueOf(item.getSource().getSourceId());
                        ShareHelper.shareAllView(mainActivity, "0", item.getVideo().getCoverUrl(), sourceId, item.getSource().getTitle(),
                                item.getSource().getContent(), new ShareHelper.onShareCallBack() {
                                    @Override
                                    public void onCallBack(int status, String title) {
                                        // Only status 0 is reported. The presenter gets code 116
                                        // and the row position captured at bind time, while the
                                        // hot-range fragment sends 115 for the same call.
                                        if (status == 0) {
                                            mainActivity.getPresenter().shareVideo(memberId, title, sourceId, 116, layoutPosition);
                                        }
                                    }
                                });
                        break;
                }
            }
        };

        // Set on every bind, which replaces the listener left over from the row's previous item.
        like_btn.setOnLikeListener(new OnLikeListener() {
            @Override
            public void liked(LikeButton likeButton) {
                // The record is changed before any reply, so a rebind of this row keeps the new
                // state. For example, a count of 12 shows 13 at once.
                item.getSource().setIsLike(1);
                mainActivity.getPresenter().toLikeVideo(String.valueOf(item.getSource().getSourceId()), memberId);
                int likeCount = item.getSource().getLikeCount();
                item.getSource().setLikeCount(likeCount + 1);
                holder.setText(R.id.user_homepage_video_item_like, String.valueOf(item.getSource().getLikeCount()));
            }

            @Override
            public void unLiked(LikeButton likeButton) {
                // Mirrors liked: it sets the flag to 0, asks the presenter to cancel and lowers
                // the shown count, for example from 13 to 12. There is no floor at zero.
                item.getSource().setIsLike(0);
                int likeCount = item.getSource().getLikeCount();
                mainActivity.getPresenter().cancleVideoLike(String.valueOf(item.getSource().getSourceId()), memberId);
                item.getSource().setLikeCount(likeCount - 1);
                holder.setText(R.id.user_homepage_video_item_like, String.valueOf(item.getSource().getLikeCount()));
            }
        });

        // Only these five views react to taps. The like count, region, title and description get
        // no click listener here.
        holder.setOnClickListener(R.id.user_homepage_video_item_head_img, onClickListener);
        holder.setOnClickListener(R.id.user_homepage_video_item_name, onClickListener);
        holder.setOnClickListener(R.id.user_homepage_video_item_notice, onClickListener);
        holder.setOnClickListener(R.id.user_homepage_video_item_share, onClickListener);
        holder.setOnClickListener(R.id.user_homepage_video_item_video_img, onClickListener);

    }
}
