package com.orange.songuo.video;

import android.app.Application;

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
    }
}
