/*
 * Placeholder of the first commit's search/SearchActivity, which cannot compile before the search
 * issue: only start(), as the real file has it, so MainActivity.toSearchActivity() can open it.
 * Delete this file when the real SearchActivity comes off the compiler's exclude list.
 * It lies outside a package folder because the exclude list's entries would also hide it there.
 */
package com.orange.songuo.video.search;

import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

public class SearchActivity extends AppCompatActivity {

    public static void start(Context from) {
        Intent intent = new Intent(from, SearchActivity.class);
        from.startActivity(intent);
    }
}
