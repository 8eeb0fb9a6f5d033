/*
 * Stand-in for the Hyphenate (Easemob) IM SDK's chat manager: each member's conversations are kept
 * on the device; a message for another member waits in an in-memory "cloud" (by receiver id; one
 * per EMClient.init, i.e. per app process) until the receiver signs in on the device.
 */
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;

public class EMChatManager {
    /** EMError.USER_NOT_LOGIN */
    private static final int USER_NOT_LOGIN = 201;

    /** One member's chat history on the device and the conversations loaded from it. */
    private static class Device {
        final Map<String, EMConversation> history = new LinkedHashMap<>();
        final Set<String> loaded = new LinkedHashSet<>();
    }

    private final Map<String, Device> devices = new HashMap<>();
    /** Messages not yet delivered, by receiver id. */
    private final Map<String, List<EMMessage>> cloud = new HashMap<>();
    private final EMClient client;
    private final Executor worker;

    EMChatManager(EMClient client, Executor worker) {
        this.client = client;
        this.worker = worker;
    }

    private Device device() {
        return devices.computeIfAbsent(client.getCurrentUser(), k -> new Device());
    }

    /** On sign-in: nothing loaded yet; the messages waiting in the cloud come down to the device. */
    synchronized void signedIn(String user) {
        Device d = device();
        d.loaded.clear();
        List<EMMessage> inbox = cloud.remove(user);
        if (inbox != null) {
            for (EMMessage m : inbox) {
                conversation(d, m.conversationId(), EMConversation.EMConversationType.Chat).add(m);
                d.loaded.add(m.conversationId());
            }
        }
    }

    private static EMConversation conversation(Device d, String id, EMConversation.EMConversationType type) {
        return d.history.computeIfAbsent(id, k -> new EMConversation(id, type));
    }

    /** Loads the device's conversations of the signed-in member into memory. */
    public synchronized void loadAllConversations() {
        if (client.getCurrentUser() == null) return;
        Device d = device();
        d.loaded.addAll(d.history.keySet());
    }

    /** The loaded conversations by id. */
    public synchronized Map<String, EMConversation> getAllConversations() {
        Map<String, EMConversation> all = new LinkedHashMap<>();
        if (client.getCurrentUser() == null) return all;
        Device d = device();
        for (String id : d.loaded) {
            all.put(id, d.history.get(id));
        }
        return all;
    }

    /** The conversation with id, loaded from the device; made when absent and createIfNotExists, else null. */
    public synchronized EMConversation getConversation(String id, EMConversation.EMConversationType type, boolean createIfNotExists) {
        if (client.getCurrentUser() == null) return null;
        Device d = device();
        if (!d.history.containsKey(id) && !createIfNotExists) return null;
        d.loaded.add(id);
        return conversation(d, id, type);
    }

    /** Drops the conversation from memory; its messages stay on the device unless deleteMessages. */
    public synchronized boolean deleteConversation(String id, boolean deleteMessages) {
        if (client.getCurrentUser() == null) return false;
        Device d = device();
        boolean had = d.loaded.remove(id);
        if (deleteMessages) {
            had |= d.history.remove(id) != null;
        }
        return had;
    }

    /** Unread messages in the loaded conversations. */
    public synchronized int getUnreadMessageCount() {
        int n = 0;
        for (EMConversation c : getAllConversations().values()) {
            n += c.getUnreadMsgCount();
        }
        return n;
    }

    /**
     * Keeps the message in the sender's conversation at once, then (on the worker thread) puts a
     * copy in the cloud for the receiver and reports the status through the message's callback.
     */
    public void sendMessage(final EMMessage message) {
        final String from = client.getCurrentUser();
        synchronized (this) {
            if (from != null) {
                getConversation(message.conversationId(), EMConversation.EMConversationType.Chat, true).add(message);
            }
            message.setStatus(EMMessage.Status.INPROGRESS);
        }
        worker.execute(() -> {
            if (from == null) {
                message.setStatus(EMMessage.Status.FAIL);
                if (message.callback != null) message.callback.onError(USER_NOT_LOGIN, "User is not logged in");
                return;
            }
            synchronized (this) {
                if (!from.equals(message.getTo())) {
                    cloud.computeIfAbsent(message.getTo(), k -> new ArrayList<>()).add(message.receivedCopy());
                }
                message.setStatus(EMMessage.Status.SUCCESS);
            }
            if (message.callback != null) message.callback.onSuccess();
        });
    }
}
