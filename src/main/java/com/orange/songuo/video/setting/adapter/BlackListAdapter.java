/*
 * Binds each blacklist record to a row. It loads the icon as a circle image, sets the nickname and
 * wires the remove button to the listener's blackCancle with the row position and member id. The
 * adapter itself changes no data, so removing the row from the list is the listener's job.
 */
package com.orange.songuo.video.setting.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.orange.songuo.video.R;
import com.orange.songuo.video.bean.BlackListBean;
import com.orange.songuo.video.setting.BlackListInterface;
import com.orange.songuo.video.utils.img.ImgeFactory;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.SuperViewHolder;

import java.util.List;

/**
 * 黑名单列表：头像、昵称和“移出黑名单”按钮
 */
public class BlackListAdapter extends SuperAdapter<BlackListBean.RecordsBean> {

    private Context mContext;
    /**
     * Used in the click handler without a null check, so a listener must be passed in.
     */
    private BlackListInterface mListener;

    public BlackListAdapter(Context context, List<BlackListBean.RecordsBean> items, int layoutResId, BlackListInterface listener) {
        super(context, items, layoutResId);
        this.mContext = context;
        this.mListener = listener;
    }

    @Override
    public void onBind(final SuperViewHolder holder, int viewType, int layoutPosition, final BlackListBean.RecordsBean item) {
        ImageView icon = holder.findViewById(R.id.item_black_list_icon);
        ImgeFactory.getInstance().create().showCircleTwoImage(mContext, item.getIcon(), R.drawable.text_head, icon);
        holder.setText(R.id.item_black_list_name, item.getNickname());
        // 以点击时的位置为准，前面的行被移除后位置会变
        holder.setOnClickListener(R.id.item_black_list_remove, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getAdapterPosition can be -1 (NO_POSITION) while the row is being removed, so
                // the listener must check it before indexing.
                mListener.blackCancle(holder.getAdapterPosition(), item.getMemberId());
            }
        });
    }
}
