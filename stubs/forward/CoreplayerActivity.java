/*
 * Placeholder of the first commit's liteav/CoreplayerActivity, which cannot compile before the
 * player issue: only start(), as the real file has it, so the home lists can open the player.
 * Delete this file when the real CoreplayerActivity comes off the compiler's exclude list.
 * It lies outside a package folder because the exclude list's entries would also hide it there.
 */
package com.orange.songuo.video.liteav;

import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.orange.songuo.video.bean.VideoListBean;

public class CoreplayerActivity extends AppCompatActivity {

    public static void start(Context context, VideoListBean.RecordsBean recordsBean) {
        Intent intent = new Intent(context, CoreplayerActivity.class);
        Gson gson = new Gson();
        if (recordsBean == null) {
            return;
        }
        String videoRecordBean = gson.toJson(recordsBean);
        intent.putExtra("video_message", videoRecordBean);
        context.startActivity(intent);
    }
}
