/*
 * Prepares a chosen video before the video-details screen opens. onCreate reads the path from the
 * intent and runs prepare on a background thread. prepare uses MediaMetadataRetriever to read the
 * duration and the frame at time 0, and saves that frame as a JPEG in the cache folder. Then, on
 * the UI thread, it opens VideoEditingMessageActivity with the path, the formatted duration and
 * the cover path, and finishes. Any failure shows a toast and finishes instead.
 */
package com.orange.songuo.video.video.ugccommon;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.orange.songuo.video.R;
import com.orange.songuo.video.video.VideoEditingMessageActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 准备选好的视频：读出时长、取第一帧做封面，然后打开填写视频信息的页面（新视频）
 */
public class TCVideoPreprocessActivity extends AppCompatActivity {

    /**
     * isImport：导入（true）或快速导入（false）；两者都只读时长和封面，不转码
     */
    public static void start(Context context, boolean isImport, String videoPath) {
        // The path is passed through the "path" extra, which onCreate reads back.
        Intent intent = new Intent(context, TCVideoPreprocessActivity.class);
        intent.putExtra("import", isImport);
        intent.putExtra("path", videoPath);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_preprocess);
        String path = getIntent().getStringExtra("path");
        // Metadata reading and JPEG writing happen off the main thread while the layout stays on
        // screen.
        new Thread(() -> prepare(path)).start();
    }

    private void prepare(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        String length;
        String cover = null;
        try {
            retriever.setDataSource(path);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // Missing duration metadata formats as "00:00"; non-numeric text throws
            // NumberFormatException, which the RuntimeException branch below catches.
            length = TCVideoEditUtil.duration(duration == null ? 0 : Long.parseLong(duration));
            Bitmap frame = retriever.getFrameAtTime(0);
            if (frame != null) {
                // The timestamp in the file name gives each cover a new file.
                File file = new File(getCacheDir(), "cover_" + System.currentTimeMillis() + ".jpg");
                try (FileOutputStream out = new FileOutputStream(file)) {
                    frame.compress(Bitmap.CompressFormat.JPEG, 90, out);
                }
                // cover stays null when no frame can be extracted, and the next screen then
                // receives null.
                cover = file.getPath();
            }
        } catch (RuntimeException | IOException e) {
            runOnUiThread(() -> {
                Toast.makeText(this, "该视频文件已经损坏", Toast.LENGTH_SHORT).show();
                finish();
            });
            return;
        } finally {
            try {
                // Errors from release are ignored so they don't replace the outcome already
                // reached.
                retriever.release();
            } catch (Exception ignored) {
            }
        }
        // An effectively final copy that the lambda below can capture.
        String coverPath = cover;
        runOnUiThread(() -> {
            VideoEditingMessageActivity.start(this, 0, "", path, length, coverPath);
            finish();
        });
    }
}
