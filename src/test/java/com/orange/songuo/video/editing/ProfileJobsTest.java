/*
 * Drives the profile-editing screens under Robolectric against a fresh stub server. It checks both
 * what the screens show and what the server's store records. Each test opens the profile through
 * openProfile, acts through clicks, dialogs and the text editor activity, then waits for the
 * stored member to change. Text fields are edited in a separate EditingNameActivity started for a
 * result, so the tests build that activity from the captured intent and hand its result back by
 * hand. Avatar and batch uploads are checked against the bytes the store received under each key.
 */
package com.orange.songuo.video.editing;

import static com.orange.songuo.video.TestSupport.freshServer;
import static com.orange.songuo.video.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.orange.songuo.video.R;
import com.orange.songuo.video.qiniu.PhotoUploadListener;
import com.orange.songuo.video.qiniu.QiniuUploader;
import com.orange.songuo.video.utils.PreferenceUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import stubserver.StubServer;
import stubserver.Store;

@RunWith(RobolectricTestRunner.class)
public class ProfileJobsTest {
    private StubServer server;
    private Application app;
    private Store.Member me;

    /** The device's geocoder: every place is in Hangzhou. */
    @Implements(Geocoder.class)
    public static class HangzhouGeocoder {
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            // Ignores the coordinates and maxResults, so any location resolves to the same
            // province and city.
            Address a = new Address(Locale.CHINA);
            a.setAdminArea("浙江省");
            a.setLocality("杭州市");
            return Collections.singletonList(a);
        }
    }

    @Before
    public void setUp() {
        // A fresh server for each test keeps members and uploads from leaking between tests; the
        // stored member object is then read directly through its fields.
        server = freshServer();
        app = RuntimeEnvironment.getApplication();
        me = server.store().addMember("小橙子");
        // Sets the account number that openProfile waits for as its sign that the profile has
        // loaded.
        me.sn = "10086";
        // Marks this member as the logged-in user that the screens read from preferences.
        PreferenceUtils.putString(app, "memberId", String.valueOf(me.id));
    }

    private EditingMineDataActivity openProfile() {
        EditingMineDataActivity a = Robolectric.buildActivity(EditingMineDataActivity.class).setup().get();
        // Waits until the account row shows the sn set in setUp, so assertions run only after the
        // server's profile reply has been bound.
        waitFor(() -> "10086".equals(text(a, R.id.edit_data_account_tv)));
        return a;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void idle() {
        // Runs everything queued on the paused main looper, so work posted by click handlers and
        // dialog updates happen before the next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        idle();
    }

    /**
     * Clicks row index of the most recent list dialog without passing a row view, then drains the
     * main looper.
     */
    private static void pick(int index) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, index, index);
        idle();
    }

    /** Opens EditingNameActivity from a row, saves the text there and hands its result back. */
    private EditingNameActivity editText(EditingMineDataActivity profile, int row, String value) {
        click(profile, row);
        // Takes the intent the profile sent, so the editor is built with the same extras as a real
        // launch.
        Intent intent = shadowOf(profile).getNextStartedActivityForResult().intent;
        EditingNameActivity edit = Robolectric.buildActivity(EditingNameActivity.class, intent).setup().get();
        ((EditText) edit.findViewById(R.id.edit_name_detail_et)).setText(value);
        // After submit the editor either shows a toast and stays open or saves and finishes, as
        // the later tests check.
        click(edit, R.id.bt_submit);
        return edit;
    }

    @Test
    public void profileShowsAndKeepsNameSexAndBirthday() throws Exception {
        EditingMineDataActivity profile = openProfile();
        assertEquals("小橙子", text(profile, R.id.edit_data_name_tv));
        // The signature row shows its placeholder as a hint, while the sex and birthday rows show
        // it as text.
        assertEquals("点击设置", ((TextView) profile.findViewById(R.id.edit_data_autograph_tv)).getHint().toString());
        assertEquals("点击设置", text(profile, R.id.edit_data_sex_tv));
        assertEquals("点击设置", text(profile, R.id.edit_data_birthday_tv));

        EditingNameActivity edit = editText(profile, R.id.edit_data_name_layout, "橙子同学");
        // The test checks the stored nickname right after the editor finishes, so the save must
        // reach the server before the editor closes.
        waitFor(edit::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        assertEquals("橙子同学", me.nickname);
        // Robolectric does not hand the editor's result to the profile by itself, so the test
        // delivers RESULT_OK there and waits for the reloaded name.
        shadowOf(profile).receiveResult(new Intent(profile, EditingNameActivity.class), Activity.RESULT_OK, null);
        waitFor(() -> "橙子同学".equals(text(profile, R.id.edit_data_name_tv)));

        click(profile, R.id.edit_data_sex_layout);
        // Row 1 of the sex dialog is shown as 女 and stored as sex 0.
        pick(1);
        assertEquals("女", text(profile, R.id.edit_data_sex_tv));
        waitFor(() -> me.sex == 0);

        click(profile, R.id.edit_data_birthday_layout);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Months are zero-based here: 1990, 2, 5 is 5 March 1990, shown as 1990年3月5日.
        date.updateDate(1990, 2, 5);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("1990年3月5日", text(profile, R.id.edit_data_birthday_tv));
        // The stored birthday is the epoch milliseconds of local midnight on that day, written as
        // a decimal string, so the expected value is computed in the test's time zone rather than
        // written out.
        String day = String.valueOf(new SimpleDateFormat("yyyy-MM-dd").parse("1990-03-05").getTime());
        waitFor(() -> day.equals(me.birthday));

        // A second profile screen loads from the server, proving that the three values were saved
        // and not just shown.
        EditingMineDataActivity again = openProfile();
        assertEquals("橙子同学", text(again, R.id.edit_data_name_tv));
        assertEquals("女", text(again, R.id.edit_data_sex_tv));
        assertEquals("1990年3月5日", text(again, R.id.edit_data_birthday_tv));
    }

    @Test
    public void avatarIsPickedUploadedAndSaved() throws Exception {
        EditingMineDataActivity profile = openProfile();
        click(profile, R.id.edit_head_img_layout);
        // Tapping the avatar row first asks for the camera permission.
        assertEquals(Manifest.permission.CAMERA, shadowOf(profile).getLastRequestedPermission().requestedPermissions[0]);
        // Robolectric never answers a permission request, so the test grants the permissions on
        // the application and calls the result callback itself with a granted result.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        profile.onRequestPermissionsResult(0x201, new String[]{Manifest.permission.CAMERA},
                new int[]{PackageManager.PERMISSION_GRANTED});

        // With permission granted, the screen opens a content picker for a result.
        Intent picker = shadowOf(profile).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        File photo = new File(app.getCacheDir(), "me.jpg");
        // Four known bytes let the test find exactly this file among the uploads.
        Files.write(photo.toPath(), new byte[]{1, 2, 3, 4});
        shadowOf(profile).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // The member's icon becomes a URL only after the upload and the profile update have both
        // finished.
        waitFor(() -> me.icon.startsWith("http"));
        // The last path segment of the icon URL is the key the store filed the bytes under.
        String key = me.icon.substring(me.icon.lastIndexOf('/') + 1);
        assertTrue(Arrays.equals(new byte[]{1, 2, 3, 4}, server.store().uploads.get(key)));
    }

    /** The images of one batch, uploaded in the same instant, each keep their own key. */
    @Test
    public void imagesOfOneBatchAreUploadedUnderTheirOwnKeys() throws Exception {
        List<String> paths = new ArrayList<>();
        // Each file holds one byte equal to its index, so 1.jpg holds 1, and any mix-up between
        // keys shows up as a wrong byte.
        for (int i = 0; i < 3; i++) {
            File image = new File(app.getCacheDir(), i + ".jpg");
            Files.write(image.toPath(), new byte[]{(byte) i});
            paths.add(image.getPath());
        }
        List<List<String>> result = new ArrayList<>();
        // The three files are sent in one call and the listener gets one list of URLs; onFail is
        // empty, so a failure shows only as waitFor timing out.
        QiniuUploader.getInstance().puload(new PhotoUploadListener() {
            @Override
            public void onSuccess(List<String> resultUrls) {
                result.add(resultUrls);
            }

            @Override
            public void onFail(String desc) {
            }
        }, paths);
        waitFor(() -> !result.isEmpty());
        // URLs come back in the order of paths: the URL at i must lead to the file whose byte is
        // i.
        for (int i = 0; i < 3; i++) {
            String url = result.get(0).get(i);
            assertEquals(i, server.store().uploads.get(url.substring(url.lastIndexOf('/') + 1))[0]);
        }
    }

    @Test
    @Config(shadows = HangzhouGeocoder.class)
    public void regionFromLocatedCityOrCountryList() {
        // The screen needs the permission, an enabled GPS provider and a last known location
        // before it can show the located city.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(30.27);
        here.setLongitude(120.15);
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);

        EditingMineDataActivity profile = openProfile();
        click(profile, R.id.edit_data_region_layout);
        // Item 0 of the region dialog leads to the city list that starts with the located city;
        // item 1 leads to the country list.
        pick(0);
        ListView cities = ShadowDialog.getLatestDialog().findViewById(android.R.id.list);
        // The located-city row is filled in after the list appears, so each poll moves the main
        // clock on by 500 ms to let delayed work run.
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return "当前定位：杭州市".equals(cities.getAdapter().getItem(0));
        });
        // Row 5 of the same list holds the plain city name, without the located prefix.
        assertEquals("杭州", cities.getAdapter().getItem(5));
        // Choosing the located row saves the city name without the 当前定位： prefix.
        cities.performItemClick(null, 0, 0);
        idle();
        assertEquals("杭州市", text(profile, R.id.edit_data_region_tv));
        waitFor(() -> "杭州市".equals(me.address));

        click(profile, R.id.edit_data_region_layout);
        pick(1);
        List<String> countries = Arrays.asList(app.getResources().getStringArray(R.array.country_names));
        // This relies on the country dialog listing country_names in array order, so the index of
        // 日本 in the array is also its row.
        pick(countries.indexOf("日本"));
        assertEquals("日本", text(profile, R.id.edit_data_region_tv));
        waitFor(() -> "日本".equals(me.address));
        // Reopening the profile shows the country that was saved on the server.
        assertEquals("日本", text(openProfile(), R.id.edit_data_region_tv));
    }

    /** Empty text is refused for every field; a nickname needs 4 characters; each field has its own limit. */
    @Test
    public void nameAndSignatureInputRules() {
        EditingMineDataActivity profile = openProfile();
        // Three spaces count as empty, so the editor shows a toast and stays open.
        EditingNameActivity edit = editText(profile, R.id.edit_data_name_layout, "   ");
        assertEquals("昵称不能为空！", ShadowToast.getTextOfLatestToast());
        ((EditText) edit.findViewById(R.id.edit_name_detail_et)).setText("橙子");
        click(edit, R.id.bt_submit);
        // Two characters fall below the four a nickname needs.
        assertEquals(edit.getString(R.string.str_nick_name_size_four), ShadowToast.getTextOfLatestToast());
        EditText input = edit.findViewById(R.id.edit_name_detail_et);
        // The string has 22 characters; the input keeps only the first 20, and the counter reads
        // 20/20.
        input.setText("一二三四五六七八九十一二三四五六七八九十多余");
        assertEquals(20, input.length());
        assertEquals("20/20", text(edit, R.id.edit_name_detail_number));
        // 到上限后继续在光标处输入：光标留在末尾，已有的字不被挤掉
        input.getText().insert(input.getSelectionStart(), "末");
        assertEquals("一二三四五六七八九十一二三四五六七八九十", input.getText().toString());
        // None of the refused inputs was saved: the editor is still open and the stored nickname
        // is unchanged.
        assertFalse(edit.isFinishing());
        assertEquals("小橙子", me.nickname);

        // 签名：最多 40 字，短于 4 字也可以保存
        EditingNameActivity sign = editText(profile, R.id.edit_data_autograph_layout, "嗨");
        // The editor started from the signature row takes its title from that row.
        assertEquals("我的个性签名", text(sign, R.id.edit_name_detail_title));
        waitFor(sign::isFinishing);
        assertEquals("嗨", me.signature);
        EditText signInput = sign.findViewById(R.id.edit_name_detail_et);
        // Builds 45 copies of 字, five more than the signature limit, and the input cuts them to
        // 40.
        signInput.setText(new String(new char[45]).replace('\0', '字'));
        assertEquals("40/40", text(sign, R.id.edit_name_detail_number));
    }
}
