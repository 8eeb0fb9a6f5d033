/*
 * Collects title, description, privacy, location and tags for a video, then either uploads a new
 * local video or updates an existing one, each time saved as a published or draft status. On
 * startup the presenter is asked for an upload signature, the tag list and the user profile, and
 * its results come back through the VideoEditingMessageInterface callbacks. For a new video, the
 * Publish or Draft button first sends the file through TXUGCPublish; its completion listener
 * stores the returned URLs and id and only then submits the form to the presenter. For an edit,
 * the form goes straight to the presenter. Shared fields such as clickTypeUpload, signTure and the
 * upload results carry state between these asynchronous steps.
 */
package com.orange.songuo.video.video;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.donkingliang.labels.LabelsView;
import com.orange.songuo.video.R;
import com.orange.songuo.video.bean.TageBean;
import com.orange.songuo.video.bean.VideoListBean;
import com.orange.songuo.video.mvp.BaseMvpActivity;
import com.orange.songuo.video.personal.bean.PersonalUserBean;
import com.orange.songuo.video.utils.PreferenceUtils;
import com.orange.songuo.video.utils.UiTools;
import com.orange.songuo.video.utils.countrypicker.Country;
import com.orange.songuo.video.utils.countrypicker.CountryPicker;
import com.orange.songuo.video.utils.countrypicker.OnPick;
import com.orange.songuo.video.utils.img.ImgeFactory;
import com.orange.songuo.video.utils.location.IMyLocation;
import com.orange.songuo.video.utils.location.MyLocationManager;
import com.orange.songuo.video.video.videoupload.TXUGCPublish;
import com.orange.songuo.video.video.videoupload.TXUGCPublishTypeDef;
import com.orange.songuo.video.widget.Topbar;
import com.zaaach.citypicker.CityPicker;
import com.zaaach.citypicker.adapter.OnPickListener;
import com.zaaach.citypicker.model.City;
import com.zaaach.citypicker.model.HotCity;
import com.zaaach.citypicker.model.LocatedCity;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * The type extra selects the mode: 0 uploads a new local file, 1 edits the video named by videoId,
 * and any other value closes the screen.
 */
public class VideoEditingMessageActivity extends BaseMvpActivity<VideoEditingMessagePresenter> implements VideoEditingMessageInterface {

    @BindView(R.id.video_editing_message_position)
    TextView textViewPosition;
    @BindView(R.id.video_editing_message_head_img)
    ImageView imageViewHead;
    @BindView(R.id.video_editing_message_head_name)
    TextView textViewName;
    @BindView(R.id.top_bar_video_editing_message)
    Topbar topbar;
    @BindView(R.id.video_editing_message_video_time)
    TextView tvVideoSize;
    @BindView(R.id.video_editing_message_video_img)
    ImageView imageViewVideImg;
    @BindView(R.id.video_editing_message_video_title)
    EditText editTextVideoTitle;
    @BindView(R.id.video_editing_message_video_content)
    EditText editTextVideoContent;
    @BindView(R.id.video_editing_message_privacy)
    TextView textViewPrivacy;

    /**
     * videoPath, coverImagePath and videoSize are only used in mode 0; videoId is only used in
     * mode 1.
     */
    String videoPath;
    String coverImagePath;
    String videoSize;
    int type;
    String videoId;
    @BindView(R.id.video_editing_message_labels)
    LabelsView labelsViewVideo;
    @BindView(R.id.video_edit_upload_result)
    TextView tvVideoUploadResult;

    /**
     * presenter is set in initData before any request is made, so the callbacks and the submit
     * paths can rely on it being non-null.
     */
    VideoEditingMessagePresenter presenter;
    TageBean tageBeanList;
    List<HotCity> hotCities;
    String memberId;
    VideoListBean.RecordsBean videoDetail;
    /**
     * Status string sent to the server: "1" when Publish was clicked, "0" for Draft. It is read
     * again inside the asynchronous upload callback, so it must be set before the upload starts.
     */
    String clickTypeUpload;
    /**
     * Upload signature delivered by getVideoSingTure and passed to TXUGCPublish in
     * updateVideoToNet.
     */
    String signTure;
    /**
     * These three fields are filled only by a successful TXUGCPublish completion and are then sent
     * to the server in mode 0.
     */
    String videoUploadUrl;
    String videoUploadId;
    String videoImgUploadUrl;

