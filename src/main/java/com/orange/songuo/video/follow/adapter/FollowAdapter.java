/*
 * Fills each row of a followed-user list from one record: a round avatar, the nickname, and a line
 * giving how often that user's works were liked and shared. A tap anywhere on the row opens that
 * user's homepage. The context kept at construction is used both for loading the avatar and for
 * starting the homepage.
 */
package com.orange.songuo.video.follow.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.orange.songuo.video.R;
import com.orange.songuo.video.follow.bean.FollowUserBean;
import com.orange.songuo.video.user.UserHomepageActivity;
import com.orange.songuo.video.utils.img.ImgeFactory;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.SuperViewHolder;

public class FollowAdapter extends SuperAdapter<FollowUserBean.RecordsBean> {

    /**
     * Held for the avatar load and the homepage launch in onBind.
     */
    private Context mContext;

    public FollowAdapter(Context context, List<FollowUserBean.RecordsBean> items, int layoutResId) {
        super(context, items, layoutResId);
        mContext = context;
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, FollowUserBean.RecordsBean item) {

        ImageView headImg = (ImageView) holder.findViewById(R.id.iv_follow_user_icon);
        TextView name = (TextView) holder.findViewById(R.id.tv_follow_user_name);
        TextView recommedInfo = (TextView) holder.findViewById(R.id.tv_like_share);

        // Each record must carry a member basic block and a member collect block, because onBind
        // reads both without a null check. The value 25 goes to showCircleImage unchanged.
        ImgeFactory.getInstance().create().showCircleImage(mContext, item.getMemberBasicResponse().getIcon()
                , R.drawable.text_head, headImg, 25);
        name.setText(item.getMemberBasicResponse().getNickname());
        // For likeCount 12 and shareCount 3, the text shows "作品被喜欢12次/作品被分享3次".
        recommedInfo.setText("作品被喜欢" +
                item.getMemberCollectResponse().getLikeCount() + "次" + "/" +
                "作品被分享" +
                item.getMemberCollectResponse().getShareCount() + "次");

        // item跳转到用户主页
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The numeric memberId is turned into a string because start takes a string id.
                // The listener captures the record bound in this call, so each rebind replaces it
                // with the current row's record.
                UserHomepageActivity.start(mContext, String.valueOf(item.getMemberBasicResponse().getMemberId()));
            }
        });
    }
}
