/*
 * Shows a vertical list of chat entries under a spacer view. The spacer's height is set to the
 * status bar height. initData sizes the spacer, fills a list with six hard-coded entries (image
 * URL, name and a numeric string), then hands the list to a ChatListAdapter on a RecyclerView with
 * a white divider. No code here changes the list after setup.
 */
package com.orange.songuo.video.chat;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.orange.songuo.video.R;
import com.orange.songuo.video.chat.adapter.ChatListAdapter;
import com.orange.songuo.video.chat.bean.ChatListBean;
import com.orange.songuo.video.mvp.BaseFragment;
import com.orange.songuo.video.utils.RecycleViewDivider;

import java.util.ArrayList;
import java.util.List;

/**
 * 聊天内容列表界面
 */

public class ChatFragment extends BaseFragment {

    @BindView(R.id.chat_title_status_bar)
    View viewChatStatusBar;
    @BindView(R.id.chat_list)
    RecyclerView recyclerViewChatList;

    private List<ChatListBean> chatListBeans;
    private ChatListAdapter chatListAdapter;

    @Override
    protected void initData() {
        ViewGroup.LayoutParams layoutParams = viewChatStatusBar.getLayoutParams();
        // Giving the spacer the status bar's height keeps the list below the system bar area.
        layoutParams.height = getBaseActivity().getStatusBarHeight();
        viewChatStatusBar.setLayoutParams(layoutParams);
        chatListBeans = new ArrayList<>();
        // The list is filled before the adapter is built, so the first layout pass already has all
        // six rows.
        addListDate();
        chatListAdapter = new ChatListAdapter(getActivity(), chatListBeans, R.layout.item_chat_list);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(RecyclerView.VERTICAL);
        // The divider is white and one dp_1 dimension thick, converted from the resource to whole
        // pixels.
        RecycleViewDivider recycleViewDivider = new RecycleViewDivider(ContextCompat.getColor(getActivity(), R.color.white), (int) getResources().getDimension(R.dimen.dp_1));
        recyclerViewChatList.addItemDecoration(recycleViewDivider);
        recyclerViewChatList.setLayoutManager(manager);
        recyclerViewChatList.setAdapter(chatListAdapter);
    }

    /**
     * Appends six fixed entries in order. Each holds an image URL, a name and a count stored as a
     * string.
     */
    private void addListDate() {
        ChatListBean chatListBean1 = new ChatListBean("http://c.hiphotos.baidu.com/zhidao/pic/item/9358d109b3de9c8263c93f496e81800a18d8434c.jpg",
                "Johnny Rios", "5");
        ChatListBean chatListBean2 = new ChatListBean("http://p.ssl.qhmsg.com/t01fe039ba5427cf67b.jpg",
                "Samuel Hammond", "1");
        ChatListBean chatListBean3 = new ChatListBean("http://img4.duitang.com/uploads/item/201510/24/20151024001936_UZdrA.jpeg",
                "Dora Hines", "9");
        ChatListBean chatListBean4 = new ChatListBean("http://wenwen.soso.com/p/20140615/20140615162949-1286630361.jpg",
                "Carolyn Francis", "18");
        ChatListBean chatListBean5 = new ChatListBean("http://img4.duitang.com/uploads/item/201412/14/20141214095025_crxdk.thumb.700_0.jpeg",
                "Isaiah McGee", "39");
        ChatListBean chatListBean6 = new ChatListBean("http://tx.haiqq.com/uploads/allimg/150327/2105232560-10.jpg",
                "Russell McGuire", "1");
        chatListBeans.add(chatListBean1);
        chatListBeans.add(chatListBean2);
        chatListBeans.add(chatListBean3);
        chatListBeans.add(chatListBean4);
        chatListBeans.add(chatListBean5);
        chatListBeans.add(chatListBean6);
    }

    @Override
    public int initView() {
        // Returns the layout resource id, which the base fragment uses to inflate the view.
        return R.layout.fragment_chat;
    }
}
