/*
 * Lets the user describe a report, attach up to four images and submit it. The ids and the reason
 * arrive as extras and are read in initView, while the reporter id comes from stored preferences.
 * Images picked through Matisse are kept in mReportImg, which the horizontal adapter shows and the
 * delete callback edits. Submitting checks the text and shows loading. It then either uploads the
 * images through QiniuUploader and sends the report with the joined keys, or sends it at once. The
 * presenter answers through toReportResult, which hides loading and on success closes both this
 * screen and the list screen.
 */
package com.orange.songuo.video.report;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.orange.songuo.video.R;
import com.orange.songuo.video.mvp.BaseMvpActivity;
import com.orange.songuo.video.qiniu.PhotoUploadListener;
import com.orange.songuo.video.qiniu.QiniuUploader;
import com.orange.songuo.video.report.adapter.ReportDetailImgAdapter;
import com.orange.songuo.video.report.bean.ReportDetailImgBean;
import com.orange.songuo.video.utils.FileUtils;
import com.orange.songuo.video.utils.PreferenceUtils;
import com.orange.songuo.video.widget.Topbar;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 举报的详情
 */
public class ReportDetailActivity extends BaseMvpActivity<ReportDetailPresenter> implements Report.ReportDetail {

    @BindView(R.id.top_bar_report_detail)
    Topbar topbar;
    @BindView(R.id.report_detail_tv_reason)
    TextView tvReason;
    @BindView(R.id.report_detail_describe_text_number)
    TextView textViewDescribeNumber;
    @BindView(R.id.report_detail_describe_et)
    EditText editTextReportDetail;
    @BindView(R.id.report_detail_describe_img_number)
    TextView textViewDescribeImgNumber;
    @BindView(R.id.report_img_recycle)
    RecyclerView recyclerViewImage;
    @BindView(R.id.report_img_recycle_add)
    ImageView imageViewAddImg;

    private String reportTitle;      //提交例表点击后传进来 title
    private String fromMemberId; //提交 用户的id
    /**
     * Read from the report_type_id extra and sent as the report's target type id.
     */
    private String toTypeId;
    private String complaintType;   //从界面传进来的举报类型
    private String description;      //用户输入的描述
    private String proofFile;       //上传的文件或者图片  多张，逗号分割

    /**
     * The tapped reason's text, sent as the report's reason.
     */
    private String reason;
    /**
     * Read from the report_member_id extra, so the list screen's member id ends up here as the
     * reported member.
     */
    private String toMemberId;

    private static final int TOTAL_COUNT = 200; //字数限制
    private static final int REQUEST_CODE_CHOOSE = 1;

    /**
     * These two codes tell onRequestPermissionsResult which single permission was just asked for.
     */
    private final int REQUEST_CAMERA_CODE = 0x201;//申请权限CODE
    private final int REQUEST_FILE_CODE = 0x203;//申请读取文件的权限code
    /**
     * Holds the picked image URIs. The adapter shows this list, the delete callback edits it in
     * place, and the upload reads it.
     */
    private List<ReportDetailImgBean> mReportImg = new ArrayList<>();
    private ReportDetailImgAdapter mReportImgAdapter;
    /**
     * Upper bound for attached images. The "/4" texts repeat this number by hand, so change them
     * together.
     */
    private int imageNumber = 4;//可添加的图片数量

    /**
     * fromId is stored under report_member_id and toId under report_type_id, which are the keys
     * initView reads back.
     */
    public static void start(Context context, String reportTitle, String complaintType, String fromId, String toId, String reason) {
        Intent intent = new Intent(context, ReportDetailActivity.class);
        intent.putExtra("report_title", reportTitle);
        intent.putExtra("report_type", complaintType);
        intent.putExtra("report_member_id", fromId);
        intent.putExtra("report_type_id", toId);
        intent.putExtra("reason", reason);
        context.startActivity(intent);
    }


    @NonNull
    @Override
    protected ReportDetailPresenter createPresenter() {
        return new ReportDetailPresenter(this);
    }

    @Override
    protected void initView() {
        setTitleTopViewStyle(ContextCompat.getColor(this, R.color.setting_lines_color));
        topbar.setTitle(getString(R.string.user_report));


        //举报类型 从上个界面上传过来的
        Intent intent = getIntent();
        reportTitle = intent.getStringExtra("report_title");

        complaintType = intent.getStringExtra("report_type");
        // The reporting member comes from stored preferences, not from the intent.
        fromMemberId = PreferenceUtils.getString(this, "memberId");

        reason = intent.getStringExtra("reason");
        toMemberId = intent.getStringExtra("report_member_id");
        toTypeId = intent.getStringExtra("report_type_id");


        tvReason.setText(reportTitle);
    }

