/*
 * Binds each hot video record to a card row. The cover image view is first widened to 93% of the
 * screen width, and then the record's video cover URL is loaded into it with the head drawable as
 * placeholder.
 */
package com.orange.songuo.video.home.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.orange.songuo.video.R;
import com.orange.songuo.video.bean.HomeHotVideoBean;
import com.orange.songuo.video.utils.UiTools;
import com.orange.songuo.video.utils.img.ImgeFactory;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.SuperViewHolder;

public class HotRangeAdapter extends SuperAdapter<HomeHotVideoBean.RecordsBean> {
    //屏幕宽度
    private int screenWidth;
    private Context mContext;

    public HotRangeAdapter(Context context, List<HomeHotVideoBean.RecordsBean> items, int layoutId) {
        super(context, items, layoutId);
        mContext = context;
        // Screen width is read once, at construction, and every later bind reuses it.
        screenWidth = UiTools.getScreenWidth();
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, HomeHotVideoBean.RecordsBean item) {
        ImageView iv_hot_range_video = (ImageView) holder.findViewById(R.id.iv_hot_range_video);
        //动态设置视频大小
        ViewGroup.LayoutParams lp = iv_hot_range_video.getLayoutParams();
        // For example, a 1080 px screen gives (int) 1004.4 = 1004 px. It is set on every bind so
        // that recycled rows get the same width.
        lp.width = (int) (screenWidth * 0.93);
        iv_hot_range_video.setLayoutParams(lp);
        //设置图片地址
        ImgeFactory.getInstance().create().showCircleImage(mContext, item.getVideo().getCoverUrl(), R.drawable.text_head, iv_hot_range_video, 5);
    }
}
