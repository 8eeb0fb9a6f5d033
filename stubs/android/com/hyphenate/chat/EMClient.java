/*
 * Stand-in for the Hyphenate (Easemob) IM SDK's client: sign-in state kept on the device (no chat
 * cloud). As in the SDK, callbacks arrive on a worker thread, not on the UI thread.
 */
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class EMClient {
    private static final EMClient INSTANCE = new EMClient();

    private final ExecutorService worker = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "em-worker");
        t.setDaemon(true);
        return t;
    });
    private final EMGroupManager groupManager = new EMGroupManager();
    private final EMChatManager chatManager = new EMChatManager();
    private volatile String currentUser;

    public static EMClient getInstance() {
        return INSTANCE;
    }

    /** Signs in as user; an empty user or password is refused at once, as the SDK does. */
    public void login(final String user, final String password, final EMCallBack callback) {
        if (user == null || user.isEmpty() || password == null || password.isEmpty()) {
            throw new IllegalArgumentException("username or password is null or empty!");
        }
        worker.execute(() -> {
            currentUser = user;
            callback.onSuccess();
        });
    }

    public void logout(boolean unbindToken, final EMCallBack callback) {
        worker.execute(() -> {
            currentUser = null;
            if (callback != null) {
                callback.onSuccess();
            }
        });
    }

    /** The signed-in user, or null. */
    public String getCurrentUser() {
        return currentUser;
    }

    public EMGroupManager groupManager() {
        return groupManager;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }
}
