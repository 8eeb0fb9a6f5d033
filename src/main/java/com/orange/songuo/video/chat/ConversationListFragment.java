/*
 * Extends the base conversation list to add behavior on top of it. A tap opens a ChatActivity with
 * the other party's id, chat type, name and avatar. The name and avatar are read from the last
 * message's "user_message" JSON attribute. A long press offers delete, which removes the
 * conversation and related helper data, refreshes the list and updates the unread label on
 * MainActivity. A connection-error row is added on top, and its text changes on disconnect
 * depending on whether any network is present.
 */
package com.orange.songuo.video.chat;

import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.util.NetUtils;
import com.orange.songuo.video.R;
import com.orange.songuo.video.chat.bean.AttributeBean;
import com.orange.songuo.video.emui.db.InviteMessgeDao;
import com.orange.songuo.video.emui.model.EaseAtMessageHelper;
import com.orange.songuo.video.emui.model.EaseDingMessageHelper;
import com.orange.songuo.video.emui.ui.EaseConversationListFragment;
import com.orange.songuo.video.home.MainActivity;

public class ConversationListFragment extends EaseConversationListFragment {
	
	private TextView errorText;

	@Override
	protected void initView() {
		super.initView();
		// The error row goes into the base class's errorItemContainer. errorText is kept so
		// onConnectionDisconnected can change its message.
		View errorView = (LinearLayout) View.inflate(getActivity(), R.layout.em_chat_neterror_item, null);
		errorItemContainer.addView(errorView);
		errorText = (TextView) errorView.findViewById(R.id.tv_connect_errormsg);
	}
	
	@Override
	protected void setUpView() {
		super.setUpView();
		// register context menu
		registerForContextMenu(conversationListView);
		conversationListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                EMConversation conversation = conversationListView.getItem(position);
                String username = conversation.conversationId();
                // A conversation whose id equals the signed-in user only shows a toast and opens
                // no chat.
                if (username.equals(EMClient.getInstance().getCurrentUser())) {
                    Toast.makeText(getActivity(), R.string.Cant_chat_with_yourself, Toast.LENGTH_SHORT).show();
                } else {
                    // start chat activity
                    int chatType = 1;
                    if (conversation.isGroup()) {
                        if (conversation.getType() == EMConversation.EMConversationType.ChatRoom) {
                            chatType = 3;
                        } else {
                            chatType = 2;
                        }
                    }
                    EMMessage lastMessage = conversation.getLastMessage();
                    // Expected to hold AttributeBean JSON. It falls back to an empty object when
                    // the attribute is absent.
                    String jsonString = lastMessage.getStringAttribute("user_message", "{}");
                    String sendIcon, sendName;
                    AttributeBean attributeBean = new Gson().fromJson(jsonString, AttributeBean.class);
                    // If the last message was sent by this user, the other party is the receiver,
                    // so the accept fields are used. For example, a sent message whose attribute
                    // has acceptName "B" opens the chat titled "B". For received messages the
                    // sender fields describe the other party. With "{}" every field is null.
                    if (lastMessage.direct() == EMMessage.Direct.SEND) {
                        sendIcon = attributeBean.getAcceptIcon();
                        sendName = attributeBean.getAcceptName();
                    }else{
                        sendIcon = attributeBean.getSendIcon();
                        sendName = attributeBean.getSendName();

                    }
                    ChatActivity.start(getActivity(), username, chatType, sendIcon, sendName);
                }
            }
        });
		super.setUpView();
	}

	@Override
	protected void onConnectionDisconnected() {
		super.onConnectionDisconnected();
		// The network check picks between a server-connection message and a no-network message.
		if (NetUtils.hasNetwork(getActivity())){
			errorText.setText(R.string.can_not_connect_chat_server_connection);
		}else {
			errorText.setText(R.string.the_current_network);
		}
		
	}
	
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
		getActivity().getMenuInflater().inflate(R.menu.em_delete_message, menu);
	}
	

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		// Only the delete_message item also erases the stored messages. Any other item removes the
		// conversation but keeps its messages.
		boolean deleteMessage = false;
		if (item.getItemId() == R.id.delete_message) {
			deleteMessage = true;
		} else {
			item.getItemId();
		}
		// The position comes from the adapter context menu info of the long-pressed row.
		EMConversation tobeDeleteCons = conversationListView.getItem(((AdapterView.AdapterContextMenuInfo) item.getMenuInfo()).position);
		if (tobeDeleteCons == null) {
			return true;
		}
		// Group chats are also dropped from the at-me group set, so stale mentions no longer
		// appear for them.
		if(tobeDeleteCons.getType() == EMConversation.EMConversationType.GroupChat){
			EaseAtMessageHelper.get().removeAtMeGroup(tobeDeleteCons.conversationId());
		}
		try {
			// delete conversation
			EMClient.getInstance().chatManager().deleteConversation(tobeDeleteCons.conversationId(), deleteMessage);
			new InviteMessgeDao(getActivity());
			if(deleteMessage){
				EaseDingMessageHelper.get().delete(tobeDeleteCons);
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}

		refresh();

		// update unread count
		((MainActivity) getActivity()).updateUnreadLabel();
		// Returns true for every item, so no other handler receives the selection.
		return true;
	}
}
