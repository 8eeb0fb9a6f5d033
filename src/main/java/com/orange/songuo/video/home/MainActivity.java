package com.orange.songuo.video.home;

import android.content.Context;
import android.content.Intent;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.orange.songuo.video.R;
import com.orange.songuo.video.mvp.BaseMvpActivity;
import com.orange.songuo.video.mvp.presenter.IPresenter;

import java.lang.ref.WeakReference;

/**
 * 主页面：底部导航（首页、关注、发布、消息、我的），各页由后续功能填充
 */
public class MainActivity extends BaseMvpActivity {
    private static final String EXTRA_TAB = "main_tab";
    private static WeakReference<MainActivity> sActivityRef;

    /**
     * 打开主页面并选中第 tab 个底部页签（也从 IM 回调线程调用）
     */
    public static void start(Context context, int tab) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra(EXTRA_TAB, tab);
        context.startActivity(intent);
    }

    public static void finishActivity() {
        if (sActivityRef != null && sActivityRef.get() != null) {
            sActivityRef.get().finish();
        }
    }

    @Override
    protected IPresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        sActivityRef = new WeakReference<>(this);
        BottomNavigationView navigation = findViewById(R.id.navigation);
        navigation.getMenu().getItem(getIntent().getIntExtra(EXTRA_TAB, 0)).setChecked(true);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void setListener() {
    }
}
