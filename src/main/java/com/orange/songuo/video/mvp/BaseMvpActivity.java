/*
 * Base activity whose onCreate fixes the setup order: set the layout, bind ButterKnife fields,
 * create the presenter, then call initView, initData and setListener. It also provides shared
 * helpers: one loading dialog created lazily, toasts, status-bar styling, permission checks and
 * soft-keyboard handling. The loading and toast helpers post their work to the UI thread, so
 * callers on any thread can use them.
 */
package com.orange.songuo.video.mvp;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.orange.songuo.video.mvp.presenter.IPresenter;

import butterknife.ButterKnife;

/**
 * Activity 基类：加载布局、绑定控件、创建 Presenter，再依次 initView、initData、setListener
 */
public abstract class BaseMvpActivity<P extends IPresenter> extends AppCompatActivity {

    /**
     * Null until createPresenter returns in onCreate, which happens before initView, initData and
     * setListener, so all three can use it.
     */
    protected P mPresenter;

    /**
     * Created on the first showLoading and reused after that, so there is at most one loading
     * dialog per activity.
     */
    private ProgressDialog mLoadingDialog;

    protected abstract P createPresenter();

    protected abstract int getLayout();

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void setListener();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayout());
        // Binding must follow setContentView because the views are looked up in the content just
        // set.
        ButterKnife.bind(this);
        mPresenter = createPresenter();
        initView();
        initData();
        setListener();
    }

    public P getPresenter() {
        return mPresenter;
    }

    public void showLoading() {
        runOnUiThread(() -> {
            // Skips showing when the activity is finishing, because the dialog would outlive its
            // window.
            if (isFinishing()) {
                return;
            }
            if (mLoadingDialog == null) {
                mLoadingDialog = new ProgressDialog(this);
                // Only touches outside the dialog are blocked; the back key can still cancel it
                // because setCancelable is left unchanged.
                mLoadingDialog.setCanceledOnTouchOutside(false);
            }
            mLoadingDialog.show();
        });
    }

    public void hideLoading() {
        runOnUiThread(() -> {
            // Does nothing if showLoading was never called or the dialog is already dismissed.
            if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                mLoadingDialog.dismiss();
            }
        });
    }

    public void showToast(final String msg) {
        // Uses the application context, so a toast posted late does not keep the activity alive.
        runOnUiThread(() -> Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show());
    }

    public void showToast(int resId) {
        // The resource string is resolved on the calling thread, then the overload above posts the
        // toast.
        showToast(getString(resId));
    }

    /**
     * 系统状态栏高度（px）
     */
    public int getStatusBarHeight() {
        int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the platform dimen is not found, and the method then
        // returns 0 instead of throwing.
        return id > 0 ? getResources().getDimensionPixelSize(id) : 0;
    }

    /**
     * 内容延伸到透明状态栏下
     */
    protected void setStatusBarTransparent() {
        Window window = getWindow();
        // Clearing the translucent flag and adding the bar-background flag lets setStatusBarColor
        // take effect. The layout flags let content draw under the bar.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * 浅色状态栏配深色图标
     */
    protected void setDeepColorStatusBar(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        // The OR keeps flags already set, such as those from setStatusBarTransparent.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    protected void setTitleTopViewStyle(int color) {
        Window window = getWindow();
        // setStatusBarColor has no effect unless the window draws the system bar backgrounds.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }

    protected boolean hasPermission(String permission) {
        return ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED;
    }

    protected void requestPermissionsSafely(String[] permissions, int requestCode) {
        // Delegates to ActivityCompat; the answer comes back in onRequestPermissionsResult with
        // the same requestCode.
        ActivityCompat.requestPermissions(this, permissions, requestCode);
    }

    /**
     * 触摸点不在当前获得焦点的输入框内时返回 true
     */
    protected boolean isShouldHideInput(View v, MotionEvent event) {
        if (v instanceof EditText) {
            int[] location = {0, 0};
            // Window coordinates are compared with the event's x and y. For an edit box at left
            // 100 and width 300, x must be strictly between 100 and 400 to keep the keyboard. A
            // touch at exactly 100 or 400 returns true.
            v.getLocationInWindow(location);
            int left = location[0];
            int top = location[1];
            return !(event.getX() > left && event.getX() < left + v.getWidth()
                    && event.getY() > top && event.getY() < top + v.getHeight());
        }
        // Any focus other than an EditText returns false, so the keyboard is left alone.
        return false;
    }

    /**
     * 关闭软键盘
     */
    protected void closeMymethod() {
        View view = getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // With no focused view, nothing is hidden.
        if (view != null && imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