    @Override
    protected void initData() {
        textViewDescribeImgNumber.setText("0/4");

        mReportImgAdapter = new ReportDetailImgAdapter(this, mReportImg, R.layout.item_report_image, reportImgDeleteClickInterface);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerViewImage.setLayoutManager(linearLayoutManager);
        recyclerViewImage.setAdapter(mReportImgAdapter);
        // Starts empty so a report without images sends an empty proof value.
        proofFile = "";

    }

    @Override
    protected void setListener() {
        topbar.setOnLeftClickListener(new Topbar.OnLeftClickListener() {
            @Override
            public void onLeftClick(View v) {
                finish();
            }
        });
        editTextReportDetail.addTextChangedListener(watcher);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_report_detail;
    }

    @SuppressLint("NonConstantResourceId")
    @OnClick({R.id.report_img_recycle_add, R.id.report_detail_submission_bt})
    public void onViewCilck(View view) {
        switch (view.getId()) {
            case R.id.report_detail_submission_bt: //提交
                // 判断 字数最好在5个字符以上
                description = editTextReportDetail.getText().toString();
                // Counts chars, so a four-character description is rejected and a five-character
                // one passes.
                if (description.length() < 5) {
                    showToast("请输入至少5个以上字符");
                    return;
                }
                // Loading stays visible until toReportResult or the upload's onFail hides it.
                showLoading();

                if (mReportImg.size() > 0) {
                    // With images attached, the report is sent only from the upload's success
                    // callback, once the keys are known.
                    uplodPhoto(mReportImg);
                } else {
                    proofFile = "";
                    getPresenter().toReport(complaintType, description, fromMemberId, proofFile, reason, toMemberId, toTypeId);
                }

                break;

            case R.id.report_img_recycle_add:
                toImgLibrary();

                break;
        }
    }


    private void toImgLibrary() {
        // Camera is checked before storage, and each is requested on its own. After a grant,
        // onRequestPermissionsResult calls back here, which then asks for the next permission or
        // opens the picker.
        if (hasPermission(Manifest.permission.CAMERA)) {
            if (hasPermission(Manifest.permission.READ_EXTERNAL_STORAGE)) {

                // Opens the Matisse picker with camera capture through the app's file provider.
                // The pick is limited to the free slots, so one attached image leaves 4 - 1 = 3.
                // The result returns to onActivityResult under REQUEST_CODE_CHOOSE.
                Matisse.from(ReportDetailActivity.this)
                        .choose(MimeType.ofImage())
                        .countable(true)
                        .maxSelectable(imageNumber - mReportImg.size())
                        .capture(true)
                        .captureStrategy(
                                new CaptureStrategy(true, "com.orange.songuo.video.fileprovider"))
                        .thumbnailScale(0.8f)
                        .imageEngine(new GlideEngine())
                        .forResult(REQUEST_CODE_CHOOSE);

            } else {
                requestPermissionsSafely(
                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                        REQUEST_FILE_CODE);
            }
        } else {
            requestPermissionsSafely(
                    new String[]{Manifest.permission.CAMERA},
                    REQUEST_CAMERA_CODE);
        }
    }

    // 添加图片文件上传
    private void uplodPhoto(List<ReportDetailImgBean> selectedUriList) {
        // Each URI is turned into a file path in list order, so the upload receives the images in
        // the order shown.
        List<String> filePaths = new ArrayList<>();//文件路径

        for (int i = 0; i < selectedUriList.size(); i++) {
            String filePathReal = FileUtils.getRealFilePath(ReportDetailActivity.this, selectedUriList.get(i).imgPath);
            filePaths.add(filePathReal);
        }

        QiniuUploader.getInstance().puload(new PhotoUploadListener() {

            @Override
            public void onSuccess(List<String> allUploadedPhotoKeys) {
                // Joins the keys with commas in order, so keys a, b and c give a,b,c. An empty key
                // list gives an empty string.
                String listPhoto = "";
                for (int i = 0; i < allUploadedPhotoKeys.size(); i++) {
                    if (i == 0) {
                        listPhoto = allUploadedPhotoKeys.get(i);
                    } else if (allUploadedPhotoKeys.size() == i) {
                        listPhoto = listPhoto + allUploadedPhotoKeys.get(i);
                    } else {
                        listPhoto = listPhoto + "," + allUploadedPhotoKeys.get(i);
                    }

                }
                proofFile = listPhoto;

                // Sent from the upload callback. The presenter's result then hides the loading
                // shown on submit.
                getPresenter().toReport(complaintType, description, fromMemberId, proofFile, reason, toMemberId, toTypeId);
            }

            @Override
            public void onFail(String err) {
                // On upload failure no report is sent, and the user can submit again.
                hideLoading();
                showToast("QiNiuError:" + err);
            }
        }, filePaths);
    }

