/*
 * Stand-in for the Hyphenate (Easemob) IM SDK's message: a text body and string attributes, kept
 * on the device (and, for the receiver, in the stand-in cloud until the receiver signs in).
 */
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

public class EMMessage {
    public enum Direct {SEND, RECEIVE}

    public enum Status {SUCCESS, FAIL, INPROGRESS, CREATE}

    private static final AtomicLong lastTime = new AtomicLong();

    private final String msgId;
    private final String from;
    private final String to;
    private final Direct direct;
    private final EMMessageBody body;
    private final long msgTime;
    private final Map<String, String> attributes = new HashMap<>();
    private volatile Status status;
    private volatile boolean unread;
    EMCallBack callback;

    private EMMessage(String msgId, String from, String to, Direct direct, EMMessageBody body, long msgTime) {
        this.msgId = msgId;
        this.from = from;
        this.to = to;
        this.direct = direct;
        this.body = body;
        this.msgTime = msgTime;
    }

    /** A text message from the signed-in user to username, not sent yet. */
    public static EMMessage createTxtSendMessage(String content, String username) {
        // 时间严格递增，同一毫秒发出的消息也分得出先后
        long time = lastTime.updateAndGet(last -> Math.max(System.currentTimeMillis(), last + 1));
        EMMessage m = new EMMessage(UUID.randomUUID().toString(), EMClient.getInstance().getCurrentUser(),
                username, Direct.SEND, new EMTextMessageBody(content), time);
        m.status = Status.CREATE;
        return m;
    }

    /** The copy the receiver gets: same id, body, time and attributes, unread. */
    EMMessage receivedCopy() {
        EMMessage m = new EMMessage(msgId, from, to, Direct.RECEIVE, body, msgTime);
        synchronized (attributes) {
            m.attributes.putAll(attributes);
        }
        m.status = Status.SUCCESS;
        m.unread = true;
        return m;
    }

    public void setAttribute(String name, String value) {
        synchronized (attributes) {
            attributes.put(name, value);
        }
    }

    public String getStringAttribute(String name, String defaultValue) {
        synchronized (attributes) {
            String value = attributes.get(name);
            return value == null ? defaultValue : value;
        }
    }

    public void setMessageStatusCallback(EMCallBack callback) {
        this.callback = callback;
    }

    /** The partner: the receiver of a sent message, the sender of a received one. */
    public String conversationId() {
        return direct == Direct.SEND ? to : from;
    }

    public String getMsgId() {
        return msgId;
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

    public Direct direct() {
        return direct;
    }

    public EMMessageBody getBody() {
        return body;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public Status status() {
        return status;
    }

    void setStatus(Status status) {
        this.status = status;
    }

    public boolean isUnread() {
        return unread;
    }

    void setUnread(boolean unread) {
        this.unread = unread;
    }
}
