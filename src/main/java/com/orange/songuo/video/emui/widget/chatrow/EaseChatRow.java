/*
 * A chat row inflates its subclass's layout in the constructor, finds the shared child views, then
 * lets the subclass find its own. setUpView rebinds the row to a message and position each time
 * the list shows it: the shared part sets the timestamp and avatar, then the subclass fills in its
 * content. updateView hands status changes straight to the subclass.
 */
package com.orange.songuo.video.emui.widget.chatrow;

import android.content.Context;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.hyphenate.chat.EMMessage;
import com.orange.songuo.video.R;
import com.orange.songuo.video.chat.bean.AttributeBean;
import com.orange.songuo.video.utils.img.ImgeFactory;

/**
 * 聊天列表的一行：时间、头像、气泡，发出的消息还有发送进度和失败标记；子类填入各自的布局和内容
 */
public abstract class EaseChatRow extends LinearLayout {
    /** 相隔超过五分钟的消息才再显示时间 */
    private static final long TIME_GAP = 5 * 60 * 1000;

    public interface MessageListItemClickListener {
        void onUserAvatarClick(String username);
    }

    protected LayoutInflater inflater;
    protected Context context;
    /**
     * Must return EMMessage items, because the timestamp check casts getItem(position - 1).
     */
    protected BaseAdapter adapter;
    protected EMMessage message;
    protected int position;

    protected TextView timeStampView;
    protected ImageView userAvatarView;
    protected ProgressBar progressBar;
    protected ImageView statusView;
    protected TextView ackedView;

    protected MessageListItemClickListener itemClickListener;

    public EaseChatRow(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context);
        this.context = context;
        this.message = message;
        this.position = position;
        this.adapter = adapter;
        inflater = LayoutInflater.from(context);
        setOrientation(VERTICAL);
        // The layout must be inflated into this row before the lookups below. These hooks run from
        // the super constructor, before the subclass's own field initializers.
        onInflateView();
        timeStampView = (TextView) findViewById(R.id.timestamp);
        userAvatarView = (ImageView) findViewById(R.id.iv_userhead);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        statusView = (ImageView) findViewById(R.id.msg_status);
        // findViewById returns null for any id the subclass layout lacks.
        ackedView = (TextView) findViewById(R.id.tv_ack);
        onFindViewById();
    }

    /** 显示 position 处的 message */
    public void setUpView(EMMessage message, int position, MessageListItemClickListener itemClickListener) {
        this.message = message;
        this.position = position;
        this.itemClickListener = itemClickListener;
        setUpBaseView();
        onSetUpView();
    }

    private void setUpBaseView() {
        EMMessage prev = position == 0 ? null : (EMMessage) adapter.getItem(position - 1);
        // The time shows on the first row, or when the gap to the previous message exceeds 300000
        // ms. After a message at 1000000, one at 1250000 hides it and one at 1400000 shows it.
        if (prev == null || message.getMsgTime() - prev.getMsgTime() > TIME_GAP) {
            timeStampView.setText(DateFormat.format("MM-dd HH:mm", message.getMsgTime()));
            timeStampView.setVisibility(VISIBLE);
        } else {
            timeStampView.setVisibility(GONE);
        }
        // 扩展属性里的发送方头像
        AttributeBean who = new Gson().fromJson(message.getStringAttribute("user_message", ""), AttributeBean.class);
        // Always uses the sender's icon, whatever the message's direction.
        ImgeFactory.getInstance().create().showCircleTwoImage(context, who == null ? null : who.getSendIcon(),
                R.drawable.text_head, userAvatarView);
        userAvatarView.setOnClickListener(v -> {
            if (itemClickListener != null) {
                // The listener and the message are read from fields at click time, so a rebound
                // row reports its current message's sender.
                itemClickListener.onUserAvatarClick(message.getFrom());
            }
        });
    }

    /** 消息状态变化后刷新 */
    public void updateView(EMMessage msg) {
        onViewUpdate(msg);
    }

    protected abstract void onInflateView();

    protected abstract void onFindViewById();

    protected abstract void onSetUpView();

    protected abstract void onViewUpdate(EMMessage msg);
}
