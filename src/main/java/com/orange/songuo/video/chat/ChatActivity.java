/*
 * Hosts a single chat screen with one other user. start packs the user id, name, avatar and chat
 * type into the intent. initData reads those extras and the signed-in member's name, icon and id
 * from preferences. It builds a JSON attribute string describing sender and receiver for child
 * views to attach to messages. It then adds an EaseChatFragment with the same extras and asks the
 * presenter whether messages may be sent. Presenter callbacks either open the video player or user
 * homepage, or pass the send permission string down to the fragment.
 */
package com.orange.songuo.video.chat;

import android.content.Context;
import android.content.Intent;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.orange.songuo.video.R;
import com.orange.songuo.video.bean.VideoListBean;
import com.orange.songuo.video.chat.bean.AttributeBean;
import com.orange.songuo.video.emui.EaseChatFragment;
import com.orange.songuo.video.emui.runtimepermissions.PermissionsManager;
import com.orange.songuo.video.liteav.CoreplayerActivity;
import com.orange.songuo.video.mvp.BaseMvpActivity;
import com.orange.songuo.video.personal.bean.PersonalUserBean;
import com.orange.songuo.video.user.UserHomepageActivity;
import com.orange.songuo.video.utils.PreferenceUtils;

/**
 * 聊天页面
 */

public class ChatActivity extends BaseMvpActivity<ChatPresenter> implements ChatInterface {
    private EaseChatFragment chatFragment;
    /**
     * Set in initData and cleared in onDestroy, so it is non-null only while a chat screen is
     * alive.
     */
    public static ChatActivity activityInstance;
    String toChatUsername;
    private String memberId, otherId;
    private ChatPresenter chatPresenter;

    private String meName, meIcon, acceptName, acceptIcon;
    private AttributeBean attributeBean;
    private String attributeJson;

    public static void start(Context context, String userId, int chatType, String head_img, String name) {
        Intent starter = new Intent(context, ChatActivity.class);
        starter.putExtra("head_img", head_img);
        starter.putExtra("name", name);
        starter.putExtra("userId", userId);
        starter.putExtra("chatType", chatType);
        // The avatar is also written to preferences under "other_head_img" before launch, so other
        // code can read it without the intent.
        PreferenceUtils.putString(context, "other_head_img", head_img);
        context.startActivity(starter);
    }

    @NonNull
    @Override
    protected ChatPresenter createPresenter() {
        return new ChatPresenter(this);
    }

    @Override
    protected int getLayout() {
        // The soft input mode is set here because this runs before the layout is inflated.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setTitleTopViewStyle(ContextCompat.getColor(this, R.color.colorPrimary));
        return R.layout.em_activity_chat;
    }

    @Override

    protected void initData() {
        activityInstance = this;
        chatPresenter = getPresenter();
        otherId = getIntent().getStringExtra("userId");
        // Holds the same "userId" extra as otherId, read through the extras bundle. onNewIntent
        // compares against it.
        toChatUsername = getIntent().getExtras().getString("userId");
        meName = PreferenceUtils.getString(this, "memberName");
        meIcon = PreferenceUtils.getString(this, "memberIcon");
        memberId = PreferenceUtils.getString(this, "memberId");
        chatFragment = new EaseChatFragment();
        //set arguments
        chatFragment.setArguments(getIntent().getExtras());
        // This must run after meName and meIcon are read above, because it serializes them into
        // attributeJson at this point.
        initAttribute();
        getSupportFragmentManager().beginTransaction().add(R.id.container, chatFragment).commit();

        // Runs after chatFragment is created, because the reply is forwarded to it in
        // getCanSendMessage.
        chatPresenter.getCanSendMessage(memberId, otherId);
    }

    //设置消息体额外属性
    private void initAttribute() {
        // Both values come from start's "name" and "head_img" extras. They describe the receiver,
        // and the signed-in member is the sender.
        acceptName = getIntent().getStringExtra("name");
        acceptIcon = getIntent().getStringExtra("head_img");
        attributeBean = new AttributeBean();
        attributeBean.setSendName(meName);
        attributeBean.setSendIcon(meIcon);
        attributeBean.setAcceptName(acceptName);
        attributeBean.setAcceptIcon(acceptIcon);
        attributeJson = new Gson().toJson(attributeBean);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        activityInstance = null;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // 保证只有一个聊天页面
        String username = intent.getStringExtra("userId");
        // If the new intent targets the same user, the current screen is kept. Otherwise this
        // screen finishes and a fresh one starts, so only one chat screen is open at a time.
        if (toChatUsername.equals(username))
            super.onNewIntent(intent);
        else {
            finish();
            startActivity(intent);
        }
    }

    /**
     * 获取聊天对象的名称
     */
    public String getToChatUsername() {
        // Returns the display name from the "name" extra, not the user id held in toChatUsername.
        return acceptName;
    }

    //获取额外属性给子控件使用
    public String getMessageAttributeMessage() {
        // JSON of the sender and receiver names and icons, built once in initAttribute.
        return attributeJson;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String permissions[], @NonNull int[] grantResults) {
        // Permission results go only to PermissionsManager, so its listeners decide what happens
        // next.
        PermissionsManager.getInstance().notifyPermissionsChange(permissions, grantResults);
    }


    @Override
    public void getVideoDitailSuccess(VideoListBean.RecordsBean detail) {
        hideLoading();
        CoreplayerActivity.start(this, detail);
    }

    @Override
    public void getVideoDetailError() {
        hideLoading();
        showToast("无效的视频信息");
    }

    @Override
    public void getUserDetailSuccess(PersonalUserBean detail) {
        hideLoading();
        // The homepage is opened with the member id from the fetched profile, converted to a
        // string.
        UserHomepageActivity.start(ChatActivity.this, String.valueOf(detail.getMemberBasicResponse().getMemberId()));
    }

    @Override
    public void getUserDetailError() {
        hideLoading();
        showToast("无效的用户信息");
    }

    @Override
    public void getCanSendMessage(String can) {
        // Forwards the presenter's string, the String.valueOf of the server's isOk field, without
        // interpreting it.
        chatFragment.setCanSendMessage(can);
    }
}
