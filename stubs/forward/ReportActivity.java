/*
 * Placeholder of the first commit's report/ReportActivity, which cannot compile before the player
 * issue: only start(), as the real file has it, so a member's homepage can open the report.
 * Delete this file when the real ReportActivity comes off the compiler's exclude list.
 * It lies outside a package folder because the exclude list's entries would also hide it there.
 */
package com.orange.songuo.video.report;

import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

public class ReportActivity extends AppCompatActivity {

    public static void start(Context context, String reportType, String reportMemberId, String reportTypeId) {
        Intent intent = new Intent(context, ReportActivity.class);
        intent.putExtra("report_type", reportType);
        intent.putExtra("report_member_id", reportMemberId);
        intent.putExtra("report_type_id", reportTypeId);
        context.startActivity(intent);

    }
}
