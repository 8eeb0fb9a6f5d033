/*
 * Lists the device's videos in a three-column grid with single selection. It then sends the chosen
 * file to TCVideoPreprocessActivity in import or fast-import mode, or opens the recording setup
 * screen. initData posts a scan that fills the adapter from TCVideoEditerMgr.getAllVideo and asks
 * for the missing media and phone-state permissions with request code 100. A granted result posts
 * the same scan again. Both paths share the handler and runnable, and the runnable uses mAdapter,
 * so initView has to create it before either runs.
 */
package com.orange.songuo.video.video;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.orange.songuo.video.R;
import com.orange.songuo.video.mvp.BaseMvpActivity;
import com.orange.songuo.video.mvp.presenter.IPresenter;
import com.orange.songuo.video.video.ugccommon.TCVideoEditUtil;
import com.orange.songuo.video.video.ugccommon.TCVideoEditerListAdapter;
import com.orange.songuo.video.video.ugccommon.TCVideoEditerMgr;
import com.orange.songuo.video.video.ugccommon.TCVideoFileInfo;
import com.orange.songuo.video.video.ugccommon.TCVideoPreprocessActivity;
import com.orange.songuo.video.video.videorecord.TCVideoSettingActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class VideoEditingActivity extends BaseMvpActivity {


    @BindView(R.id.video_edit_recycler_view)
    RecyclerView mRecyclerView;

    /**
     * Built in initView and set to single pick, so doSelect reads one selected item from it.
     */
    private TCVideoEditerListAdapter mAdapter;
    private String signature;

    public static void start(Context context) {
        context.startActivity(new Intent(context, VideoEditingActivity.class));
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_video_editing;
    }

    @Override
    protected void initView() {
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        mAdapter = new TCVideoEditerListAdapter(this);
        mRecyclerView.setAdapter(mAdapter);
        // Single pick means getSingleSelected in doSelect returns at most the one item the user
        // tapped.
        mAdapter.setMultiplePick(false);
    }

    @Override
    protected void setListener() {

    }

    /**
     * The no-argument Handler uses the Looper of the thread that constructs the activity, so the
     * runnable runs on that thread.
     */
    private Handler handler = new Handler();

    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Each run queries the complete video list and passes it whole to the adapter.
            ArrayList<TCVideoFileInfo> mediaList = TCVideoEditerMgr.getAllVideo(VideoEditingActivity.this);
            mAdapter.addAll(mediaList);
        }
    };

    @Override
    protected void initData() {
        // A zero delay defers the scan to a later message-loop pass. The scan runs after
        // checkPermission has sent its request, and again once the user grants it.
        handler.postDelayed(runnable, 0);
        // The returned boolean is not used here, because the scan is already posted whatever the
        // permission state is.
        checkPermission();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only index 0 is checked. If both permissions are missing, the list is [storage, phone
        // state], so a granted storage permission alone reposts the scan. If only phone state was
        // missing, index 0 is phone state.
        if (requestCode == 100 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            handler.post(runnable);
        }
    }

    @Override
    @NonNull
    protected IPresenter createPresenter() {
        return null;
    }

    @OnClick({R.id.video_edit_btn_import, R.id.video_edit_btn_fast_import})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.video_edit_btn_import:
                doSelect(true);
                break;

            case R.id.video_edit_btn_fast_import:
                doSelect(false);
                break;
        }
    }

    @OnClick({R.id.video_edit_record_bt, R.id.video_edit_record_finish})
    public void onViewClickTwo(View view) {
        switch (view.getId()) {
            case R.id.video_edit_record_bt:
                // The TITLE extra carries the heading text for the recording settings screen.
                Intent intent = new Intent(this, TCVideoSettingActivity.class);
                intent.putExtra("TITLE", "视频录制");
                startActivity(intent);
                break;

            case R.id.video_edit_record_finish:
                finish();
                break;
        }
    }

    /**
     * Runs three checks in order: a selection exists, the file is not damaged, and the path
     * exists. The first one that fails shows a message and returns, leaving this screen open. On
     * success the preprocess screen starts and this one finishes, so it is removed from the back
     * stack.
     */
    private void doSelect(boolean isImport) {
        TCVideoFileInfo info = mAdapter.getSingleSelected();
        if (info == null) {
            showToast("请选择需要编辑的视频");
            return;
        }
        if (TCVideoEditUtil.isVideoDamaged(info)) {
            TCVideoEditUtil.showErrorDialog(this, "该视频文件已经损坏");
            return;
        }
        File file = new File(info.getFilePath());
        if (!file.exists()) {
            TCVideoEditUtil.showErrorDialog(this, "选择的文件不存在");
            return;
        }
        TCVideoPreprocessActivity.start(this, isImport, info.getFilePath());
        finish();
    }

    private boolean checkPermission() {
        // Below API 23 permissions are granted at install time, so the method returns true without
        // asking.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {  //如果 API level 是大于等于 23(Android 6.0) 时
            //判断是否具有权限
            List<String> list = new ArrayList<>();
            // Android 13 起读视频要 READ_MEDIA_VIDEO，存储权限不再给出媒体库
            String storage = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? Manifest.permission.READ_MEDIA_VIDEO : Manifest.permission.WRITE_EXTERNAL_STORAGE;
            // For example, on API 33 and above this checks READ_MEDIA_VIDEO, and on API 23 to 32
            // it checks WRITE_EXTERNAL_STORAGE.
            if (ContextCompat.checkSelfPermission(this, storage) !=
                    PackageManager.PERMISSION_GRANTED) {
                list.add(storage);
            }
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE)
                    != PackageManager.PERMISSION_GRANTED) {
                list.add(Manifest.permission.READ_PHONE_STATE);
            }

            // Only the missing permissions are requested. Returning false means the answer arrives
            // later in onRequestPermissionsResult with code 100.
            if (list.size() != 0) {
                ActivityCompat.requestPermissions(this, list.toArray(new String[0]), 100);
                return false;
            }
        }
        return true;
    }
}
