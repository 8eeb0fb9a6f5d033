/*
 * Shows a user's videos as list rows and handles taps on them. Each bind checks the record for
 * source, video, member and tags, fills the row from the record, and attaches fresh listeners that
 * capture the bound position. A like or unlike is written into the shared record list at once,
 * with the like count changed locally, and then passed to the click interface. Shares go through
 * ShareHelper and, on a zero callback code, on to the activity's presenter. Comment and cover taps
 * open CoreplayerActivity with the record.
 */
package com.orange.songuo.video.user;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.carbs.android.expandabletextview.library.ExpandableTextView;

import com.like.LikeButton;
import com.like.OnLikeListener;
import com.orange.songuo.video.R;
import com.orange.songuo.video.bean.VideoListBean;
import com.orange.songuo.video.liteav.CoreplayerActivity;
import com.orange.songuo.video.share.ShareHelper;
import com.orange.songuo.video.utils.ButtonUtils;
import com.orange.songuo.video.utils.PreferenceUtils;
import com.orange.songuo.video.utils.UiTools;
import com.orange.songuo.video.utils.img.ImgeFactory;

import java.util.List;

/**
 * 用户个人中心 视频适配器
 */

public class UserHomepageVideoAdapter extends RecyclerView.Adapter<UserHomepageVideoAdapter.UserHomepageVideoHolder> {
    /**
     * Typed as the concrete activity because the share callback calls its presenter, a
     * UserHomepagePresenter.
     */
    private UserHomepageActivity context;

    /**
     * Receives like and unlike events as source id strings.
     */
    private UserHomepageClickInterface personalVideoMoreClickInterface;
    /**
     * The list is held by reference and edited in place by the like listener, so isLike and
     * likeCount survive rebinding and are seen by whoever owns the list.
     */
    private List<VideoListBean.RecordsBean> data;

    public UserHomepageVideoAdapter(UserHomepageActivity context,
                                    UserHomepageClickInterface personalVideoMoreClickInterface,
                                    List<VideoListBean.RecordsBean> data) {
        this.context = context;
        this.personalVideoMoreClickInterface = personalVideoMoreClickInterface;
        this.data = data;
    }

