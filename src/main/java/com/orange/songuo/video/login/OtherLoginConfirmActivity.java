/*
 * Confirmation screen for a third-party login whose type string arrives in the launching Intent.
 * Outside code reaches it through static members. setOnConfirmListener installs one shared
 * listener, which receives the type when the button is tapped. finishActivity closes the current
 * instance through a weak reference set in initView. Because both are static, the last instance
 * created and the last listener set win.
 */
package com.orange.songuo.video.login;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.orange.songuo.video.R;
import com.orange.songuo.video.mvp.BaseMvpActivity;
import com.orange.songuo.video.mvp.presenter.BasePresenter;

import java.lang.ref.WeakReference;

/**
 * 其他登录确认页面
 */
public class OtherLoginConfirmActivity extends BaseMvpActivity {

    /**
     * Weak, so holding the screen here does not keep it from being collected once it is destroyed.
     */
    public static WeakReference<OtherLoginConfirmActivity> sActivityRef;
    /**
     * Static and strongly held; it stays set after the screen closes until it is replaced.
     */
    private static  onConfirmListener mListener;
    @BindView(R.id.bt_confirm_login)
    Button mBtConfirmLogin;

    private String mType; //三方登录类型

    private boolean mClickConfirm;

    public static void start(Activity activity, String type){
        Intent intent = new Intent(activity,OtherLoginConfirmActivity.class);
        // This key must match the one read in initData.
        intent.putExtra("other_login_type", type);
        activity.startActivity(intent);
    }

    /**
     * 关闭页面
     */
    public static void finishActivity(){
        // Both checks are needed: the reference is null before any instance ran initView, and
        // get() returns null once that instance is collected.
        if(sActivityRef != null && sActivityRef.get() != null){
            sActivityRef.get().finish();
        }
    }

    public static void setOnConfirmListener( onConfirmListener listener){
            mListener = listener;
    }

    @Override
    @NonNull
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_other_login_confirm;
    }

    @Override
    protected void initView() {
        setStatusBarTransparent();
        sActivityRef = new WeakReference<>(this);
    }

    @Override
    protected void initData() {
        // Null when the screen was started without this extra, and onConfirm then receives null.
        mType = getIntent().getStringExtra("other_login_type");
    }

    @Override
    protected void setListener() {

    }

    @OnClick( R.id.bt_confirm_login)
    public void onClickConfirm(View view){
        mClickConfirm = true;
        // With no listener registered, a tap has no visible effect.
        if(mListener != null){
            mListener.onConfirm(mType);
        }
    }


    public interface onConfirmListener{

        void onConfirm(String type);
    }
}
