/*
 * Placeholder of the first commit's setting/SettingActivity, which cannot compile before the
 * settings issue: only start(), as the real file has it, so the Me tab's sheet can open settings.
 * Delete this file when the real SettingActivity comes off the compiler's exclude list.
 * It lies outside a package folder because the exclude list's entries would also hide it there.
 */
package com.orange.songuo.video.setting;

import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.orange.songuo.video.personal.bean.PersonalUserBean;

public class SettingActivity extends AppCompatActivity {

    public static void start(Context context, PersonalUserBean userBean) {
        Intent setting = new Intent(context, SettingActivity.class);
        setting.putExtra("user_info", new Gson().toJson(userBean));
        context.startActivity(setting);
    }
}
