/*
 * Tests the chat screen, MainActivity's message tab and the can-send rule against the test server
 * and the IM client, switching members inside one process with signIn. Messages go out through
 * EMClient with a user_message attribute that holds the sender and receiver names. Each test waits
 * with waitFor until the client or the server has caught up. deleteByMenu drives the long-press
 * menu that removes conversations.
 */
package com.orange.songuo.video.chat;

import static com.orange.songuo.video.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.orange.songuo.video.R;
import com.orange.songuo.video.TestSupport;
import com.orange.songuo.video.api.Rest;
import com.orange.songuo.video.chat.bean.AttributeBean;
import com.orange.songuo.video.home.MainActivity;
import com.orange.songuo.video.user.UserHomepageActivity;
import com.orange.songuo.video.utils.JsonUtils;
import com.orange.songuo.video.utils.PreferenceUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ChatTest {
    private StubServer server;
    private Application app;
    private Store.Member a;
    private Store.Member b;

    @Before
    public void setUp() {
        server = TestSupport.freshServer();
        app = RuntimeEnvironment.getApplication();
        a = server.store().addMember("小橙");
        b = server.store().addMember("阿松");
    }

    /** Signs m in as the login screens do: preferences, then the IM client, then its conversations. */
    private void signIn(Store.Member m) {
        PreferenceUtils.putString(app, "memberId", String.valueOf(m.id));
        PreferenceUtils.putString(app, "memberName", m.nickname);
        PreferenceUtils.putString(app, "memberIcon", m.icon);
        // Conversations are loaded only after the login succeeds, so the lists the test reads are
        // those of m.
        EMClient.getInstance().login(String.valueOf(m.id), m.imPassword, new EMCallBack() {
            public void onSuccess() {
                EMClient.getInstance().chatManager().loadAllConversations();
            }

            public void onError(int code, String error) {
            }

            public void onProgress(int progress, String status) {
            }
        });
        // login returns before the IM client has switched users, so the test waits until
        // getCurrentUser matches m.
        waitFor(() -> String.valueOf(m.id).equals(EMClient.getInstance().getCurrentUser()));
    }

    /** The chat screen as a homepage's "message" opens it, once the server said whether I may send. */
    private ChatActivity openChat(Store.Member other) {
        // A bare Activity acts as the caller, so the intent that ChatActivity.start builds can be
        // captured and replayed.
        Activity homepage = Robolectric.buildActivity(Activity.class).setup().get();
        ChatActivity.start(homepage, String.valueOf(other.id), 1, other.icon, other.nickname);
        Intent intent = shadowOf(homepage).getNextStartedActivity();
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
        waitFor(() -> chat.findViewById(R.id.btn_send).isEnabled());
        return chat;
    }

    private static ListView messages(ChatActivity chat) {
        return chat.findViewById(R.id.list);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static void type(ChatActivity chat, String text) {
        ((TextView) chat.findViewById(R.id.et_sendmessage)).setText(text);
        chat.findViewById(R.id.btn_send).performClick();
    }

    /** A message from the signed-in member, as the chat screen makes it (for data set up). */
    private static void send(Store.Member from, Store.Member to, String text) {
        AttributeBean who = new AttributeBean();
        who.setSendName(from.nickname);
        who.setAcceptName(to.nickname);
        EMMessage m = EMMessage.createTxtSendMessage(text, String.valueOf(to.id));
        // The attribute is the Gson JSON of the sender and receiver names, and the message tab
        // takes row names from it.
        m.setAttribute("user_message", new Gson().toJson(who));
        EMClient.getInstance().chatManager().sendMessage(m);
        // Waits for SUCCESS so that later checks see the message as sent.
        waitFor(() -> m.status() == EMMessage.Status.SUCCESS);
    }

    private int canSend(Store.Member from, Store.Member to) {
        // Asks the server synchronously through blockingFirst; getIsOk is 1 when from may message
        // to, and 0 when not.
        return Rest.getRestApi().getCanSendMessage(JsonUtils.canSendMessage(String.valueOf(from.id),
                String.valueOf(to.id))).blockingFirst().data.getIsOk();
    }

    @Test
    public void privateChatSendsWithAttributeAndOpensPartnerPage() {
        signIn(b);
        ChatActivity toA = openChat(a);
        assertEquals("小橙", ((TextView) toA.findViewById(R.id.title)).getText().toString());
        type(toA, "你好，我是阿松");
        ListView list = messages(toA);
        // The check needs one row whose progress bar is gone, which happens once the send has
        // finished.
        waitFor(() -> list.getChildCount() == 1 && list.getChildAt(0).findViewById(R.id.progress_bar).getVisibility() == View.GONE);
        assertEquals("你好，我是阿松", text(list.getChildAt(0), R.id.tv_chatcontent));
        // The input box is emptied after a send.
        assertEquals("", text(toA.getWindow().getDecorView(), R.id.et_sendmessage));

        // A 登录后收到这条消息，回复
        signIn(a);
        // Now signed in as a in the same process, a's chat with b lists b's message from a's side.
        ChatActivity toB = openChat(b);
        ListView listA = messages(toB);
        waitFor(() -> listA.getChildCount() == 1);
        assertEquals("你好，我是阿松", text(listA.getChildAt(0), R.id.tv_chatcontent));
        type(toB, "你好 [):]");
        waitFor(() -> listA.getChildCount() == 2);
        // The typed "[):]" reaches the row as the asserted surrogate pair, so emoticon codes are
        // turned into characters before display.
        assertEquals("你好 \uD83D\uDE0A", text(listA.getChildAt(1), R.id.tv_chatcontent));
        EMMessage sent = EMClient.getInstance().chatManager()
                .getConversation(String.valueOf(b.id), EMConversation.EMConversationType.Chat, false).getLastMessage();
        // The sent message carries exactly the attribute string the screen builds, naming a as
        // sender and b as receiver.
        assertEquals(toB.getMessageAttributeMessage(), sent.getStringAttribute("user_message", null));
        AttributeBean who = new Gson().fromJson(toB.getMessageAttributeMessage(), AttributeBean.class);
        assertEquals("小橙", who.getSendName());
        assertEquals("阿松", who.getAcceptName());

        // 点对方的头像：打开其主页
        listA.getChildAt(0).findViewById(R.id.iv_userhead).performClick();
        // Clicking the head on b's incoming row opens b's homepage, with b's id as memberId.
        Intent[] page = new Intent[1];
        waitFor(() -> (page[0] = shadowOf(toB).getNextStartedActivity()) != null);
        assertEquals(UserHomepageActivity.class.getName(), page[0].getComponent().getClassName());
        assertEquals(String.valueOf(b.id), page[0].getStringExtra("memberId"));

        // B 那边：两条消息，回复未读
        signIn(b);
        EMConversation withA = EMClient.getInstance().chatManager().getAllConversations().get(String.valueOf(a.id));
        assertEquals(2, withA.getAllMessages().size());
        // Both messages are in b's conversation with a, and only a's reply is unread.
        assertEquals(1, withA.getUnreadMsgCount());
    }

    @Test
    public void messageTabListsConversationsAndDeletes() {
        // A third member gives a three conversations: with b, with c, and with itself.
        Store.Member c = server.store().addMember("小松");
        signIn(b);
        send(b, a, "早");
        signIn(c);
        send(c, a, "晚");
        signIn(a);
        // A message that a sends to itself makes a conversation under a's own id.
        send(a, a, "备忘");

        // The tab extra 3 opens MainActivity on its message list.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
                new Intent(app, MainActivity.class).putExtra("tab", 3)).setup();
        MainActivity main = controller.get();
        ListView list = main.findViewById(R.id.list);
        TextView unread = main.findViewById(R.id.unread_label);
        waitFor(() -> list.getChildCount() == 3);
        // 最新的在前；对方的名字取自最后一条消息的 user_message
        assertEquals("小橙", text(list.getChildAt(0), R.id.name));
        assertEquals("小松", text(list.getChildAt(1), R.id.name));
        assertEquals("晚", text(list.getChildAt(1), R.id.message));
        assertEquals("阿松", text(list.getChildAt(2), R.id.name));
        // The list has three rows but an unread label of 2, one message each from b and c; the
        // note a sent itself adds none.
        assertEquals("2", unread.getText().toString());
        assertTrue(unread.isShown());

        // a's own conversation is refused with a toast and starts nothing.
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertEquals(main.getString(R.string.Cant_chat_with_yourself), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());

        // Row 1 is c's conversation; its intent carries c's id and the name taken from the
        // attribute.
        list.performItemClick(list.getChildAt(1), 1, 1);
        Intent chat = shadowOf(main).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(String.valueOf(c.id), chat.getStringExtra("userId"));
        assertEquals("小松", chat.getStringExtra("name"));
        // Opening that chat and then resuming the tab drops the unread count to 1, leaving only
        // b's message.
        Robolectric.buildActivity(ChatActivity.class, chat).setup();
        controller.pause().resume();
        waitFor(() -> "1".equals(unread.getText().toString()));

        // 长按阿松：只删会话，消息留在本机，重新载入后又出现
        deleteByMenu(list, 2, 0);
        // Menu item 0 removes b's conversation, which leaves two rows.
        waitFor(() -> list.getChildCount() == 2);
        // With b's conversation gone no unread messages remain, so the label is hidden.
        assertFalse(unread.isShown());
        // Reloading from the client's local store brings the conversation back, because its
        // messages were kept.
        EMClient.getInstance().chatManager().loadAllConversations();
        controller.pause().resume();
        waitFor(() -> list.getChildCount() == 3);
        // 连同消息删除：不再回来
        deleteByMenu(list, 2, 1);
        // Menu item 1 removed the messages too, so this reload leaves two rows.
        EMClient.getInstance().chatManager().loadAllConversations();
        controller.pause().resume();
        waitFor(() -> list.getChildCount() == 2);
        assertEquals("小松", text(list.getChildAt(1), R.id.name));

        // IM 连接因断网断开：显示提示
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Having no active network plus the connectivity broadcast makes the tab show its
        // disconnected notice.
        shadowOf(cm).setActiveNetworkInfo(null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        TextView error = main.findViewById(R.id.tv_connect_errormsg);
        waitFor(error::isShown);
        assertEquals(main.getString(R.string.the_current_network), error.getText().toString());
    }

    @Test
    public void conversationWhoseLastMessageHasNoSenderDetailsOpens() {
        signIn(b);
        // Unlike send, this message has no user_message attribute; the row must still open a chat
        // with b's id.
        EMMessage m = EMMessage.createTxtSendMessage("早", String.valueOf(a.id));
        EMClient.getInstance().chatManager().sendMessage(m);
        waitFor(() -> m.status() == EMMessage.Status.SUCCESS);
        signIn(a);
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(app, MainActivity.class).putExtra("tab", 3)).setup().get();
        ListView list = main.findViewById(R.id.list);
        waitFor(() -> list.getChildCount() == 1);
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent chat = shadowOf(main).getNextStartedActivity();
        assertEquals(String.valueOf(b.id), chat.getStringExtra("userId"));
    }

    /** Long-presses row position and picks item which of the context menu. */
    private static void deleteByMenu(ListView list, int position, int which) {
        list.getChildAt(position).performLongClick();
        AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
        // The menu must offer exactly two items: item 0 deletes the conversation only, and item 1
        // deletes its messages as well.
        assertEquals(2, menu.getListView().getCount());
        shadowOf(menu.getListView()).performItemClick(which);
    }

    @Test
    public void sampleChatListShowsItsRows() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // ChatFragment is added to a bare MainActivity and committed at once, so its list can be
        // read right away.
        main.getSupportFragmentManager().beginTransaction().add(R.id.main_container, new ChatFragment()).commitNow();
        RecyclerView rows = main.findViewById(R.id.chat_list);
        waitFor(() -> rows.getChildCount() > 0);
        // Six rows appear, although no server data was set up for them.
        assertEquals(6, rows.getAdapter().getItemCount());
        assertEquals("Johnny Rios", text(rows.getChildAt(0), R.id.chat_user_name));
        assertEquals("最近5条消息的留言", text(rows.getChildAt(0), R.id.chat_user_chat_number));
    }

    @Test
    public void canSendFollowsReceiversSettingAndBlacklist() {
        // With no settings changed, a may message b.
        assertEquals(1, canSend(a, b));
        b.privateMsgState = "like";
        // Under "like", b must follow a before a may send.
        assertEquals(0, canSend(a, b));
        server.store().followsOf(b.id).add(a.id);
        // b's follows list now holds a, which allows the message again.
        assertEquals(1, canSend(a, b));
        b.privateMsgState = "close";
        // Under "close" nobody may send, even a member that b follows.
        assertEquals(0, canSend(a, b));
        b.privateMsgState = "all";
        server.store().blacklistOf(b.id).add(a.id);
        // A blacklist entry on b's side blocks a, while b can still message a.
        assertEquals(0, canSend(a, b));
        assertEquals(1, canSend(b, a));

        // 不能发时：发送被拒，不发出消息
        signIn(a);
        ChatActivity chat = openChat(b);
        type(chat, "在吗");
        // The refusal shows a toast, adds no message and leaves the typed text in the box.
        assertEquals(chat.getString(R.string.chat_can_not_send), ShadowToast.getTextOfLatestToast());
        assertEquals(0, messages(chat).getAdapter().getCount());
        assertEquals("在吗", text(chat.getWindow().getDecorView(), R.id.et_sendmessage));
    }
}
