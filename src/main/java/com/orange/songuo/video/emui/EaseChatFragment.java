/*
 * Shows the IM conversation with the user named by the userId argument in a ListView and sends
 * text typed into the input box. onViewCreated reads the arguments, opens or creates the
 * conversation, marks it read and fills the list. refresh rebuilds the list from the conversation
 * each time. The fragment casts its host to ChatActivity for the title, the per-message attribute
 * and avatar taps, so it must live inside ChatActivity.
 */
package com.orange.songuo.video.emui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.orange.songuo.video.R;
import com.orange.songuo.video.chat.ChatActivity;
import com.orange.songuo.video.emui.presenter.EaseChatRowPresenter;
import com.orange.songuo.video.emui.widget.chatrow.EaseChatRow;
import com.orange.songuo.video.emui.widget.chatrow.EaseChatRowText;
import com.orange.songuo.video.utils.PreferenceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 聊天页（放在 ChatActivity 里）：与参数 userId 的会话、输入框和发送按钮。能否发送由 ChatActivity
 * 问过服务器后经 setCanSendMessage 告知，答复前发送按钮按不了；每条消息带扩展属性 user_message
 */
public class EaseChatFragment extends Fragment {
    public static final String EXTRA_USER_ID = "userId";
    /** 1 单聊，2 群聊，3 聊天室 */
    public static final String EXTRA_CHAT_TYPE = "chatType";

    protected String toChatUsername;
    protected int chatType;
    protected EMConversation conversation;
    /** 服务器答复的 isOk，"1" 才能发送 */
    private String canSendMessage;

    private ListView listView;
    private EditText inputView;
    private View sendButton;
    private MessageAdapter adapter;

    /** 点对方的头像：打开其主页 */
    private final EaseChatRow.MessageListItemClickListener itemClickListener = username -> {
        // Taps on one's own avatar are ignored; for anyone else the activity shows loading and
        // asks its presenter for that user's details, using the stored memberId.
        if (username.equals(EMClient.getInstance().getCurrentUser())) return;
        ChatActivity activity = (ChatActivity) getActivity();
        activity.showLoading();
        activity.getPresenter().getUserDetail(PreferenceUtils.getString(activity, "memberId"), username);
    };

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.ease_fragment_chat, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments();
        toChatUsername = args.getString(EXTRA_USER_ID);
        chatType = args.getInt(EXTRA_CHAT_TYPE, 1);
        ((TextView) view.findViewById(R.id.title)).setText(((ChatActivity) getActivity()).getToChatUsername());
        listView = view.findViewById(R.id.list);
        inputView = view.findViewById(R.id.et_sendmessage);
        sendButton = view.findViewById(R.id.btn_send);
        // 服务器答复前按不了
        sendButton.setEnabled(canSendMessage != null);
        sendButton.setOnClickListener(v -> sendTextMessage(inputView.getText().toString().trim()));

        // Maps chatType 3 to a chat room, 2 to a group and any other value, including the default
        // 1, to a one-to-one chat.
        EMConversation.EMConversationType type = chatType == 3 ? EMConversation.EMConversationType.ChatRoom
                : chatType == 2 ? EMConversation.EMConversationType.GroupChat : EMConversation.EMConversationType.Chat;
        // The last argument asks the SDK to create the conversation if none exists yet; the null
        // check still guards marking it read.
        conversation = EMClient.getInstance().chatManager().getConversation(toChatUsername, type, true);
        if (conversation != null) {
            conversation.markAllMessagesAsRead();
        }
        adapter = new MessageAdapter();
        listView.setAdapter(adapter);
        refresh();
    }

    /** "1" 可以给对方发消息，其他值不行 */
    public void setCanSendMessage(String can) {
        // Any answer enables the button, even a refusal, because the refusal is enforced in
        // sendTextMessage with a toast. The null check covers calls made before onViewCreated.
        canSendMessage = can;
        if (sendButton != null) {
            sendButton.setEnabled(true);
        }
    }

    protected void sendTextMessage(String content) {
        if (content.isEmpty()) {
            return;
        }
        // A null or non-"1" answer blocks sending; for example, "0" shows the can't-send toast and
        // keeps the typed text.
        if (!"1".equals(canSendMessage)) {
            Toast.makeText(getActivity(), R.string.chat_can_not_send, Toast.LENGTH_SHORT).show();
            return;
        }
        EMMessage message = EMMessage.createTxtSendMessage(content, toChatUsername);
        // The attribute value is fetched from ChatActivity at send time, so it reflects that
        // activity's current state.
        message.setAttribute("user_message", ((ChatActivity) getActivity()).getMessageAttributeMessage());
        message.setMessageStatusCallback(new EMCallBack() {
            @Override
            public void onSuccess() {
                refreshOnUiThread();
            }

            @Override
            public void onError(int code, String error) {
                refreshOnUiThread();
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
        // The input is cleared and the list refreshed right after the message is handed to the
        // SDK, so the new message shows before its status callback fires. That callback refreshes
        // again on success or error.
        EMClient.getInstance().chatManager().sendMessage(message);
        inputView.setText("");
        refresh();
    }

    /**
     * Posts refresh to the main thread; it is skipped once the fragment has no activity, so a late
     * callback after the screen closes does nothing.
     */
    private void refreshOnUiThread() {
        Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(this::refresh);
        }
    }

    /** 重新显示会话的消息，滚到最新一条 */
    public void refresh() {
        if (adapter == null) return;
        adapter.messages = conversation == null ? new ArrayList<>() : conversation.getAllMessages();
        adapter.notifyDataSetChanged();
        listView.setSelection(adapter.getCount() - 1);
    }

    private class MessageAdapter extends BaseAdapter {
        List<EMMessage> messages = new ArrayList<>();

        @Override
        public int getCount() {
            return messages.size();
        }

        @Override
        public EMMessage getItem(int position) {
            return messages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /** 收到的、发出的消息各用一种行 */
        @Override
        public int getViewTypeCount() {
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            // Received messages are type 0 and all others type 1, so ListView only recycles a row
            // into a slot of the same direction.
            return getItem(position).direct() == EMMessage.Direct.RECEIVE ? 0 : 1;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            EMMessage message = getItem(position);
            EaseChatRowPresenter presenter;
            // A new row gets its own row presenter stored in the view's tag; a recycled row reuses
            // the presenter from its tag.
            if (convertView == null) {
                presenter = new EaseChatRowPresenter() {
                    @Override
                    protected EaseChatRow onCreateChatRow(Context context, EMMessage message, int position, BaseAdapter adapter) {
                        return new EaseChatRowText(context, message, position, adapter);
                    }
                };
                convertView = presenter.createChatRow(getActivity(), message, position, this);
                convertView.setTag(presenter);
            } else {
                presenter = (EaseChatRowPresenter) convertView.getTag();
            }
            // Binds the row to the current message and click listener on both paths.
            presenter.setup(message, position, itemClickListener);
            return convertView;
        }
    }
}
