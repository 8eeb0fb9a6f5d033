/*
 * Placeholder of the first commit's chat/ChatActivity, which cannot compile before the chat
 * issue: only start(), as the real file has it, so a member's homepage can open the chat.
 * Delete this file when the real ChatActivity comes off the compiler's exclude list.
 * It lies outside a package folder because the exclude list's entries would also hide it there.
 */
package com.orange.songuo.video.chat;

import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.orange.songuo.video.utils.PreferenceUtils;

public class ChatActivity extends AppCompatActivity {

    public static void start(Context context, String userId, int chatType, String head_img, String name) {
        Intent starter = new Intent(context, ChatActivity.class);
        starter.putExtra("head_img", head_img);
        starter.putExtra("name", name);
        starter.putExtra("userId", userId);
        starter.putExtra("chatType", chatType);
        PreferenceUtils.putString(context, "other_head_img", head_img);
        context.startActivity(starter);
    }
}
