/*
 * Binds FeedbackActivity's four views by their ids and releases them. The one-argument constructor
 * searches the window's decor view; unbind clears all four fields and throws if it is called a
 * second time.
 */
package com.orange.songuo.video.setting;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.orange.songuo.video.R;
import com.orange.songuo.video.widget.Topbar;

public class FeedbackActivity_ViewBinding implements Unbinder {

    private FeedbackActivity target;

    @UiThread
    public FeedbackActivity_ViewBinding(FeedbackActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FeedbackActivity_ViewBinding(FeedbackActivity target, View source) {
        this.target = target;

        target.mTopBar = Utils.findRequiredViewAsType(source, R.id.top_bar_report_detail, "field 'mTopBar'", Topbar.class);
        target.mTvFeedbackTip = Utils.findRequiredViewAsType(source, R.id.tv_feedback_tip, "field 'mTvFeedbackTip'", TextView.class);
        // Each lookup throws if the id is absent from the layout or the view is not of the given
        // class, so all four ids must exist in the activity's layout.
        target.mEtFeedback = Utils.findRequiredViewAsType(source, R.id.et_feedback, "field 'mEtFeedback'", EditText.class);
        target.mTvFeedbackCount = Utils.findRequiredViewAsType(source, R.id.tv_feedback_count, "field 'mTvFeedbackCount'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FeedbackActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first makes a repeated unbind fail the check above.
        this.target = null;

        target.mTopBar = null;
        target.mTvFeedbackTip = null;
        target.mEtFeedback = null;
        target.mTvFeedbackCount = null;
    }
}
