/*
 * Placeholder of the first commit's user/UserHomepageActivity, which cannot compile before the
 * user issue: only start(), as the real file has it, so the home lists can open an author's page.
 * Delete this file when the real UserHomepageActivity comes off the compiler's exclude list.
 * It lies outside a package folder because the exclude list's entries would also hide it there.
 */
package com.orange.songuo.video.user;

import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.orange.songuo.video.utils.PreferenceUtils;

public class UserHomepageActivity extends AppCompatActivity {

    public static void start(Context context, String memberId) {
        if (memberId.equals(PreferenceUtils.getString(context, "memberId"))) {
            return;
        }
        Intent intent = new Intent(context, UserHomepageActivity.class);
        intent.putExtra("memberId", memberId);
        context.startActivity(intent);
    }
}