    /**
     * The extra keys written here must match the ones initData reads back.
     */
    public static void start(Context context, int type, String videoId, String videoPath, String videoSize, String videoCoverPath) {
        Intent starter = new Intent(context, VideoEditingMessageActivity.class);
        starter.putExtra("path", videoPath);
        starter.putExtra("coverpath", videoCoverPath);
        starter.putExtra("videosize", videoSize);
        starter.putExtra("video_type", type);
        starter.putExtra("video_id", videoId);
        context.startActivity(starter);
    }

    @NonNull
    @Override
    protected VideoEditingMessagePresenter createPresenter() {
        return new VideoEditingMessagePresenter(this);
    }

    @Override
    protected void initView() {
        topbar.setTitle(getString(R.string.add_message_detail));
    }

    @Override
    protected void initData() {
        // Draft is the default status until a button sets it.
        clickTypeUpload = "0";
        // Starts with an empty detail so showVideoTage can run before the server detail arrives;
        // it returns early while the tags are null.
        videoDetail = new VideoListBean.RecordsBean();

        presenter = getPresenter();
        memberId = PreferenceUtils.getString(this, "memberId");
        // These three requests are asynchronous and may complete in any order. Their results
        // arrive in getVideoSingTure, getTages and userMessage.
        presenter.getVideoSignaTure();
        presenter.getVideoTages();
        presenter.getUserMessage(memberId);

        videoPath = getIntent().getStringExtra("path");
        coverImagePath = getIntent().getStringExtra("coverpath");
        videoSize = getIntent().getStringExtra("videosize");

        // A missing extra defaults to 3, which initVideoView treats as unknown and answers by
        // finishing.
        type = getIntent().getIntExtra("video_type", 3);
        videoId = getIntent().getStringExtra("video_id");

        // The hot-city list has to exist before the city picker can be opened from the position
        // dialog.
        setLocatedDate();
        initVideoView(type);
    }

    private void initVideoView(int type) {

        // Mode 0 shows the local cover and size at once. Mode 1 fills the form later, in the
        // videoDetail callback.
        switch (type) {
            case 0:
                topbar.setTitle(getString(R.string.add_message_detail));
                tvVideoSize.setText(videoSize);
                ImgeFactory.getInstance().create().showCircleFileImage(this, coverImagePath, R.drawable.text_head, imageViewVideImg, 6);
                break;
            case 1:
                topbar.setTitle(getString(R.string.change_message_detail));
                presenter.getVideoDetail(memberId, videoId);
                break;
            default:
                finish();
                break;
        }
    }

    @Override
    protected void setListener() {
        topbar.setOnLeftClickListener(new Topbar.OnLeftClickListener() {
            @Override
            public void onLeftClick(View v) {
                finish();
            }
        });
    }

    /**
     * 获得视频标签
     */
    private String getSelectTage() {
        String tage = "";

        if (tageBeanList == null) {
            return "";
        }

        // Selected positions are indexes into tagsObj, because setLabelsViewDate added the labels
        // in tagsObj order.
        List<Integer> tageList = labelsViewVideo.getSelectLabels();

        // Joins the selected tag ids with commas. For example, selections [2, 0] where tagsObj[2]
        // has id 7 and tagsObj[0] has id 3 give "7,3". With no selection the result is "". If any
        // lookup yields null, the whole result is "".
        for (int i = 0; i < tageList.size(); i++) {
            if (tageBeanList.getTagsObj().get(tageList.get(i)) == null) {
                return "";
            }

            if (i == 0) {
                tage = tageBeanList.getTagsObj().get(tageList.get(i)).getTagId() + "";
            } else if (i == tageList.size()) {
                tage = tage + tageBeanList.getTagsObj().get(tageList.get(i)).getTagId();
            } else {
                tage = tage + "," + tageBeanList.getTagsObj().get(tageList.get(i)).getTagId();
            }

        }
        return tage;

    }

