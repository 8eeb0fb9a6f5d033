/*
 * Shows the signed-in member's profile and lets them change avatar, background image, name,
 * signature, sex, region and birthday. initData reads the member id from preferences and fetches
 * the profile through EditUserInfoPresenter, and setViewDate fills the labels. Sex, region and
 * birthday are edited in dialogs: each sends modifyUserInfo only when the choice differs from the
 * current label, then updates the label before the server answers. modifyUserInfoSucc hides
 * loading and, on failure, refetches so the labels return to the server's values. Images are
 * picked with Matisse, previewed locally, uploaded with QiniuUploader, and the returned URL is
 * saved under the field held in updateImageType.
 */
package com.orange.songuo.video.editing;

import android.Manifest;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.icu.util.Calendar;
import android.net.Uri;
import android.os.Handler;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.orange.songuo.video.R;
import com.orange.songuo.video.mvp.BaseMvpActivity;
import com.orange.songuo.video.personal.bean.PersonalUserBean;
import com.orange.songuo.video.qiniu.PhotoUploadListener;
import com.orange.songuo.video.qiniu.QiniuUploader;
import com.orange.songuo.video.utils.DateUtils;
import com.orange.songuo.video.utils.FileUtils;
import com.orange.songuo.video.utils.PreferenceUtils;
import com.orange.songuo.video.utils.UiTools;
import com.orange.songuo.video.utils.countrypicker.Country;
import com.orange.songuo.video.utils.countrypicker.CountryPicker;
import com.orange.songuo.video.utils.countrypicker.OnPick;
import com.orange.songuo.video.utils.img.ImgeFactory;
import com.orange.songuo.video.utils.location.IMyLocation;
import com.orange.songuo.video.utils.location.MyLocationManager;
import com.orange.songuo.video.widget.Topbar;
import com.tencent.cos.xml.utils.StringUtils;
import com.zaaach.citypicker.CityPicker;
import com.zaaach.citypicker.adapter.OnPickListener;
import com.zaaach.citypicker.model.City;
import com.zaaach.citypicker.model.HotCity;
import com.zaaach.citypicker.model.LocatedCity;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 编辑个人资料
 */
public class EditingMineDataActivity extends BaseMvpActivity<EditUserInfoPresenter> implements EditUserInfoView {

    @BindView(R.id.top_bar_edit_data)
    Topbar topbar;
    @BindView(R.id.edit_head_img)
    ImageView imageViewHeadCenter;
    @BindView(R.id.edit_data_head_img)
    ImageView imageViewHeadBg;
    @BindView(R.id.edit_data_name_tv)
    TextView tvName;
    @BindView(R.id.edit_data_sex_tv)
    TextView tvSex;
    @BindView(R.id.edit_data_region_tv)
    TextView tvRegion;
    @BindView(R.id.edit_data_account_tv)
    TextView tvAccount;
    @BindView(R.id.edit_data_autograph_tv)
    TextView tvAutograph;
    @BindView(R.id.edit_data_birthday_tv)
    TextView tvBirthday;
    /**
     * Assigned in initData from getPresenter(); every later server call goes through it.
     */
    private EditUserInfoPresenter mEditUserInfoPresenter;
    /**
     * Member id read from the "memberId" preference; passed unchanged to every load and update
     * request.
     */
    private String mMemberId;
    List<HotCity> hotCities;
    /**
     * Birthday as epoch milliseconds from the last load or pick; 0 means unknown, so the date
     * picker then opens on the current date.
     */
    private long mBirthday;
    private static final int REQUEST_CODE_CHOOSE = 1;
    /**
     * The three request codes route permission results in onRequestPermissionsResult back to the
     * flow that asked.
     */
    private final int REQUEST_CAMERA_CODE = 0x201;
    private final int REQUEST_FILE_CODE = 0x203;
    private final int REQUEST_LOCATION_CODE = 0x205;
    /**
     * Either "icon" or "backgroundImage", set by the click that opened the image picker; it picks
     * the preview view and is sent as the field type after upload.
     */
    private String updateImageType;
    /**
     * DATE_FORMAT_1 is the unpadded display form shown in tvBirthday; DATE_FORMAT_2 is the
     * zero-padded form sent to the server, e.g. 1990-03-07.
     */
    private static final String DATE_FORMAT_1 = "yyyy年M月d日";
    private static final String DATE_FORMAT_2 = "yyyy-MM-dd";

