/*
 * Binds each video record as a cover image; tapping the cover opens CoreplayerActivity with the
 * whole record.
 */
package com.orange.songuo.video.search.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.orange.songuo.video.R;
import com.orange.songuo.video.bean.VideoListBean;
import com.orange.songuo.video.liteav.CoreplayerActivity;
import com.orange.songuo.video.utils.img.ImgeFactory;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.SuperViewHolder;

public class HotUserVideoAdapter extends SuperAdapter<VideoListBean.RecordsBean> {

    /**
     * Used to load the cover and to start the player.
     */
    private Context context;

    public HotUserVideoAdapter(Context context, List<VideoListBean.RecordsBean> items, int layoutResId) {
        super(context, items, layoutResId);
        this.context = context;
    }
    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, VideoListBean.RecordsBean item) {
        ImageView searVideoIv=holder.itemView.findViewById(R.id.search_hot_user_video_iv);
        ImgeFactory.getInstance().create().showCircleImage(context,item.getVideo().getCoverUrl(),R.drawable.text_head,searVideoIv,8);
        // Each bind sets a fresh click listener that captures this row's item, so a recycled view
        // starts the video it now shows.
        holder.setOnClickListener(R.id.search_hot_user_video_iv, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CoreplayerActivity.start(context,item);
            }
        });
    }
}
