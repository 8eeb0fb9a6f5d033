/*
 * Placeholder of the first commit's video/VideoEditingMessageActivity, which cannot compile before
 * the publishing issue: only start(), as the real file has it, so the Me tab can edit a video.
 * Delete this file when the real VideoEditingMessageActivity comes off the compiler's exclude list.
 * It lies outside a package folder because the exclude list's entries would also hide it there.
 */
package com.orange.songuo.video.video;

import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

public class VideoEditingMessageActivity extends AppCompatActivity {

    public static void start(Context context, int type, String videoId, String videoPath, String videoSize, String videoCoverPath) {
        Intent starter = new Intent(context, VideoEditingMessageActivity.class);
        starter.putExtra("path", videoPath);
        starter.putExtra("coverpath", videoCoverPath);
        starter.putExtra("videosize", videoSize);
        starter.putExtra("video_type", type);
        starter.putExtra("video_id", videoId);
        context.startActivity(starter);
    }
}
