/*
 * Binds each user record as a row with a circular avatar, a nickname and a nested horizontal list
 * of that user's videos, shown by HotUserVideoAdapter. Tapping the avatar or the nickname opens
 * UserHomepageActivity for the user's memberId; the video thumbnails handle their own taps.
 */
package com.orange.songuo.video.search.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.orange.songuo.video.R;
import com.orange.songuo.video.bean.UserVideoListBean;
import com.orange.songuo.video.user.UserHomepageActivity;
import com.orange.songuo.video.utils.img.ImgeFactory;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.SuperViewHolder;

public class HotUserAdapter extends SuperAdapter<UserVideoListBean.RecordsBean> {
    private Context context;

    public HotUserAdapter(Context context, List<UserVideoListBean.RecordsBean> items, int layoutResId) {
        super(context, items, layoutResId);
        this.context = context;
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, UserVideoListBean.RecordsBean item) {
        ImageView searchUserImg = holder.itemView.findViewById(R.id.search_hot_user_img);
        RecyclerView searchUserRecyclerView = holder.itemView.findViewById(R.id.search_hot_user_list_video);

        ImgeFactory.getInstance().create().showCircleTwoImage(context,  item.getUser().getIcon(),R.drawable.text_head,searchUserImg);
        holder.setText(R.id.search_hot_user_name,item.getUser().getNickname());
        // A new inner adapter and layout manager are built on every bind over the item's own
        // records list, so a recycled row shows only the current user's videos.
        HotUserVideoAdapter hotUserVideoAdapter=new HotUserVideoAdapter(context,item.getRecords(),R.layout.hot_search_item_user_video);
        // 创建一个线性布局管理器
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        // 设置布局管理器
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        searchUserRecyclerView.setLayoutManager(layoutManager);
        //设置适配器
        searchUserRecyclerView.setAdapter(hotUserVideoAdapter);
        // Nested scrolling is turned off for the inner list, so its scrolls are not passed on to a
        // nested-scrolling parent.
        searchUserRecyclerView.setNestedScrollingEnabled(false);
        holder.setOnClickListener(R.id.search_hot_user_img, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // memberId is turned into a String because UserHomepageActivity.start takes one;
                // the name click below does the same.
                UserHomepageActivity.start(context,String.valueOf(item.getUser().getMemberId()));
            }
        });
        holder.setOnClickListener(R.id.search_hot_user_name, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserHomepageActivity.start(context,String.valueOf(item.getUser().getMemberId()));
            }
        });
    }
}
