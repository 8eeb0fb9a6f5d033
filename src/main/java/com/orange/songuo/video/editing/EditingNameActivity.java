/*
 * Edits one text field of the user's profile: the nickname, the account or the signature, chosen
 * by the label passed to start. initData reads the label and the current value from the intent,
 * then sets the length limit, input type, title, hint and counter. The text watcher keeps the
 * counter up to date while the user types. On submit the text is checked, mapped to a field key
 * and sent through the presenter while a loading state shows. The presenter replies through
 * modifyUserInfoSucc, which returns RESULT_OK to the caller on success.
 */
package com.orange.songuo.video.editing;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.orange.songuo.video.R;
import com.orange.songuo.video.mvp.BaseMvpActivity;
import com.orange.songuo.video.utils.PreferenceUtils;
import com.orange.songuo.video.widget.Topbar;
import com.tencent.cos.xml.utils.StringUtils;

public class EditingNameActivity extends BaseMvpActivity<EditNamePresenter> implements EditNameView {


    /**
     * Taken from getPresenter in initData, and so only usable after initData has run. It is the
     * same object that createPresenter builds.
     */
    private EditNamePresenter mEditNamePresenter;
    /**
     * This label is shown in the title, hint and heading. It is also compared with three string
     * resources to pick the length limit, input type and server field key.
     */
    private String mViewType;//昵称，账号，签名
    /**
     * Read from preferences under "memberId" and sent with each change request.
     */
    private String mMemberId;
    /**
     * 最多输入字符数，默认20个
     */
    private int TOTAL_COUNT = 20;

    @BindView(R.id.edit_name_detail_number)
    TextView textViewNameNumber;
    @BindView(R.id.edit_name_detail_et)
    EditText editTextName;
    @BindView(R.id.bt_submit)
    TextView mBtSubmit;
    @BindView(R.id.top_bar_edit_name)
    Topbar topbar;
    @BindView(R.id.edit_name_detail_title)
    TextView tvMessageTitle;

    /**
     * Opens the editor with request code 111, so the caller's onActivityResult should look for 111
     * with RESULT_OK. The type should equal one of the edit_name, setting_account or autograph
     * strings.
     */
    public static void start(Activity activity, String type, String content) {
        Intent intent = new Intent(activity, EditingNameActivity.class);
        intent.putExtra("edit_message_type", type);
        intent.putExtra("edit_message_content", content);
        activity.startActivityForResult(intent, 111);
    }

    @NonNull
    @Override
    protected EditNamePresenter createPresenter() {
        return new EditNamePresenter(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_editing_name;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        mEditNamePresenter = getPresenter();
        mMemberId = PreferenceUtils.getString(EditingNameActivity.this, "memberId");
        // Both extras must be present. equals is called on the type, and length() is called on the
        // content below.
        mViewType = getIntent().getStringExtra("edit_message_type");
        String content = getIntent().getStringExtra("edit_message_content");
        editTextName.setText(content);

        // The limits are 20 text characters for the nickname, 16 digits for the account and 40
        // text characters for the signature. A label that matches none of these keeps the 20 set
        // at the field.
        if (mViewType.equals(getString(R.string.edit_name))) {
            TOTAL_COUNT = 20;
            editTextName.setInputType(InputType.TYPE_CLASS_TEXT);
        } else if (mViewType.equals(getString(R.string.setting_account))) {
            TOTAL_COUNT = 16;
            editTextName.setInputType(InputType.TYPE_CLASS_NUMBER);
        } else if (mViewType.equals(getString(R.string.autograph))) {
            TOTAL_COUNT = 40;
            editTextName.setInputType(InputType.TYPE_CLASS_TEXT);
        }

        topbar.setTitle(mViewType);
        editTextName.setHint("请输入" + mViewType);
        tvMessageTitle.setText("我的" + mViewType);
        // For example, a signature of "abc" shows "3/40".
        textViewNameNumber.setText(content.length() + "/" + TOTAL_COUNT);
    }

    @Override
    protected void setListener() {
        this.topbar.setOnLeftClickListener(new Topbar.OnLeftClickListener() {
            @Override
            public void onLeftClick(View view) {
                EditingNameActivity.this.finish();
            }
        });
        editTextName.addTextChangedListener(watcher);
    }


    @OnClick({R.id.bt_submit})
    public void onclick(View v) {
        // The text is trimmed, so input made only of spaces counts as empty. The trimmed value is
        // also what gets sent.
        String content = editTextName.getText().toString().trim();
        if (StringUtils.isEmpty(content)) {
            showToast(mViewType + "不能为空！");
            return;
        }
        String moditfyType = null;
        if (mViewType.equals(getString(R.string.edit_name))) {
            moditfyType = "nickname";
            // A nickname shorter than four characters is rejected. "abc" shows the size toast,
            // while "abcd" goes on. Length is counted in Java chars.
            if (content.length() < 4) {
                showToast(R.string.str_nick_name_size_four);
                return;
            }
        } else if (mViewType.equals(getString(R.string.setting_account))) {
            moditfyType = "sn";
        } else if (mViewType.equals(getString(R.string.autograph))) {
            moditfyType = "signature";
        }
        // The loading state started here ends in modifyUserInfoSucc, whatever the outcome.
        mEditNamePresenter.modifyUserInfo(mMemberId, moditfyType, content);
        showLoading();
    }

    @Override
    public void modifyUserInfoSucc(boolean success, String failMsg) {
        hideLoading();
        if (success) {
            setResult(RESULT_OK);
            finish();
        } else {
            showToast(failMsg);
        }
    }

    /**
     * Cuts text longer than TOTAL_COUNT inside onTextChanged. The setText call re-enters this
     * callback once with exactly TOTAL_COUNT chars and takes the else branch, so it does not loop.
     * For example, pasting 20 digits into the account field keeps the first 16, shows "16/16" and
     * leaves the cursor after them.
     */
    private TextWatcher watcher = new TextWatcher() {

        @SuppressLint("SetTextI18n")
        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            // This reads the EditText instead of s, so the counter always reflects the full
            // current text.
            String content = editTextName.getText().toString();
            int wordNum = content.length();// 得到输入框里总共输入字的个数
            if (wordNum > TOTAL_COUNT) { // 大于规定字数
                editTextName.setText(content.substring(0, TOTAL_COUNT));
                editTextName.setSelection(TOTAL_COUNT);
                textViewNameNumber.setText(TOTAL_COUNT + "/" + TOTAL_COUNT);
            } else {
                textViewNameNumber.setText(String.valueOf(wordNum) + "/"
                        + TOTAL_COUNT);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };
}
