/*
 * Each presenter holds the one row it last created, so createChatRow must run before setup. setup
 * binds a message and position to that row and, for sent messages, also calls updateView.
 */
package com.orange.songuo.video.emui.presenter;

import android.content.Context;
import android.widget.BaseAdapter;

import com.hyphenate.chat.EMMessage;
import com.orange.songuo.video.emui.widget.chatrow.EaseChatRow;

/**
 * 为一种消息建行，并在每次显示时把消息交给这一行；发出的消息还显示其发送状态
 */
public abstract class EaseChatRowPresenter {
    private EaseChatRow chatRow;

    public EaseChatRow createChatRow(Context context, EMMessage message, int position, BaseAdapter adapter) {
        chatRow = onCreateChatRow(context, message, position, adapter);
        return chatRow;
    }

    public void setup(EMMessage message, int position, EaseChatRow.MessageListItemClickListener itemClickListener) {
        chatRow.setUpView(message, position, itemClickListener);
        // Received messages skip updateView; only sent ones get it after binding.
        if (message.direct() == EMMessage.Direct.SEND) {
            chatRow.updateView(message);
        }
    }

    protected abstract EaseChatRow onCreateChatRow(Context context, EMMessage message, int position, BaseAdapter adapter);
}