    public static void start(Context context) {
        // Plain launch with no extras; the screen loads its own data from the stored member id.
        Intent intent = new Intent(context, EditingMineDataActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_editing_data;
    }

    @NonNull
    @Override
    protected EditUserInfoPresenter createPresenter() {
        return new EditUserInfoPresenter(this);
    }

    @Override
    protected void initView() {
        topbar.setTitle(getString(R.string.setting_edit_message));
    }

    @Override
    protected void initData() {

        // Order matters: the presenter and member id must be set before getNetData uses them, and
        // the hot city list must exist before the city picker can open.
        mEditUserInfoPresenter = getPresenter();
        mMemberId = PreferenceUtils.getString(this, "memberId");
        setLocatedDate();
        getNetData();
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

    @OnClick({R.id.edit_head_img_layout, R.id.edit_data_head_layout,
            R.id.edit_data_name_layout, R.id.edit_data_sex_layout, R.id.edit_data_region_layout,
            R.id.edit_data_account_layout, R.id.edit_data_autograph_layout, R.id.edit_data_birthday_layout})
    public void viewOnClick(View view) {
        switch (view.getId()) {
            case R.id.edit_head_img_layout:
                // Stored before the picker opens because onActivityResult and the upload callback
                // read it later; a permission round trip keeps the same value.
                this.updateImageType = "icon";
                toImgLibrary();
                break;
            case R.id.edit_data_head_layout:
                this.updateImageType = "backgroundImage";
                toImgLibrary();
                break;
            case R.id.edit_data_name_layout:
                // The label's current text is handed to the editor as the starting value; a label
                // that shows only a hint yields an empty string.
                String mEditTvNameStr = tvName.getText().toString().trim();
                EditingNameActivity.start(this, getString(R.string.edit_name), mEditTvNameStr);
                break;
            case R.id.edit_data_sex_layout:
                setSex();
                break;
            case R.id.edit_data_region_layout:
                setCountryDialog();
                break;
            case R.id.edit_data_account_layout:
                // The account number is read-only here; the click only shows a notice.
                showToast("松粿号无法修改");
                break;
            case R.id.edit_data_autograph_layout:
                String mEditTvAutographStr = tvAutograph.getText().toString().trim();
                EditingNameActivity.start(this, getString(R.string.autograph), mEditTvAutographStr);
                break;
            case R.id.edit_data_birthday_layout:
                setDateBirthday();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and editor exits are ignored, so Matisse.obtainResult is never run on a
        // missing result.
        if (resultCode != RESULT_OK) return;
        switch (requestCode) {
            case REQUEST_CODE_CHOOSE:
                List<Uri> uris = Matisse.obtainResult(data);
                // The picker allows one image, so only the first URI is used.
                String realFilePath = FileUtils.getRealFilePath(this, uris.get(0));
                if (updateImageType.equals("icon")) {
                    ImgeFactory.getInstance().create().showCircleTwoImage(this, realFilePath, R.drawable.text_head, imageViewHeadCenter);
                } else if (updateImageType.equals("backgroundImage")) {
                    ImgeFactory.getInstance().create().showCircleImage(this, realFilePath, 0, imageViewHeadBg, 8);
                }
                // The local file is shown at once; the server is only updated after the upload
                // succeeds.
                uplodPhoto(realFilePath);
                break;
            // returning from the name / signature editor
            case 111:
                getNetData();
                break;
        }
    }

    private void uplodPhoto(String realFilePath) {
        showLoading();
        final List<String> paths = new ArrayList<>();
        paths.add(realFilePath);
        QiniuUploader.getInstance().puload(new PhotoUploadListener() {
            @Override
            public void onSuccess(List<String> imgUrls) {
                // The first uploaded URL becomes the value of the field named by updateImageType;
                // loading is hidden later by modifyUserInfoSucc.
                mEditUserInfoPresenter.modifyUserInfo(mMemberId, updateImageType, imgUrls.get(0));
            }

            @Override
            public void onFail(String errorMsg) {
                // On upload failure loading is hidden and no server update is sent.
                hideLoading();
            }
        }, paths);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An interrupted request can return no results; each request here asks for one permission,
        // so only the first entry is checked.
        if (grantResults.length == 0) return;
        if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        if (requestCode == REQUEST_CAMERA_CODE) {
            // Camera and storage grants both re-enter toImgLibrary, which checks the next
            // permission, so a first-time user needs two grant rounds before the picker opens.
            toImgLibrary();
        } else if (requestCode == REQUEST_FILE_CODE) {
            toImgLibrary();
        } else if (requestCode == REQUEST_LOCATION_CODE) {
            // After a location grant the selector reopens with the GPS check on.
            startLocationSelector(true);
        }
    }

    private void toImgLibrary() {
        // Camera and storage are asked for one at a time; each missing permission triggers a
        // request and returns, and the picker opens only when both are held.
        if (!hasPermission(Manifest.permission.CAMERA)) {
            requestPermissionsSafely(new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_CODE);
            return;
        }
        if (!hasPermission(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            requestPermissionsSafely(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_FILE_CODE);
            return;
        }

        // Single-image picker with in-picker camera capture through the app's file provider; the
        // result returns to onActivityResult under REQUEST_CODE_CHOOSE.
        Matisse
                .from(this)
                .choose(MimeType.ofImage())
                .countable(true)
                .maxSelectable(1)
                .capture(true)
                .captureStrategy(new CaptureStrategy(true, "com.orange.songuo.video.fileprovider"))
                .thumbnailScale(0.8f)
                .imageEngine(new GlideEngine())
                .forResult(REQUEST_CODE_CHOOSE);
    }

    /**
     * 选择常住地对话框
     */
    private void setCountryDialog() {
        int dialogTitle = R.string.edit_profile_dialog_country_type;
        final String[] items = new String[]{"国内城市", "全部国家"};
        UiTools.showListDialog(this, dialogTitle, items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                // Index 0 opens the domestic city picker, index 1 the country list.
                switch (which) {
                    case 0://国内城市
                        startLocationSelector(true);
                        break;
                    case 1://全部国家
                        CountryPicker picker = CountryPicker.newInstance(null, new OnPick() {
                            @Override
                            public void onPick(Country country) {
                                String countryName = country.name;
                                // Re-picking the current region sends nothing; the label is set
                                // either way.
                                if (!countryName.equals(tvRegion.getText().toString())) {
                                    mEditUserInfoPresenter.modifyUserInfo(mMemberId, "address", countryName);
                                    showLoading();
                                }
                                tvRegion.setText(countryName);
                            }
                        });
                        picker.show(getSupportFragmentManager(), "country");
                        break;
                }
            }
        });
    }

    /**
     * 选择性别
     */
    private void setSex() {
        int dialogTitle = R.string.edit_profile_dialog_sex_title;
        // Item order decides the server value: index 0 "男" sends "1" and index 1 "女" sends "0",
        // the same mapping setViewDate uses to decode.
        final String[] items = new String[]{"男", "女"};

        UiTools.showListDialog(this, dialogTitle, items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case 0:
                        updateSex(items[0], "1");
                        break;
                    case 1:
                        updateSex(items[1], "0");
                        break;
                }
            }
        });
    }

    private void updateSex(String sex, String value) {
        // Comparing with the label means re-picking the shown sex sends no request; the label
        // changes before the reply, and a failed reply refetches to restore it.
        if (!sex.equals(tvSex.getText().toString())) {
            mEditUserInfoPresenter.modifyUserInfo(mMemberId, "sex", value);
            showLoading();
        }
        tvSex.setText(sex);
    }

    /**
     * 选择出生日期
     */
    private void setDateBirthday() {
        final Calendar calendar = Calendar.getInstance();
        // With a known birthday the picker opens on it, otherwise on today.
        if (mBirthday > 0) {
            calendar.setTimeInMillis(mBirthday);
        }
        int year = calendar.get(Calendar.YEAR);
        // Calendar months are zero-based, and DatePickerDialog takes them the same way, so no
        // adjustment is needed here.
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DATE);
        DatePickerDialog datePickerDialog = new DatePickerDialog(EditingMineDataActivity.this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // Month is shifted back to one-based for display: picking 7 March 1990 gives month
                // 2 and the text "1990年3月7日", which matches DATE_FORMAT_1.
                String format = year + "年" + (month + 1) + "月" + dayOfMonth + "日";
                String dateStr = tvBirthday.getText().toString();
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat(DATE_FORMAT_2);
                // An unchanged date sends nothing; the label is still set below.
                if (!format.equals(dateStr)) {
                    String birthdayStr = "";
                    try {
                        // Converts the display text to "1990-03-07" for the server and stores its
                        // millisecond value so the next picker opens on this date; on
                        // ParseException the trace is printed and the request still goes out with
                        // birthdayStr as far as it was set.
                        birthdayStr = DateUtils.formatDate(format, DATE_FORMAT_1, DATE_FORMAT_2);
                        mBirthday = simpleDateFormat.parse(birthdayStr).getTime();
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    mEditUserInfoPresenter.modifyUserInfo(mMemberId, "birthday", birthdayStr);
                    showLoading();
                }
                tvBirthday.setText(format);
            }
        }, year, month, day);
        datePickerDialog.show();
    }

    private void setLocatedDate() {
        // Shortcut cities shown at the top of CityPicker; each entry holds a city name, a province
        // name and a code string.
        hotCities = new ArrayList<>();
        hotCities.add(new HotCity("北京", "北京", "101010100"));
        hotCities.add(new HotCity("上海", "上海", "101020100"));
        hotCities.add(new HotCity("广州", "广东", "101280101"));
        hotCities.add(new HotCity("深圳", "广东", "101280601"));
        hotCities.add(new HotCity("杭州", "浙江", "101210101"));
    }

    /**
     * isPermission true enforces the GPS check; Cancel in the GPS dialog calls back with false,
     * which skips the check and opens the picker without GPS, while OK only opens the GPS
     * settings.
     */
    private void startLocationSelector(boolean isPermission) {
        if (!hasPermission(Manifest.permission.ACCESS_FINE_LOCATION)) {
            requestPermissionsSafely(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_LOCATION_CODE);
            return;
        }
        if (isPermission && !MyLocationManager.isGpsEnabled(this)) {
            UiTools.showDialog(this,
                    R.string.prompt,
                    R.string.str_pls_open_gps,
                    R.string.ok, R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            MyLocationManager.openGpsSettings(EditingMineDataActivity.this);
                        }
                    }, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            startLocationSelector(false);
                        }
                    }, false);
            return;
        }

        CityPicker.from(this)
                .enableAnimation(true)
                .setAnimationStyle(R.style.BottomDialog_Animation)
                .setLocatedCity(null)
                .setHotCities(hotCities)
                .setOnPickListener(new OnPickListener() {
                    @Override
                    public void onPick(int position, City data) {
                        String regionStr = data.getName();
                        // Same rule as the other pickers: the request and loading only run when
                        // the name differs from the label.
                        if (!regionStr.equals(tvRegion.getText().toString())) {
                            mEditUserInfoPresenter.modifyUserInfo(mMemberId, "address", regionStr);
                            showLoading();
                        }
                        tvRegion.setText(regionStr);
                    }

                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onLocate() {
                        // Each locate request builds a fresh MyLocationManager; success reports
                        // the found city after a 1000 ms delay.
                        MyLocationManager locationManager = new MyLocationManager(EditingMineDataActivity.this);
                        locationManager.beginLocatioon(new IMyLocation() {
                            @Override
                            public void onLocationSuccess(final String province, final String city, final double latitude, final double longitude) {//定位完成
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        CityPicker.from(EditingMineDataActivity.this).locateComplete(new LocatedCity(city, province, "01"), 132);
                                    }
                                }, 1000);
                            }

                            @Override
                            public void onLocationFail(String reason) {
                                // falls back to Beijing as the located city
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        CityPicker.from(EditingMineDataActivity.this).locateComplete(new LocatedCity("北京", "北京", "101010100"), 132);
                                    }
                                }, 500);
                            }
                        });
                    }
                })
                .show();
    }

    @Override
    public void getUserinfoSucc(PersonalUserBean data) {
        setViewDate(data);
    }

    @Override
    public void modifyUserInfoSucc(boolean success, String message) {
        // Called once per update reply, so loading shown by any edit is hidden here; failures show
        // the message and refetch to undo optimistic label changes.
        hideLoading();
        if (!success) {
            showToast(message);
            getNetData();
        }
    }

    private void getNetData() {
        // Used on start, after returning from the name or signature editor, and after a failed
        // update.
        mEditUserInfoPresenter.getUserMessage(mMemberId);
    }

    /**
     * 给界面赋值
     */
    private void setViewDate(PersonalUserBean data) {
        // A missing body or missing basic info leaves the screen as it is.
        if (data == null || data.getMemberBasicResponse() == null)
            return;
        PersonalUserBean.MemberBasicResponseBean memberBasicResponse = data.getMemberBasicResponse();
        ImgeFactory.getInstance().create().showCircleImage(this, memberBasicResponse.getBackgroundImage(), 0, imageViewHeadBg, 8);
        ImgeFactory.getInstance().create().showCircleTwoImage(this, memberBasicResponse.getIcon(), R.drawable.text_head, imageViewHeadCenter);
        String mineData;
        //名字
        mineData = memberBasicResponse.getNickname();
        // An empty nickname only sets the hint, so text already in the label stays; the signature
        // below follows the same rule.
        if (StringUtils.isEmpty(mineData)) {
            mineData = getString(R.string.click_setting);
            tvName.setHint(mineData);
        } else {
            tvName.setText(mineData);
        }
        //性别
        int sexi = memberBasicResponse.getSex();
        // Any sex value other than 0 or 1 shows the "click to set" text.
        String mineSex = getString(R.string.click_setting);
        switch (sexi) {
            case 0:
                mineSex = "女";
                break;
            case 1:
                mineSex = "男";
                break;
        }
        tvSex.setText(mineSex);
        //账号
        String mineAccount = memberBasicResponse.getSn();
        tvAccount.setText(mineAccount);
        //个性签名
        mineData = memberBasicResponse.getSignature();
        if (StringUtils.isEmpty(mineData)) {
            mineData = getString(R.string.click_setting);
            tvAutograph.setHint(mineData);
        } else {
            tvAutograph.setText(mineData);
        }
        //生日
        String mineBirthday = memberBasicResponse.getBirthday();
        String birthdayStr = getText(R.string.click_setting).toString();
        if (!StringUtils.isEmpty(mineBirthday)) {
            // The server birthday must be a decimal millisecond count, as Long.valueOf throws on
            // anything else; the value is kept in mBirthday and shown in DATE_FORMAT_1.
            mBirthday = Long.valueOf(mineBirthday);
            birthdayStr = DateFormat.format(DATE_FORMAT_1, mBirthday).toString();
        }
        tvBirthday.setText(birthdayStr);
        //常住地
        mineData = memberBasicResponse.getAddress();
        if (StringUtils.isEmpty(mineData)) {
            // Unlike name and signature, an empty address puts the placeholder in the text itself,
            // so the region pickers compare new choices against that text.
            mineData = getString(R.string.click_setting);
        }
        tvRegion.setText(mineData);
    }

}
