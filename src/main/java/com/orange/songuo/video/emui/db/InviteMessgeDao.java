/*
 * Constructed with a Context that it ignores, and keeps no state.
 */
package com.orange.songuo.video.emui.db;

import android.content.Context;

/**
 * 好友邀请消息的存取；本应用没有好友邀请，只有构造
 */
public class InviteMessgeDao {
    public InviteMessgeDao(Context context) {
    }
}
