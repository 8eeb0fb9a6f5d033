/*
 * One shared instance keeps two maps: for each conversation and message, the members who
 * acknowledged it, and for each message id, one weakly held listener. Every method that reads or
 * changes these maps locks the instance, so calls from different threads see one consistent state.
 */
package com.orange.songuo.video.emui.model;

import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 群里要求已读回执的消息（ding 消息）：按会话、消息记下已读的成员，并为每条消息保留一个更新监听
 */
public class EaseDingMessageHelper {
    /** ding 消息带这个扩展属性，值为 "true" */
    public static final String KEY_DING = "EMDingMessage";
    private static final EaseDingMessageHelper INSTANCE = new EaseDingMessageHelper();

    public interface IAckUserUpdateListener {
        void onUpdate(List<String> userIds);
    }

    /** 会话 id → 消息 id → 已读的成员 */
    private final Map<String, Map<String, List<String>>> ackUsers = new HashMap<>();
    /** 消息 id → 显示该消息的行的监听（弱引用，行回收后自动失效） */
    private final Map<String, WeakReference<IAckUserUpdateListener>> listeners = new HashMap<>();

    public static EaseDingMessageHelper get() {
        return INSTANCE;
    }

    /**
     * Reads the attribute with a null default, so a missing attribute, or any value other than
     * exactly "true", gives false.
     */
    public boolean isDingMessage(EMMessage message) {
        return "true".equals(message.getStringAttribute(KEY_DING, null));
    }

    /** 已读的成员；没有记录时为 null */
    public synchronized List<String> getAckUsers(EMMessage message) {
        // Two lookups: the conversation id first, then the message id within that conversation's
        // map.
        Map<String, List<String>> acks = ackUsers.get(message.conversationId());
        return acks == null ? null : acks.get(message.getMsgId());
    }

    public synchronized void setUserUpdateListener(EMMessage message, IAckUserUpdateListener listener) {
        // A later call for the same message id replaces the earlier listener; the weak reference
        // lets the row be collected while it is still registered.
        listeners.put(message.getMsgId(), new WeakReference<>(listener));
    }

    /** 删掉会话的全部记录 */
    public synchronized void delete(EMConversation conversation) {
        Map<String, List<String>> acks = ackUsers.remove(conversation.conversationId());
        if (acks != null) {
            // Drops listeners only for message ids that had an ack record in this conversation;
            // other listeners stay.
            listeners.keySet().removeAll(acks.keySet());
        }
    }
}