    @NonNull
    @Override
    public UserHomepageVideoHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Inflated against the list, unattached, so the item root keeps its layout_width and
        // layout_height.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_user_homepage_video, viewGroup, false);
        return new UserHomepageVideoHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull UserHomepageVideoHolder myHolder, final int position) {
        // If any part of the record is missing, the row is left unbound and hidden, so a recycled
        // holder neither shows nor takes taps for the previous row.
        myHolder.itemView.setVisibility(View.INVISIBLE);
        if (data.get(position).getSource() == null) {
            return;
        }
        if (data.get(position).getVideo() == null) {
            return;
        }
        if (data.get(position).getMember() == null) {
            return;
        }
        if (data.get(position).getTags() == null) {
            return;
        }
        myHolder.itemView.setVisibility(View.VISIBLE);

        myHolder.videoName.setText(data.get(position).getSource().getTitle());
        myHolder.videoLike.setText(String.valueOf(data.get(position).getSource().getLikeCount()));
        myHolder.videoShare.setText(String.valueOf(data.get(position).getSource().getShareCount()));
        myHolder.videoNotice.setText(String.valueOf(data.get(position).getSource().getCommentCount()));
        myHolder.videoRegion.setText(data.get(position).getSource().getAddress());
        // The description is laid out against a fixed width of 300 dp converted to pixels rather
        // than one measured from the row.
        myHolder.videoDetail.updateForRecyclerView(data.get(position).getSource().getContent(), UiTools.dipToPx(300), 0);
        ImgeFactory.getInstance().create().showCircleTwoImage(context, data.get(position).getMember().getIcon(),
                R.drawable.text_head, myHolder.videoHeadImg);
        ImgeFactory.getInstance().create().showCircleImage(context, data.get(position).getVideo().getCoverUrl(),
                R.drawable.text_head, myHolder.videoImg, 6);

        // One listener is built per bind and shared by five views; it captures position as of this
        // bind, so it acts on this row's record only while the list keeps that order.
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps that ButtonUtils.isDoubleClick flags are dropped before any action runs.
                if (ButtonUtils.isDoubleClick(view)) {
                    return;
                }
                // Only the comment count, share count and cover ids have cases; taps on the title
                // and avatar reach this switch and do nothing.
                switch (view.getId()) {
                    case R.id.user_homepage_video_item_notice:
                        //评论,跳转播放界面
                        CoreplayerActivity.start(context, data.get(position));
                        break;
                    case R.id.user_homepage_video_item_share:
                        //分享
                        final String sourceId = String.valueOf(data.get(position).getSource().getSourceId());
                        ShareHelper.shareAllView(context, "0", data.get(position).getVideo().getCoverUrl(),
                                sourceId, data.get(position).getSource().getTitle(),
                                data.get(position).getSource().getContent(), new ShareHelper.onShareCallBack() {
                                    @Override
                                    public void onCallBack(int code, String shareType) {
                                        // The share is reported to the server only when the
                                        // callback code is 0. The id sent is the signed-in
                                        // member's id.
                                        if (code == 0) {
                                            // Goes through the activity's presenter rather than
                                            // the click interface, passing position so the share
                                            // result can be matched back to this row.
                                            context.getPresenter()
                                                    .shareVideo(PreferenceUtils.getString(context, "memberId"),
                                                            shareType, sourceId, position);
                                        }

                                    }
                                });

                        break;
                    case R.id.user_homepage_video_item_video_img:
                        CoreplayerActivity.start(context, data.get(position));
                        break;
                }
            }
        };

        //获取点赞
        int isLike = data.get(position).getSource().getIsLike();
        if (isLike == 0) {
            //没有点赞
            myHolder.likeButtonHeart.setLiked(false);
        } else if (isLike == 1) {
            //已经点赞
            myHolder.likeButtonHeart.setLiked(true);
        }

        // Replacing the listener on every bind ties the heart to this row's record, not the one
        // the holder showed before.
        myHolder.likeButtonHeart.setOnLikeListener(new OnLikeListener() {
            @Override
            public void liked(LikeButton likeButton) {
                // The record is marked liked before the interface is told, and the count is raised
                // locally; for a like count of 4 this sets isLike to 1 and shows 5 without waiting
                // for the server.
                data.get(position).getSource().setIsLike(1);
                personalVideoMoreClickInterface.toLikeVideo(String.valueOf(data.get(position).getSource().getSourceId()));
                int likeCount = data.get(position).getSource().getLikeCount() + 1;
                data.get(position).getSource().setLikeCount(likeCount);
                myHolder.videoLike.setText(String.valueOf(data.get(position).getSource().getLikeCount()));
            }

            @Override
            public void unLiked(LikeButton likeButton) {
                // The reverse of liked: isLike becomes 0 and a count of 5 is lowered to 4, both in
                // the record and on screen.
                data.get(position).getSource().setIsLike(0);
                personalVideoMoreClickInterface.cancelLikeVideo(String.valueOf(data.get(position).getSource().getSourceId()));
                int likeCount = data.get(position).getSource().getLikeCount() - 1;
                data.get(position).getSource().setLikeCount(likeCount);
                myHolder.videoLike.setText(String.valueOf(data.get(position).getSource().getLikeCount()));
            }
        });

        //监听
        myHolder.videoName.setOnClickListener(clickListener);
        myHolder.videoHeadImg.setOnClickListener(clickListener);
        myHolder.videoImg.setOnClickListener(clickListener);
        myHolder.videoShare.setOnClickListener(clickListener);
        myHolder.videoNotice.setOnClickListener(clickListener);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be created before any data arrives.
        return data == null ? 0 : data.size();
    }

    /**
     * Looks up each child view once per inflated row, so binding does not search the layout again.
     */
    class UserHomepageVideoHolder extends RecyclerView.ViewHolder {
        LikeButton likeButtonHeart;
        ImageView videoHeadImg;
        ImageView videoImg;
        TextView videoName;
        TextView videoLike;
        TextView videoNotice;
        TextView videoShare;
        TextView videoRegion;
        ExpandableTextView videoDetail;

        UserHomepageVideoHolder(@NonNull View view) {
            super(view);
            likeButtonHeart = view.findViewById(R.id.coreplayer_like_btn);
            videoHeadImg = view.findViewById(R.id.user_homepage_video_item_head_img);
            videoImg = view.findViewById(R.id.user_homepage_video_item_video_img);
            videoName = view.findViewById(R.id.user_homepage_video_item_name);
            videoLike = view.findViewById(R.id.user_homepage_video_item_like);
            videoNotice = view.findViewById(R.id.user_homepage_video_item_notice);
            videoShare = view.findViewById(R.id.user_homepage_video_item_share);
            videoRegion = view.findViewById(R.id.user_homepage_video_item_region);
            videoDetail = view.findViewById(R.id.user_homepage_video_item_detail);
        }
    }
}
