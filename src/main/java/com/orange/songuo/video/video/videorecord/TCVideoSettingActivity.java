/*
 * Records a video with a camera app and passes it on. record creates a target file in the app's
 * files folder, exposes it through a FileProvider URI and starts ACTION_VIDEO_CAPTURE. When the
 * recording succeeds and the file is non-empty, onActivityResult opens TCVideoPreprocessActivity
 * with the file's path and finishes. The target path is kept in the saved state so it survives
 * recreation.
 */
package com.orange.songuo.video.video.videorecord;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.orange.songuo.video.R;
import com.orange.songuo.video.video.ugccommon.TCVideoPreprocessActivity;
import com.orange.songuo.video.widget.Topbar;

import java.io.File;

/**
 * 录制视频：由系统的录像（相机应用）录到 App 自己的文件里，录好后和选中的视频一样去准备
 */
public class TCVideoSettingActivity extends AppCompatActivity {
    /**
     * Request code that onActivityResult checks against.
     */
    private static final int REQUEST_RECORD = 1;

    /**
     * Set by record or restored from saved state; it is null until then.
     */
    private File recordFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_setting);
        Topbar topbar = findViewById(R.id.video_setting_top_bar);
        topbar.setTitle(getIntent().getStringExtra("TITLE"));
        topbar.setOnLeftClickListener(v -> finish());
        findViewById(R.id.video_setting_record).setOnClickListener(v -> record());
        // The path is restored because this activity can be destroyed and recreated while the
        // camera app is open; without it, the result could not be matched to its file.
        if (savedInstanceState != null && savedInstanceState.getString("record") != null) {
            recordFile = new File(savedInstanceState.getString("record"));
        }
    }

    private void record() {
        // The timestamped name gives each recording a new file.
        recordFile = new File(getFilesDir(), "record_" + System.currentTimeMillis() + ".mp4");
        // A content URI is needed because another app writes the file; the authority must match
        // the FileProvider declared for this app.
        Uri uri = FileProvider.getUriForFile(this, "com.orange.songuo.video.fileprovider", recordFile);
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT, uri)
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(intent, REQUEST_RECORD);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (recordFile != null) {
            outState.putString("record", recordFile.getPath());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Requiring a non-empty file rejects a capture that returned without writing anything; a
        // cancelled capture keeps this screen open.
        if (requestCode == REQUEST_RECORD && resultCode == RESULT_OK && recordFile != null && recordFile.length() > 0) {
            TCVideoPreprocessActivity.start(this, true, recordFile.getPath());
            finish();
        }
    }
}
