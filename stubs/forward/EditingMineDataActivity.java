/*
 * Placeholder of the first commit's editing/EditingMineDataActivity, which cannot compile before
 * the settings issue: only start(), as the real file has it, so the Me tab can open it.
 * Delete this file when the real EditingMineDataActivity comes off the compiler's exclude list.
 * It lies outside a package folder because the exclude list's entries would also hide it there.
 */
package com.orange.songuo.video.editing;

import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

public class EditingMineDataActivity extends AppCompatActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, EditingMineDataActivity.class);
        context.startActivity(intent);
    }
}
