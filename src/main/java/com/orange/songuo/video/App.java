/*
 * Keeps the running Application in a static field once onCreate runs, and starts the IM client
 * there so later code can reach both.
 */
package com.orange.songuo.video;

import android.app.Application;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMOptions;

/**
 * 应用入口，保存全局实例
 */
public class App extends Application {
    private static App instance;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // 环信 IM：登录、会话都要先 init
        EMClient.getInstance().init(this, new EMOptions());
    }
}
