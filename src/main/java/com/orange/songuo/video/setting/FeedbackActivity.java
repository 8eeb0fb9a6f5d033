/*
 * Collects a feedback text of at most 500 characters and sends it with the stored member id. A
 * TextWatcher keeps the text within TOTAL_COUNT and updates the counter. Tapping the top bar's
 * right button runs submit, which checks the length and calls FeedbackPresenter. The presenter's
 * callbacks then end the loading state and either close the screen or show the error.
 */
package com.orange.songuo.video.setting;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.orange.songuo.video.R;
import com.orange.songuo.video.mvp.BaseMvpActivity;
import com.orange.songuo.video.utils.PreferenceUtils;
import com.orange.songuo.video.widget.Topbar;
import com.tencent.cos.xml.utils.StringUtils;

/**
 * 反馈
 */
public class FeedbackActivity extends BaseMvpActivity<FeedbackPresenter> implements FeedbackContract {

    /**
     * Character limit for the input, and the number shown in the counter once that limit is
     * reached.
     */
    private static final int TOTAL_COUNT = 500;

    @BindView(R.id.top_bar_report_detail)
    Topbar mTopBar;
    @BindView(R.id.tv_feedback_tip)
    TextView mTvFeedbackTip;
    @BindView(R.id.et_feedback)
    EditText mEtFeedback;
    @BindView(R.id.tv_feedback_count)
    TextView mTvFeedbackCount;

    private FeedbackPresenter mFeedbackPresenter;

    private String mMeberId;

    private TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Reads the whole current text from the field, then enforces the limit on it.
            String input = mEtFeedback.getText().toString();
            int length = input.length();
            if (length > TOTAL_COUNT) {
                // setText fires this listener again, and the second pass sees exactly 500
                // characters and takes the else branch. Example: a paste that brings the text to
                // 510 characters keeps the first 500 and moves the cursor to the end.
                mEtFeedback.setText(input.substring(0, TOTAL_COUNT));
                mEtFeedback.setSelection(TOTAL_COUNT);
                mTvFeedbackCount.setText(String.valueOf(TOTAL_COUNT) + getString(R.string.edit_feedback_number));
            } else {
                // The counter shows the untrimmed length, while submit checks the trimmed text.
                mTvFeedbackCount.setText(String.valueOf(length) + getString(R.string.edit_feedback_number));
            }

        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    public static void start(Context context) {
        Intent intent = new Intent(context, FeedbackActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_feedback;
    }

    @NonNull
    @Override
    protected FeedbackPresenter createPresenter() {
        return new FeedbackPresenter(this);
    }

    @Override
    protected void initView() {
        mTopBar.setTitle(R.string.setting_edit_feedback);
    }

    @Override
    protected void initData() {
        mFeedbackPresenter = getPresenter();
        // Read once here and sent with the submission; submit also relies on the presenter taken
        // on the line above.
        mMeberId = PreferenceUtils.getString(this, "memberId");
    }

    @Override
    protected void setListener() {
        mTopBar.setOnLeftClickListener(new Topbar.OnLeftClickListener() {
            @Override
            public void onLeftClick(View v) {
                finish();
            }
        });
        mTopBar.setOnRightClickListener(new Topbar.OnRightClickListener() {
            @Override
            public void onRightClick(View v) {
                submit();
            }
        });

        mEtFeedback.addTextChangedListener(watcher);
    }

    private void submit() {
        // Trimming first means spaces alone count as empty, and " abcdef " passes as six
        // characters while "abcde" is rejected.
        String feedback = mEtFeedback.getText().toString().trim();
        if (StringUtils.isEmpty(feedback)) {
            showToast(R.string.str_feedback_is_not_null);
            return;
        } else if (feedback.length() < 6) {
            showToast(R.string.str_feedback_size_six);
            return;
        }
        mFeedbackPresenter.submitFeedback(mMeberId, feedback);
        showLoading();
    }

    @Override
    public void submitFeedbackSucc() {
        hideLoading();
        showToast(R.string.str_submit_success);
        // Finishing only on success keeps the typed text on screen after a failure.
        finish();

    }

    @Override
    public void submitFeedbackFail(String msg) {
        hideLoading();
        showToast(msg);
    }
}
