/*
 * Binds each ChatListBean to one chat-list row. Each row shows the name, a caption built around
 * the message count, and a round avatar loaded through ImgeFactory. The SuperAdapter base holds
 * the item list and layout id given to the constructor, and it calls onBind once for every row it
 * shows.
 */
package com.orange.songuo.video.chat.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.orange.songuo.video.R;
import com.orange.songuo.video.chat.bean.ChatListBean;
import com.orange.songuo.video.utils.img.ImgeFactory;

import java.util.List;

import org.byteam.superadapter.OnItemClickListener;
import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.SuperViewHolder;

public class ChatListAdapter extends SuperAdapter<ChatListBean> {
    /**
     * Kept from the constructor because the image call in onBind needs a Context.
     */
    private Context context;

    public ChatListAdapter(Context context, List<ChatListBean> items, int layoutId) {
        super(context, items, layoutId);
        this.context = context;
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, ChatListBean item) {
        holder.setText(R.id.chat_user_name, item.name);
        // chatNumber is joined as text into the caption, so a null count shows as the word null
        // inside it.
        holder.setText(R.id.chat_user_chat_number, "最近" + item.chatNumber + "条消息的留言");
        ImageView chatUserHead = (ImageView) holder.findViewById(R.id.chat_user_img);
        ImgeFactory.getInstance().create().showCircleTwoImage(context, item.imgHead, R.drawable.text_head, chatUserHead);
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int viewType, int position) {
            }
        });
    }
}
