/*
 * A ListView whose adapter reads straight from the list passed to init, so callers change that
 * list and then call refresh to redraw. Each row takes the other party's name and avatar from the
 * last message's user_message JSON, falling back to the conversation id for the name. It then
 * shows that message's text with emoticons replaced, its time and the unread count.
 */
package com.orange.songuo.video.emui.widget;

import android.content.Context;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.orange.songuo.video.R;
import com.orange.songuo.video.chat.bean.AttributeBean;
import com.orange.songuo.video.emui.utils.EaseSmileUtils;
import com.orange.songuo.video.utils.img.ImgeFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * 会话列表：每行是对方的头像和名字（取自最后一条消息的 user_message）、最后一条消息、时间和未读数
 */
public class EaseConversationList extends ListView {
    /**
     * Replaced by the caller's list in init; the adapter always reads this field, never a copy.
     */
    private List<EMConversation> conversations = new ArrayList<>();
    private final ConversationAdapter adapter = new ConversationAdapter();

    public EaseConversationList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** 显示这份会话列表（之后改了它再 refresh） */
    public void init(List<EMConversation> conversationList) {
        conversations = conversationList;
        // The adapter is set only here, so nothing shows until init is called.
        setAdapter(adapter);
    }

    public EMConversation getItem(int position) {
        return adapter.getItem(position);
    }

    public void refresh() {
        adapter.notifyDataSetChanged();
    }

    private class ConversationAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return conversations.size();
        }

        @Override
        public EMConversation getItem(int position) {
            // A position past the end gives null rather than throwing.
            return position < conversations.size() ? conversations.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // Rows are recycled, and every view below is written on each call, so no value
                // from an earlier conversation carries over.
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.ease_row_chat_history, parent, false);
            }
            EMConversation conversation = getItem(position);
            EMMessage last = conversation.getLastMessage();
            String name = conversation.conversationId();
            String icon = null;
            // Gson returns null for the empty-string default, which leaves the conversation id as
            // the name and the icon null.
            AttributeBean who = new Gson().fromJson(last.getStringAttribute("user_message", ""), AttributeBean.class);
            if (who != null) {
                boolean sent = last.direct() == EMMessage.Direct.SEND;
                // For a sent message the other party is the receiver; for a received one, the
                // sender.
                name = sent ? who.getAcceptName() : who.getSendName();
                icon = sent ? who.getAcceptIcon() : who.getSendIcon();
            }
            ((TextView) convertView.findViewById(R.id.name)).setText(name);
            ImgeFactory.getInstance().create().showCircleTwoImage(getContext(), icon, R.drawable.text_head,
                    (ImageView) convertView.findViewById(R.id.avatar));
            // Only text bodies show text; any other kind of body shows an empty line.
            CharSequence text = last.getBody() instanceof EMTextMessageBody
                    ? EaseSmileUtils.getSmiledText(getContext(), ((EMTextMessageBody) last.getBody()).getMessage()) : "";
            ((TextView) convertView.findViewById(R.id.message)).setText(text);
            ((TextView) convertView.findViewById(R.id.time)).setText(DateFormat.format("MM-dd HH:mm", last.getMsgTime()));
            TextView unread = convertView.findViewById(R.id.unread_msg_number);
            int count = conversation.getUnreadMsgCount();
            unread.setText(String.valueOf(count));
            // A count of zero hides the badge.
            unread.setVisibility(count > 0 ? VISIBLE : GONE);
            return convertView;
        }
    }
}
