package com.orange.songuo.video.emui.widget.chatrow;

import android.widget.BaseAdapter;

import com.hyphenate.chat.EMMessage;
import com.orange.songuo.video.emui.presenter.EaseChatRowPresenter;

/**
 * Supplies custom chat row types, how many there are, and the presenter that renders a message of
 * each type.
 */
public interface EaseCustomChatRowProvider {
    /**
     * Get chat row type count
     */
    public int getCustomChatRowTypeCount();

    /**
     * Get chat row type
     */
    public int getCustomChatRowType(EMMessage message);

    /**
     * Get chat row
     */
    public EaseChatRowPresenter getCustomChatRow(EMMessage message, int position, BaseAdapter adapter);
}