    /**
     * 监听编辑区的文字个数 最多两百个字符
     */
    private TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String content = editTextReportDetail.getText().toString();
            int nowNumber = content.length();
            // Above 200 chars the text is cut to the first 200 and the cursor is put at the end.
            // setText fires this watcher again, and that second call takes the else branch with
            // 200.
            if (nowNumber > TOTAL_COUNT) {
                editTextReportDetail.setText(content.substring(0, TOTAL_COUNT));
                editTextReportDetail.setSelection(TOTAL_COUNT);
                textViewDescribeNumber.setText(TOTAL_COUNT + getString(R.string.edit_report_number));
            } else {
                textViewDescribeNumber.setText(nowNumber + getString(R.string.edit_report_number));
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    @SuppressLint("SetTextI18n")
    @Override
    protected void onResume() {
        super.onResume();
        // When returning from the picker, onActivityResult runs before onResume, so the count and
        // add button are refreshed here after new images are added.
        setImageNumberAndAdd();
    }

    private void setImageNumberAndAdd() {
        // The add button shows only below four images: with 3 images it is shown, and with 4 it is
        // hidden.
        if (mReportImg.size() < imageNumber) {
            imageViewAddImg.setVisibility(View.VISIBLE);
        } else {
            imageViewAddImg.setVisibility(View.GONE);
        }
        textViewDescribeImgNumber.setText(mReportImg.size() + "/4");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed pick changes nothing.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_CODE_CHOOSE) {  //图片导入
            List<Uri> mSelected = Matisse.obtainResult(data);

            for (int i = 0; i < mSelected.size(); i++) {
                // Appends to the images already attached. The count and add button are updated in
                // onResume.
                mReportImg.add(new ReportDetailImgBean(mSelected.get(i)));
            }
            mReportImgAdapter.notifyDataSetChanged();
        }
    }

    private Report.ReportImgDeleteClickInterface reportImgDeleteClickInterface = new Report.ReportImgDeleteClickInterface() {
        @Override
        public void deleteOnClick(int position) {
            // position is the adapter's index into mReportImg, so removing it keeps both in step.
            // The label and add button are refreshed right away because no resume follows a
            // delete.
            mReportImg.remove(position);
            mReportImgAdapter.notifyDataSetChanged();
            setImageNumberAndAdd();
        }
    };

    //为了点击，权限 占用的，这部分代码是Matisse 拍照 使用的
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result, as when the request is interrupted, leaves everything as it is.
        if (grantResults.length == 0) {
            return;
        }
        // Only the first result is read, since each request asks for one permission. A denial does
        // nothing.
        boolean allPermissionsGranted = grantResults[0] == PackageManager.PERMISSION_GRANTED;
        if (allPermissionsGranted) {
            // Both codes re-enter toImgLibrary, which rechecks both permissions and moves on to
            // the next step.
            if (requestCode == REQUEST_CAMERA_CODE) {
                toImgLibrary();
            } else if (requestCode == REQUEST_FILE_CODE) {
                toImgLibrary();
            }
        }
    }

    @Override
    public void toReportResult(boolean isSuccess) {
        hideLoading();
        Activity instanceReport = ReportActivity.instanceReport;

        // Both screens close only when the report succeeded and the list screen is still alive.
        // Otherwise this screen stays open with loading hidden.
        if (isSuccess && instanceReport != null) {
            instanceReport.finish();
            finish();
        }
    }

    /**
     * 解决 edit 多余区域 影响
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On a press, the keyboard is hidden and focus is cleared when isShouldHideInput accepts
        // the focused view and this touch. The event is then dispatched as usual.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View view = getCurrentFocus();
            if (isShouldHideInput(view, ev)) {
                InputMethodManager imm = (InputMethodManager)
                        getSystemService(INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    view.clearFocus(); //clear focus
                    onWindowFocusChanged(true);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // 必不可少，否则所有的组件都不会有 TouchEvent 了
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }

        // Reached only when no view in the window handled the event.
        return onTouchEvent(ev);

    }

}
