/*
 * Binds each video record of a followed user to a card. The card shows the title, counts, address,
 * expandable text, the poster's avatar and the cover. Taps on the cover and comment count open the
 * player, and taps on the avatar and name open the poster's homepage. Share opens a share panel,
 * and like or unlike buttons change the record in place. Like, unlike and successful shares go to
 * the MainActivity presenter with the member id given at construction. Records missing any of the
 * four sub-objects stay bound to nothing and are hidden.
 */
package com.orange.songuo.video.follow.adapter;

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

public class FollowUserVideoAdapter extends SuperAdapter<VideoListBean.RecordsBean> {

    /**
     * Typed as MainActivity rather than Context because the like, unlike and share handlers call
     * its getPresenter().
     */
    private MainActivity mContext;
    /**
     * One id for the whole adapter, sent with every like, unlike and share request, whichever
     * record is tapped.
     */
    private String memberId;

    public FollowUserVideoAdapter(MainActivity context, String id, List<VideoListBean.RecordsBean> items, int layoutResId) {
        super(context, items, layoutResId);
        mContext = context;
        memberId = id;
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, VideoListBean.RecordsBean item) {
        // A record missing source, video, member or tags is left unbound, and its row is hidden so a
        // recycled holder neither shows nor takes taps for the previous item.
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
        // The row becomes visible only after all four checks pass, so every getSource, getVideo
        // and getMember call below works on a non-null object.
        holder.itemView.setVisibility(View.VISIBLE);

        // 配置item
        ExpandableTextView content = (ExpandableTextView) holder.findViewById(R.id.user_homepage_video_item_detail);
        ImageView headImg = (ImageView) holder.findViewById(R.id.user_homepage_video_item_head_img);
        ImageView coverImg = (ImageView) holder.findViewById(R.id.user_homepage_video_item_video_img);
        LikeButton like = (LikeButton) holder.findViewById(R.id.coreplayer_like_btn);

        // 1:喜欢、0:不喜欢
        int likeFlag = item.getSource().getIsLike();

        // Any flag other than 0 or 1 leaves the button in whatever state it had from the holder's
        // previous bind.
        if (likeFlag == 0) {
            like.setLiked(false);
        } else if (likeFlag == 1) {
            like.setLiked(true);
        }

        holder.setText(R.id.user_homepage_video_item_name, item.getSource().getTitle());
        holder.setText(R.id.user_homepage_video_item_like, String.valueOf(item.getSource().getLikeCount()));
        holder.setText(R.id.user_homepage_video_item_share, String.valueOf(item.getSource().getShareCount()));
        holder.setText(R.id.user_homepage_video_item_notice, String.valueOf(item.getSource().getCommentCount()));
        holder.setText(R.id.user_homepage_video_item_region, item.getSource().getAddress());
        // The text is laid out against a fixed width of 300dp converted to pixels, instead of the
        // view's current width.
        content.updateForRecyclerView(item.getSource().getContent(), UiTools.dipToPx(300f), 0);
        ImgeFactory.getInstance().create().showCircleTwoImage(mContext, item.getMember().getIcon()
                , R.drawable.text_head, headImg);
        ImgeFactory.getInstance().create().showCircleImage(mContext, item.getVideo().getCoverUrl()
                , R.drawable.text_head, coverImg, 6);


        // 点击控件统一管理响应事件
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When ButtonUtils reports the tap as a double click, nothing happens, so a quick
                // second tap does not launch a screen twice.
                if (ButtonUtils.isDoubleClick(v)) {
                    return;
                }
                switch (v.getId()) {
                    // The cover and the comment count both open the player with the whole record.
                    case R.id.user_homepage_video_item_video_img:
                        // 小视频cover的点击监听
                        CoreplayerActivity.start(mContext, item);
                        break;
                    case R.id.user_homepage_video_item_notice:
                        // 小视频评论区的点击监听
                        CoreplayerActivity.start(mContext, item);
                        break;
                    // The avatar and the name both open the poster's homepage by member id.
                    case R.id.user_homepage_video_item_head_img:
                        // 小视频头像的点击监听
                        UserHomepageActivity.start(mContext, String.valueOf(item.getMember().getMemberId()));
                        break;
                    case R.id.user_homepage_video_item_name:
                        // 小视频用户名的点击监听
                        UserHomepageActivity.start(mContext, String.valueOf(item.getMember().getMemberId()));

                        break;
                    case R.id.user_homepage_video_item_share:
                        // 小视频分享的点击监听
                        String sourceId = String.valueOf(item.getSource().getSourceId());

                        // The source id is computed once, before the callback, so the same value
                        // is shared and reported after sharing.
                        ShareHelper.shareAllView(mContext, "0", item.getVideo().getCoverUrl(), sourceId,
                                item.getSource().getTitle(), item.getSource().getContent(), new ShareHelper.onShareCallBack() {
                                    @Override
                                    public void onCallBack(int status, String msg) {
                                        // The presenter is told only when the callback reports
                                        // status 0. Its message, the source id, 114 and this
                                        // bind's layoutPosition are passed along.
                                        if (status == 0) {
                                            // 分享成功之后通知后台
                                            mContext.getPresenter().shareVideo(memberId, msg, sourceId, 114
                                                    , layoutPosition);
                                        }
                                    }
                                });
                        break;
                    default:
                        break;
                }
            }
        };


        // The listener is replaced on every bind, so it always updates the record currently shown
        // in this holder.
        like.setOnLikeListener(new OnLikeListener() {
            @Override
            public void liked(LikeButton likeButton) {
                // The flag is stored on the record first, so a later rebind of this row shows the
                // new liked state.
                item.getSource().setIsLike(1);
                mContext.getPresenter()
                        .toLikeVideo(String.valueOf(item.getSource().getSourceId()), memberId);
                // The count changes locally without waiting for the presenter. For example, 7
                // becomes 8 and is shown at once.
                int likeCount = item.getSource().getLikeCount();
                likeCount++;
                item.getSource().setLikeCount(likeCount);
                holder.setText(R.id.user_homepage_video_item_like, String.valueOf(item.getSource().getLikeCount()));

            }

            @Override
            public void unLiked(LikeButton likeButton) {
                item.getSource().setIsLike(0);
                mContext.getPresenter()
                        .cancleVideoLike(String.valueOf(item.getSource().getSourceId()), memberId);
                // Unlike lowers the local count by one, so 8 goes back to 7. The count is not
                // clamped, so it can drop below zero.
                int likeCount = item.getSource().getLikeCount();
                likeCount--;
                item.getSource().setLikeCount(likeCount);
                holder.setText(R.id.user_homepage_video_item_like, String.valueOf(item.getSource().getLikeCount()));

            }
        });

        // All five clickable views share one listener, which tells them apart by view id.
        holder.setOnClickListener(R.id.user_homepage_video_item_head_img, onClickListener);
        holder.setOnClickListener(R.id.user_homepage_video_item_name, onClickListener);
        holder.setOnClickListener(R.id.user_homepage_video_item_notice, onClickListener);
        holder.setOnClickListener(R.id.user_homepage_video_item_share, onClickListener);
        holder.setOnClickListener(R.id.user_homepage_video_item_video_img, onClickListener);
    }


}
