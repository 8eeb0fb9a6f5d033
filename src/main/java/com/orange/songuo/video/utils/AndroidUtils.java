/*
 * Static helpers that read app and device facts (version code and name, an app-named storage path,
 * the secure Android ID, the model, the first IPv4 address), convert strings to and from Base64,
 * and format a millisecond duration. The methods share no state. The path and app name both read
 * the app_name string through the App singleton, so App must be initialized first. Failures in the
 * version lookups and the IP scan are swallowed, and the caller gets 0 or an empty string instead
 * of an exception.
 */
package com.orange.songuo.video.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.util.Base64;

import com.orange.songuo.video.App;
import com.orange.songuo.video.R;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;

public class AndroidUtils {


    private AndroidUtils() { }

    /**
     * 获取本地软件版本号
     */
    public static int getLocalVersion(Context ctx) {
        // Stays 0 when the package lookup throws NameNotFoundException.
        int localVersion = 0;
        try {
            PackageInfo packageInfo = ctx.getApplicationContext()
                    .getPackageManager()
                    .getPackageInfo(ctx.getPackageName(), 0);
            localVersion = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return localVersion;
    }

    public static String getAppPath() {
        String sdcardPath = Environment.getExternalStorageDirectory().toString();
        // Joins the external storage root and a folder named after app_name; nothing is created on
        // disk.
        return sdcardPath + File.separator + App.getInstance().getString(R.string.app_name);
    }

    public static String decodeBase64(String value) throws UnsupportedEncodingException, IllegalArgumentException {
        // Whitespace around the input is trimmed first; malformed Base64 makes decode throw
        // IllegalArgumentException, which reaches the caller.
        byte[] decode = Base64.decode(value.trim(), Base64.NO_WRAP);
        return new String(decode, "UTF-8");
    }

    public static String encodeBase64(String value) {
        // The bytes come from the platform default charset, while decodeBase64 reads UTF-8;
        // NO_WRAP keeps line breaks out of the output.
        byte[] encode = Base64.encode(value.getBytes(), Base64.NO_WRAP);
        return new String(encode);
    }

    public static String getAppName() {
        String appName = App.getInstance().getString(R.string.app_name);
        return appName;
    }

    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getDeviceName(Context context) {
        // The context argument is ignored; only Build.MODEL is returned.
        return Build.MODEL;
    }

    public static String getVersion(Context context) {
        String versionNum = "";
        try {
            versionNum = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionNum;
    }

    /**
     * 获取手机ip
     */
    public static String getPhoneIp() {
        try {
            // Returns the first non-loopback IPv4 address in interface enumeration order and skips
            // IPv6; an exception or no match falls through to the empty string.
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (inetAddress != null && !inetAddress.isLoopbackAddress() && inetAddress instanceof Inet4Address) {
                        return inetAddress.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
        }
        return "";
    }

    public static String formaToTime(Long time) {
        long day = time / (1000 * 3600 * 24);
        long hour = (time - day * (1000 * 3600 * 24)) / (1000 * 3600);
        long minute = (time - day * (1000 * 3600 * 24) - hour * (1000 * 3600)) / (1000 * 60);
        long second = (time - day * (1000 * 3600 * 24) - hour * (1000 * 3600) - minute * (1000 * 60)) / 1000;
        long millisecond = time - day * (1000 * 3600 * 24) - hour * (1000 * 3600) - minute * (1000 * 60) - second * 1000;
        String dayS = day < 10 ? ("0" + day) : "" + day;
        String hourS = hour < 10 ? ("0" + hour) : "" + hour;
        String minuteS = minute < 10 ? ("0" + minute) : "" + minute;
        String secondS = second < 10 ? ("0" + second) : "" + second;
        String millisecondS = millisecond < 10 ? ("0" + millisecond) : "" + millisecond;
        String millisecondSS = millisecond < 100 ? ("0" + millisecondS) : "" + millisecondS;
        // Only minutes and seconds are returned, each padded to two digits. For example, 65000 ms
        // gives "01:05", and 3725000 ms (1 h 2 min 5 s) gives "02:05" because the hour is dropped.
        return minuteS + ":" + secondS;
    }
}
