/*
 * Binds search result records into video cards and wires their controls. Each bind first checks
 * that the record's parts are present. It then fills the like state, counts, address, title,
 * expandable content, avatar and cover, and sets one click listener for navigation and sharing
 * plus a separate like listener. Like toggles change the record's isLike and likeCount in place
 * and send the request through the SearchResultsLike callback. A completed share goes to the
 * activity's presenter, which reports back to the activity.
 */
package com.orange.songuo.video.search.adapter;

import android.view.View;
import android.widget.ImageView;

import cn.carbs.android.expandabletextview.library.ExpandableTextView;

import com.like.LikeButton;
import com.like.OnLikeListener;
import com.orange.songuo.video.R;
import com.orange.songuo.video.bean.VideoListBean;
import com.orange.songuo.video.liteav.CoreplayerActivity;
import com.orange.songuo.video.search.SearchResultsActivity;
import com.orange.songuo.video.search.SearchView;
import com.orange.songuo.video.share.ShareHelper;
import com.orange.songuo.video.user.UserHomepageActivity;
import com.orange.songuo.video.utils.ButtonUtils;
import com.orange.songuo.video.utils.PreferenceUtils;
import com.orange.songuo.video.utils.UiTools;
import com.orange.songuo.video.utils.img.ImgeFactory;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.SuperViewHolder;

