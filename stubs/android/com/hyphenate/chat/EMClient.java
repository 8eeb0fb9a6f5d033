/*
 * Stand-in for the Hyphenate (Easemob) IM SDK's client: sign-in state and chats kept on the device
 * (see EMChatManager); connected while signed in and the device has a network. As in the SDK,
 * callbacks arrive on a worker thread, not on the UI thread.
 */
package com.hyphenate.chat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.util.NetUtils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class EMClient {
    /** EMError.NETWORK_ERROR */
    private static final int NETWORK_ERROR = 2;
    private static final EMClient INSTANCE = new EMClient();

    private final ExecutorService worker = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "em-worker");
        t.setDaemon(true);
        return t;
    });
    private final EMGroupManager groupManager = new EMGroupManager();
    private final List<EMConnectionListener> connectionListeners = new CopyOnWriteArrayList<>();
    private volatile EMChatManager chatManager = new EMChatManager(this, worker);
    private volatile String currentUser;
    private volatile boolean connected;

    public static EMClient getInstance() {
        return INSTANCE;
    }

    /**
     * Starts the client for this app: nobody signed in, no chats yet; follows the device's network
     * to report the connection.
     */
    public void init(Context context, EMOptions options) {
        final Context app = context.getApplicationContext();
        currentUser = null;
        connected = false;
        connectionListeners.clear();
        chatManager = new EMChatManager(this, worker);
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                boolean network = NetUtils.hasNetwork(app);
                worker.execute(() -> setConnected(currentUser != null && network));
            }
        };
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        if (Build.VERSION.SDK_INT >= 33) {
            app.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            app.registerReceiver(receiver, filter);
        }
    }

    /** Runs on the worker thread: tells the listeners when the connection changes. */
    private void setConnected(boolean now) {
        if (now == connected) return;
        connected = now;
        for (EMConnectionListener l : connectionListeners) {
            if (now) l.onConnected();
            else l.onDisconnected(NETWORK_ERROR);
        }
    }

    /** Signs in as user; an empty user or password is refused at once, as the SDK does. */
    public void login(final String user, final String password, final EMCallBack callback) {
        if (user == null || user.isEmpty() || password == null || password.isEmpty()) {
            throw new IllegalArgumentException("username or password is null or empty!");
        }
        worker.execute(() -> {
            currentUser = user;
            chatManager.signedIn(user);
            setConnected(true);
            callback.onSuccess();
        });
    }

    public void logout(boolean unbindToken, final EMCallBack callback) {
        worker.execute(() -> {
            currentUser = null;
            connected = false;
            if (callback != null) {
                callback.onSuccess();
            }
        });
    }

    /** The signed-in user, or null. */
    public String getCurrentUser() {
        return currentUser;
    }

    /** Adds the listener once; it hears the present state at once (on the worker thread). */
    public void addConnectionListener(final EMConnectionListener listener) {
        if (!connectionListeners.contains(listener)) {
            connectionListeners.add(listener);
        }
        worker.execute(() -> {
            if (connected) listener.onConnected();
            else listener.onDisconnected(NETWORK_ERROR);
        });
    }

    public void removeConnectionListener(EMConnectionListener listener) {
        connectionListeners.remove(listener);
    }

    public EMGroupManager groupManager() {
        return groupManager;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }
}
