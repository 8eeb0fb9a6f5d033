/*
 * Lists local conversations that have a last message, newest first, through an
 * EaseConversationList bound to this fragment's own list object. It shows errorItemContainer while
 * the IM connection is down and hides it when the connection returns. The list loads once in
 * setUpView, after the views are found, and again through refresh whenever the fragment is resumed
 * or unhidden. The connection listener is added in setUpView and removed in onDestroyView, and its
 * callbacks move to the main thread before touching views.
 */
package com.orange.songuo.video.emui.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.hyphenate.EMConnectionListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.orange.songuo.video.R;
import com.orange.songuo.video.emui.widget.EaseConversationList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 会话列表页：本机的会话，最新的在前；IM 连接断开时显示 errorItemContainer（内容由子类放入）
 */
public class EaseConversationListFragment extends Fragment {
    /**
     * Stays the same object for the fragment's whole life because the list view holds it after
     * init; each reload clears and refills it in place.
     */
    protected final List<EMConversation> conversationList = new ArrayList<>();
    protected EaseConversationList conversationListView;
    protected FrameLayout errorItemContainer;
    protected boolean hidden;

    private final Handler handler = new Handler(Looper.getMainLooper());

    /** IM 的回调在子线程，切到主线程再改界面 */
    protected EMConnectionListener connectionListener = new EMConnectionListener() {
        @Override
        public void onConnected() {
            handler.post(() -> {
                // The posted task can run after onDestroyView, when getView() is null, so it does
                // nothing then.
                if (getView() != null) onConnectionConnected();
            });
        }

        @Override
        public void onDisconnected(int errorCode) {
            handler.post(() -> {
                if (getView() != null) onConnectionDisconnected();
            });
        }
    };

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.ease_fragment_conversation_list, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        setUpView();
    }

    protected void initView() {
        conversationListView = getView().findViewById(R.id.list);
        errorItemContainer = getView().findViewById(R.id.fl_error_item);
    }

    /** 载入会话并开始听 IM 连接 */
    protected void setUpView() {
        conversationList.clear();
        conversationList.addAll(loadConversationList());
        // init receives this list object itself, so later reloads only need to notify the adapter.
        conversationListView.init(conversationList);
        EMClient.getInstance().addConnectionListener(connectionListener);
    }

    protected void onConnectionConnected() {
        errorItemContainer.setVisibility(View.GONE);
    }

    protected void onConnectionDisconnected() {
        errorItemContainer.setVisibility(View.VISIBLE);
    }

    /** 重新载入会话 */
    public void refresh() {
        // Before onViewCreated the list view has not been found, so refresh does nothing.
        if (conversationListView == null) return;
        conversationList.clear();
        conversationList.addAll(loadConversationList());
        conversationListView.refresh();
    }

    /** 有消息的会话，按最后一条消息的时间从新到旧 */
    protected List<EMConversation> loadConversationList() {
        List<EMConversation> list = new ArrayList<>();
        for (EMConversation conversation : EMClient.getInstance().chatManager().getAllConversations().values()) {
            // Skips conversations without a last message, which also keeps the comparator below
            // from ever seeing a null.
            if (conversation.getLastMessage() != null) list.add(conversation);
        }
        // Comparing b to a sorts in descending order: last messages at 200 and 100 ms put the 200
        // one first.
        Collections.sort(list, (a, b) -> Long.compare(b.getLastMessage().getMsgTime(), a.getLastMessage().getMsgTime()));
        return list;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        this.hidden = hidden;
        // Reloads only when the fragment becomes visible; a hide event just records the flag.
        if (!hidden) refresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!hidden) refresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EMClient.getInstance().removeConnectionListener(connectionListener);
    }
}