public class SearchRecommendAdapter extends SuperAdapter<VideoListBean.RecordsBean> {
    /**
     * Typed as SearchResultsActivity rather than Context, so share results can reach its presenter
     * through getPresenter().
     */
    private SearchResultsActivity mContext;
    /**
     * Callback supplied by the activity; it turns like toggles into presenter requests.
     */
    private SearchView.SearchResultsLike toLike;
    public SearchRecommendAdapter(SearchResultsActivity context, SearchView.SearchResultsLike toLike, List<VideoListBean.RecordsBean> items, int layoutResId) {
        super(context, items, layoutResId);
        mContext = context;
        this.toLike=toLike;
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, VideoListBean.RecordsBean item) {

        // A record missing any of source, video, member or tags is skipped here. None of its views
        // or listeners are set, and the row is hidden so it neither shows nor acts on the previous
        // item.
        holder.itemView.setVisibility(View.INVISIBLE);
        if(item.getSource()==null)
        {
            return;
        }
        if(item.getVideo()==null)
        {
            return;
        }
        if(item.getMember()==null)
        {
            return;
        }
        if(item.getTags()==null)
        {
            return;
        }
        // Reached only when all four parts are present.
        holder.itemView.setVisibility(View.VISIBLE);
        //点赞
        LikeButton toLikeBtn=holder.findViewById(R.id.coreplayer_like_btn);


        // An isLike value other than 0 or 1 leaves the button in whatever state a previous binding
        // of this view gave it.
        if(item.getSource().getIsLike()==0){
            //取消
            toLikeBtn.setLiked(false);
        }else if(item.getSource().getIsLike()==1){
            //点赞
            toLikeBtn.setLiked(true);
        }
        //头像
        ImageView userHeadImg=holder.findViewById(R.id.user_homepage_video_item_head_img);
        //用户名
        holder.setText(R.id.user_homepage_video_item_name,item.getMember().getNickname());

        //视频封面
        ImageView videoCoverImg=holder.findViewById(R.id.user_homepage_video_item_video_img);
        //点赞
        holder.setText(R.id.user_homepage_video_item_like,String.valueOf(item.getSource().getLikeCount()));
        //评论
        holder.setText(R.id.user_homepage_video_item_notice,String.valueOf(item.getSource().getCommentCount()));
        //分享
        holder.setText(R.id.user_homepage_video_item_share,String.valueOf(item.getSource().getShareCount()));
        //地区
        holder.setText(R.id.user_homepage_video_item_region,item.getSource().getAddress());
        //标题
        holder.setText(R.id.user_homepage_video_item_video_title,item.getSource().getTitle());

        //详情
        ExpandableTextView videoItemContent = holder.findViewById(R.id.user_homepage_video_item_detail);
        //详情
        videoItemContent.updateForRecyclerView(item.getSource().getContent(), UiTools.dipToPx(300), 0);

        ImgeFactory.getInstance().create().showCircleImage(mContext,item.getMember().getIcon(),R.drawable.text_head,userHeadImg,20);
        ImgeFactory.getInstance().create().showCircleImage(mContext,item.getVideo().getCoverUrl(),R.drawable.text_head,videoCoverImg,5);
        // One listener serves five views and picks its action by view id; the like button has its
        // own listener below.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks for which ButtonUtils.isDoubleClick returns true are ignored.
                if (ButtonUtils.isDoubleClick(v)) {
                    return;
                }
                switch (v.getId()) {
                    case R.id.user_homepage_video_item_head_img:
                    case R.id.user_homepage_video_item_name:
                        // The avatar and the nickname both open the author's homepage by memberId.
                        UserHomepageActivity.start(mContext,String.valueOf(item.getMember().getMemberId()));
                        break;
                    case R.id.user_homepage_video_item_share:
                        // The id is turned into a String once here and reused inside the share
                        // callback.
                        String sourceId = String.valueOf(item.getSource().getSourceId());
                        ShareHelper.shareAllView(mContext, "0", item.getVideo().getCoverUrl(),
                                sourceId, item.getSource().getTitle(), item.getSource().getContent(), new ShareHelper.onShareCallBack() {
                                    @Override
                                    public void onCallBack(int result, String shareType) {
                                        // Only a result of 0 reports the share to the server, as
                                        // the signed-in member's. layoutPosition is the position at
                                        // bind time.
                                        if(result==0){
                                            mContext.getPresenter().shareVideo(PreferenceUtils.getString(mContext,"memberId"),
                                                    shareType,sourceId,layoutPosition);
                                        }
                                    }
                                });
                    break;
                    case R.id.user_homepage_video_item_video_img:
                    case R.id.user_homepage_video_item_notice:
                        // The cover and the comment count both open the player with the whole
                        // record.
                        CoreplayerActivity.start(mContext,item);
                    break;
                }
            }
        };

        toLikeBtn.setOnLikeListener(new OnLikeListener() {
            // The record is changed before the request goes out, so the count updates at once. For
            // example, likeCount 12 becomes 13 and isLike becomes 1, and a later rebind of this
            // record shows the same values.
            @Override
            public void liked(LikeButton likeButton) {
                //设置点赞状态
                item.getSource().setIsLike(1);
                //点赞
                toLike.toLikeVideo(String.valueOf(item.getSource().getSourceId()));
                //点赞数加1
                int likeCount=item.getSource().getLikeCount()+1;
                //设置点赞加1
                item.getSource().setLikeCount(likeCount);
                //刷新界面
                holder.setText(R.id.user_homepage_video_item_like,String.valueOf(item.getSource().getLikeCount()));
            }

            // The reverse of liked: isLike becomes 0 and likeCount drops by one, for example from
            // 13 to 12, without waiting for the server.
            @Override
            public void unLiked(LikeButton likeButton) {
               //设置点赞状态
                item.getSource().setIsLike(0);
                //取消点赞
                toLike.cancelLikeVideo(String.valueOf(item.getSource().getSourceId()));
                //点赞数减1
                int likeCount=item.getSource().getLikeCount()-1;
                //设置点赞-1
                item.getSource().setLikeCount(likeCount);
                //刷新界面
                holder.setText(R.id.user_homepage_video_item_like,String.valueOf(item.getSource().getLikeCount()));
            }
        });
        // Listeners are set on every bind, so a recycled view always acts on the record now bound
        // to it.
        holder.setOnClickListener(R.id.user_homepage_video_item_head_img,listener);
        holder.setOnClickListener(R.id.user_homepage_video_item_name,listener );
        holder.setOnClickListener(R.id.user_homepage_video_item_notice, listener);
        holder.setOnClickListener(R.id.user_homepage_video_item_share,listener);
        holder.setOnClickListener(R.id.user_homepage_video_item_video_img, listener);
    }
}
