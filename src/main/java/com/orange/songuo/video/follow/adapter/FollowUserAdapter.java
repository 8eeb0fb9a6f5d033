/*
 * Fills a compact followed-user row from one record: a round avatar and the nickname. A tap on the
 * ll_follow_view child, rather than the whole item view, opens that user's homepage.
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

public class FollowUserAdapter extends SuperAdapter<FollowUserBean.RecordsBean> {

    /**
     * Used both for the avatar load and for starting the homepage.
     */
    private Context mContext;

    public FollowUserAdapter(Context context, List<FollowUserBean.RecordsBean> items, int layoutResId) {
        super(context, items, layoutResId);
        mContext = context;
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, FollowUserBean.RecordsBean item) {

        ImageView headImg = (ImageView) holder.findViewById(R.id.iv_follow_user);
        TextView name = (TextView) holder.findViewById(R.id.tv_follow_user_name);

        // Same load as the larger row, but into iv_follow_user and with 20 passed as the last
        // argument. A record without a member basic block throws here.
        ImgeFactory.getInstance().create().showCircleImage(mContext, item.getMemberBasicResponse().getIcon()
                , R.drawable.text_head, headImg, 20);
        name.setText(item.getMemberBasicResponse().getNickname());

        // 跳转用户主页
        holder.setOnClickListener(R.id.ll_follow_view, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the record captured at bind time and passes its member id as a string.
                UserHomepageActivity.start(mContext, String.valueOf(item.getMemberBasicResponse().getMemberId()));
            }
        });
    }
}