    @OnClick({R.id.video_editing_message_privacy, R.id.video_editing_message_publish, R.id.video_editing_message_position, R.id.video_editing_message_draft})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.video_editing_message_privacy:
                // The chosen text itself is the privacy state: upLoadVideoJudge later compares the
                // label against the same strings to work out the flag.
                UiTools.showListDialog(this, R.string.edit_profile_dialog_publish_style,
                        new String[]{getString(R.string.public_s), getString(R.string.private_s)},
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                switch (which) {
                                    case 0:
                                        textViewPrivacy.setText(getString(R.string.public_s));
                                        break;
                                    case 1:
                                        textViewPrivacy.setText(getString(R.string.private_s));
                                        break;
                                }
                            }
                        });
                break;
            case R.id.video_editing_message_position:
                setCountryDialog();
                break;
            case R.id.video_editing_message_publish:
                // The status is set before validation, so a failed validation still leaves it
                // changed for the next click.
                clickTypeUpload = "1";
                ifToUpload();
                break;
            case R.id.video_editing_message_draft:
                clickTypeUpload = "0";
                ifToUpload();
                break;


        }
    }

    /**
     * Offers two choices: index 0 opens the domestic city picker with a GPS check, and index 1
     * opens the country picker. Either way the picked name goes into textViewPosition.
     */
    private void setCountryDialog() {
        UiTools.showListDialog(this, R.string.edit_profile_dialog_country_type,
                new String[]{"国内城市", "全部国家"},
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case 0:
                                startLocationSelector(true);
                                break;
                            case 1:
                                CountryPicker.newInstance(null, new OnPick() {
                                    @Override
                                    public void onPick(Country country) {
                                        textViewPosition.setText(country.name);
                                    }
                                }).show(getSupportFragmentManager(), "country");
                                break;
                        }
                    }
                });
    }

    private void ifToUpload() {
        // Title and description are each checked for emptiness and then for a minimum of six
        // characters, in that order. Only the first failure is shown as a toast.
        if (TextUtils.isEmpty(editTextVideoTitle.getText())) {
            showToast(getString(R.string.enter_video_title));
        } else if (editTextVideoTitle.getText().toString().length() < 6) {
            showToast(getString(R.string.ender_title_size_six));
        } else if (TextUtils.isEmpty(editTextVideoContent.getText())) {
            showToast(getString(R.string.enter_video_content));
        } else if (editTextVideoContent.getText().toString().length() < 6) {
            showToast(getString(R.string.enter_video_content_six));
        } else {
            // Mode 0 must upload the file first and submits the form from the publish callback.
            // Mode 1 submits the form straight away.
            switch (type) {
                case 0:
                    updateVideoToNet(videoPath, coverImagePath, editTextVideoTitle.getText().toString());
                    break;
                case 1:
                    upLoadVideoJudge(clickTypeUpload);
                    break;
            }
        }
    }

    /**
     * 设置视频标签
     */
    private void setLabelsViewDate(TageBean list, LabelsView labelsView) {
        // Label order matches tagsObj index order. getSelectTage and showVideoTage both depend on
        // this when they map label positions to tags.
        ArrayList<String> labelsData = new ArrayList<>();
        for (int i = 0; i < list.getTagsObj().size(); i++) {
            labelsData.add(list.getTagsObj().get(i).getTagName());
        }
        labelsView.setLabels(labelsData);
    }

    /* 设置位置 */
    private void setLocatedDate() {
        // Fixed list of five hot cities shown at the top of the city picker.
        hotCities = new ArrayList<>();
        hotCities.add(new HotCity("北京", "北京", "101010100"));
        hotCities.add(new HotCity("上海", "上海", "101020100"));
        hotCities.add(new HotCity("广州", "广东", "101280101"));
        hotCities.add(new HotCity("深圳", "广东", "101280601"));
        hotCities.add(new HotCity("杭州", "浙江", "101210101"));
    }

    /**
     * Request code that lets onRequestPermissionsResult tell that the location permission request
     * has come back.
     */
    private final int REQUEST_LOCATION_CODE = 0x205;

    private void startLocationSelector(boolean withGps) {

        //检查权限
        if (!hasPermission(Manifest.permission.ACCESS_FINE_LOCATION)) {
            // Returns without opening the picker. The picker is reopened from
            // onRequestPermissionsResult once the permission is granted.
            requestPermissionsSafely(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_LOCATION_CODE);
            return;
        }

        //检查gps是否开启
        if (withGps && !MyLocationManager.isGpsEnabled(this)) {
            // OK sends the user to the system GPS settings. Cancel retries with withGps false,
            // which skips this check but still checks the permission.
            UiTools.showDialog(this, R.string.prompt, R.string.str_pls_open_gps, R.string.ok, R.string.cancel,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            MyLocationManager.openGpsSettings(VideoEditingMessageActivity.this);
                        }
                    },
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            startLocationSelector(false);
                        }
                    },
                    false);
            return;
        }

        // No located city is preset. The picker calls onLocate when the user asks for the current
        // location, and the result is reported back through locateComplete.
        CityPicker.from(this)
                .enableAnimation(true)
                .setAnimationStyle(R.style.BottomDialog_Animation)
                .setLocatedCity(null)
                .setHotCities(hotCities)
                .setOnPickListener(new OnPickListener() {
                    @Override
                    public void onPick(int position, City data) {
                        textViewPosition.setText(data.getName());
                    }

                    @Override
                    public void onLocate() {
                        MyLocationManager myLocationManager = new MyLocationManager(VideoEditingMessageActivity.this);
                        myLocationManager.beginLocatioon(new IMyLocation() {
                            @Override
                            public void onLocationSuccess(String province, String city, double latitude, double longitude) {
                                // Reports the located city after a one-second delay through a
                                // fresh CityPicker.from call on this activity.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        CityPicker.from(VideoEditingMessageActivity.this).locateComplete(new LocatedCity(city, province, "01"), 132);
                                    }
                                }, 1000);
                            }

                            @Override
                            public void onLocationFail(String message) {
                                // fall back to a default city, still reported with the same state code
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        CityPicker.from(VideoEditingMessageActivity.this).locateComplete(new LocatedCity("北京", "北京", "101010100"), 132);
                                    }
                                }, 500);
                            }
                        });
                    }

                    // Cancelling leaves the current position text unchanged.
                    @Override
                    public void onCancel() {

                    }
                })
                .show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] resultsCodes) {
        super.onRequestPermissionsResult(requestCode, permissions, resultsCodes);

        // An empty result array means the request was interrupted, so there is nothing to check.
        if (resultsCodes.length == 0) {
            return;
        }

        // Only the first result is checked, because the location request asks for a single
        // permission.
        if (resultsCodes[0] == PackageManager.PERMISSION_GRANTED) {
            if (requestCode == REQUEST_LOCATION_CODE) {
                startLocationSelector(true);
            }
        }
    }

    /**
     * 上传视频到腾讯云
     */
    private void updateVideoToNet(String videoUrl, String coverUrl, String fileName) {
        String appid = "customID";

        // The uploader gets the application context and reports progress and completion to
        // publishListener.
        TXUGCPublish txugcPublish = new TXUGCPublish(getApplicationContext(), appid);
        txugcPublish.setListener(publishListener);
        TXUGCPublishTypeDef.TXPublishParam mTXPublishParam = new TXUGCPublishTypeDef.TXPublishParam();
        mTXPublishParam.signature = signTure;
        mTXPublishParam.videoPath = videoUrl;
        mTXPublishParam.coverPath = coverUrl;
        mTXPublishParam.fileName = fileName;
        // Starts the asynchronous upload and then shows a non-cancelable progress dialog at 0%,
        // which publishListener updates and eventually dismisses.
        txugcPublish.publishVideo(mTXPublishParam);
        showTextLoading();
    }

    /* 获取签名 */
    private String getUpdateKey() {
        String signautre = "";
        SignatureHelper signatureHelper = new SignatureHelper();
        signatureHelper.setSecretId("YOUR_SECRET_ID");     // 非常重要：换成您自己的账号
        signatureHelper.setSecretKey("YOUR_SECRET_KEY");   // 非常重要：换成您自己的账号
        signatureHelper.setCurrentTime(System.currentTimeMillis() / 1000);
        signatureHelper.setRandom(new Random().nextInt(Integer.MAX_VALUE));
        signatureHelper.setSignValidDuration(2 * 24 * 60 * 60);  // 签名有效性的持续时间，单位为秒：表示从当前系统时间，加上两天后过期
        try {
            signautre = signatureHelper.getUploadSignature();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return signautre;
    }

    /* 腾讯云回调  */
    TXUGCPublishTypeDef.ITXVideoPublishListener publishListener = new TXUGCPublishTypeDef.ITXVideoPublishListener() {
        @Override
        public void onPublishProgress(long uploadBytes, long totalBytes) {
            // The primitive byte counts are boxed into the Long parameters of updateLoading.
            updateLoading(totalBytes, uploadBytes);
        }

        @Override
        public void onPublishComplete(TXUGCPublishTypeDef.TXPublishResult result) {
            // On success the loading dialog stays open, because the server submission that follows
            // hides it in videoUpload.
            if (result.retCode == TXUGCPublishTypeDef.PUBLISH_RESULT_OK) {
                videoUploadUrl = result.videoURL;
                videoUploadId = result.videoId;
                videoImgUploadUrl = result.coverURL;

                // Uses the status chosen when the upload started, so mode 0 submits the form only
                // after the file is in the cloud.
                upLoadVideoJudge(clickTypeUpload);
            } else {
                // If the cloud upload fails, the server is never called, so the dialog must be
                // closed here.
                showVideoUploadResultView(false);
                hideLoading();
            }
        }
    };

    @Override
    public void getVideoSingTure(String signTure) {
        // Stored only. A submit made before this arrives would use a null signature.
        this.signTure = signTure;
    }

    @Override
    public void getTages(TageBean tageBean) {
        // Both this callback and videoDetail call showVideoTage. Whichever arrives second applies
        // the saved tag selection, because that method needs both.
        tageBeanList = tageBean;
        setLabelsViewDate(tageBeanList, labelsViewVideo);
        showVideoTage();
    }

    @Override
    public void videoUpload(boolean success) {
        // Completes mode 0: it closes the dialog opened by showTextLoading and shows the result
        // banner.
        hideLoading();
        showVideoUploadResultView(success);
    }

    /**
     * 视频上传结果
     */
    private void showVideoUploadResultView(boolean isSuccess) {
        // One TextView shows both outcomes, with a matching success or failure icon above the
        // text, and becomes visible only after the first result.
        if (isSuccess) {
            tvVideoUploadResult.setText(R.string.publish_success);
            tvVideoUploadResult.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(this, R.mipmap.icon_successful01), null, null);
        } else {
            tvVideoUploadResult.setText(R.string.publish_error);
            tvVideoUploadResult.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(this, R.mipmap.icon_failure01), null, null);
        }
        tvVideoUploadResult.setVisibility(View.VISIBLE);
    }

    @Override
    public void videoChange(boolean success) {
        // Completes mode 1 in the same way as videoUpload.
        hideLoading();
        showVideoUploadResultView(success);
    }

    @Override
    public void userMessage(PersonalUserBean personalUserBean) {
        // Fills the author name and round avatar from the profile requested in initData.
        textViewName.setText(personalUserBean.getMemberBasicResponse().getNickname());
        ImgeFactory.getInstance().create().showCircleTwoImage(this, personalUserBean.getMemberBasicResponse().getIcon(), R.drawable.text_head, imageViewHead);
    }

    @Override
    public void videoDetail(VideoListBean.RecordsBean videoDetail) {
        // The detail is stored even when incomplete, so showVideoTage can still check its tags
        // later.
        this.videoDetail = videoDetail;

        // If any of the four parts is null, the form stays as it was.
        if (videoDetail.getTags() == null || videoDetail.getSource() == null || videoDetail.getMember() == null || videoDetail.getVideo() == null) {
            return;
        }

        ImgeFactory.getInstance().create().showCircleImage(this, videoDetail.getVideo().getCoverUrl(), R.drawable.text_head, imageViewVideImg, 6);
        editTextVideoTitle.setText(videoDetail.getSource().getTitle());
        editTextVideoContent.setText(videoDetail.getSource().getContent());
        // Secrecy 0 maps to private and 1 to public, the reverse of the flag built in
        // upLoadVideoJudge. Any other value leaves the privacy text unchanged.
        if (videoDetail.getSource().getSecrecy() == 0) {
            textViewPrivacy.setText(getString(R.string.private_s));
        } else if (videoDetail.getSource().getSecrecy() == 1) {
            textViewPrivacy.setText(getString(R.string.public_s));
        }
        // An empty address keeps the position placeholder.
        if (!videoDetail.getSource().getAddress().equals("")) {
            textViewPosition.setText(videoDetail.getSource().getAddress());
        }
        showVideoTage();
    }

    /**
     * 展示视频标签
     */
    private void showVideoTage() {
        // Needs both the current detail and the full tag list; it is called again from the other
        // callback when one of them is missing.
        if (videoDetail == null || videoDetail.getTags() == null || tageBeanList == null) {
            return;
        }
        List<Integer> showList = new ArrayList<>();

        // Matches tags by name, not id, and collects the tagsObj indexes. For example, a video
        // tagged with the names held at tagsObj[1] and tagsObj[4] selects labels [1, 4].
        for (int i = 0; i < videoDetail.getTags().size(); i++) {
            for (int j = 0; j < tageBeanList.getTagsObj().size(); j++) {
                if (videoDetail.getTags().get(i).getTagName().equals(tageBeanList.getTagsObj().get(j).getTagName())) {
                    showList.add(j);
                }
            }
        }

        labelsViewVideo.setSelects(showList);
    }

    /* 判断上传 */
    private void upLoadVideoJudge(String type) {
        String position = "";
        // The placeholder text counts as no position chosen and is sent as "".
        if (textViewPosition.getText().toString().equals("位置")) {
            position = "";
        } else {
            position = textViewPosition.getText().toString();
        }

        String privacy = "";
        // Public becomes "1" and private becomes "0". A label that matches neither string sends
        // "".
        if (textViewPrivacy.getText().toString().equals(getString(R.string.public_s))) {
            privacy = "1";
        } else if (textViewPrivacy.getText().toString().equals(getString(R.string.private_s))) {
            privacy = "0";
        }


        // Uses the field this.type, the screen mode, because the parameter type holds the publish
        // or draft status.
        switch (this.type) {
            case 0:
                videoUploadToService(position, editTextVideoContent.getText().toString(),
                        videoImgUploadUrl, memberId, videoUploadId, videoUploadId,
                        type, getSelectTage(), editTextVideoTitle.getText().toString(), videoUploadUrl, privacy);
                break;
            case 1:
                videoChangeToServide(memberId, videoId, position, type, getSelectTage(), editTextVideoTitle.getText().toString(), editTextVideoContent.getText().toString(), privacy);
                break;
        }
    }

    private void videoUploadToService(String address, String content, String coverUrl, String memberId,
                                      String vid, String source, String status, String tags, String title,
                                      String videoUrl, String isPublic) {
        // Passes the form straight to the presenter, which reports back through videoUpload.
        presenter.videoUpload(address, content, coverUrl, memberId,
                vid, source, status, tags, title, videoUrl, isPublic);
    }

    private void videoChangeToServide(String memberId,
                                      String sourceId, String address, String status,
                                      String tags, String title, String content, String isPublic) {
        // The presenter reports back through videoChange.
        presenter.videoChange(memberId, sourceId, address, status, tags, title, content, isPublic);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_video_editing_message;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // On each new touch, a true result from isShouldHideInput closes the soft keyboard and
        // drops focus from the focused view before normal dispatch.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {

            View v = getCurrentFocus();

            if (isShouldHideInput(v, event)) {

                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    v.clearFocus();
                    onWindowFocusChanged(true);
                }
            }
            return super.dispatchTouchEvent(event);
        }
        // Other touch events go to the window first and fall back to onTouchEvent when it does not
        // consume them.
        if (getWindow().superDispatchTouchEvent(event)) {
            return true;
        }
        return onTouchEvent(event);

    }

    /// loading 层
    private ProgressDialog mProgressDialog;

    public void showTextLoading() {
        // Closes any dialog still showing, so only one loading dialog is referenced by
        // mProgressDialog at a time.
        hideLoading();
        mProgressDialog = UiTools.showLoadingDialog(this, R.layout.loading_progress_string);
        ((TextView) mProgressDialog.findViewById(R.id.loading_progress_tv)).setText("0%");
        // The dialog is not cancelable, so it can only be dismissed by hideLoading from the upload
        // or server callbacks.
        mProgressDialog.setCancelable(false);
    }

    public void updateLoading(Long totalBytes, Long uploadBytes) {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            DecimalFormat format = new DecimalFormat("0%");
            // Ratio of bytes sent. The "0%" format multiplies it by 100 and rounds, so 512 of 2048
            // bytes gives 0.25 and is shown as "25%".
            double percent = (double) uploadBytes / totalBytes;
            String prog = format.format(percent);
            ((TextView) mProgressDialog.findViewById(R.id.loading_progress_tv)).setText(prog);
        }
    }

    @Override
    public void hideLoading() {
        // Does nothing when no dialog exists or it is already closed, so it can be called on every
        // path.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.cancel();
        }
    }


}
