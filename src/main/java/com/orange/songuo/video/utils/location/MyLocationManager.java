/*
 * Finds the device's province and city. beginLocatioon checks the fine-location permission, picks
 * GPS or else the network provider, and uses the last known fix or asks for a single update on the
 * main looper. resolve then reverse-geocodes on a new thread and posts the outcome to IMyLocation
 * through a main-thread Handler. Failures call onLocationFail with a message instead of throwing.
 */
package com.orange.songuo.video.utils.location;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import androidx.core.content.ContextCompat;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

/**
 * 定位：用系统 LocationManager 取得位置，再由 Geocoder 解析出省和市。结果在主线程回调
 */
public class MyLocationManager {

    private final Context mContext;
    private final LocationManager mLocationManager;
    /**
     * Geocoding outcomes are posted through this handler, so the success callback always runs on
     * the main thread.
     */
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    public MyLocationManager(Context context) {
        // The application context lets this object outlive the caller's activity.
        this.mContext = context.getApplicationContext();
        this.mLocationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
    }

    public static boolean isGpsEnabled(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Only the GPS provider counts here; a device with network location alone reports false.
        return manager != null && manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /**
     * 打开系统的定位设置
     */
    public static void openGpsSettings(Activity activity) {
        activity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
    }

    /**
     * 先用最近一次的位置，没有时请求一次定位
     */
    @SuppressLint("MissingPermission")
    public void beginLocatioon(final IMyLocation listener) {
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            // Permission and provider failures are reported right away on the calling thread.
            listener.onLocationFail("没有定位权限");
            return;
        }
        String provider = null;
        // GPS is preferred when both providers are enabled.
        if (mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            provider = LocationManager.GPS_PROVIDER;
        } else if (mLocationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            provider = LocationManager.NETWORK_PROVIDER;
        }
        if (provider == null) {
            listener.onLocationFail("定位服务未开启");
            return;
        }
        // A cached fix is used as it is, whatever its age, and no new request is made.
        Location last = mLocationManager.getLastKnownLocation(provider);
        if (last != null) {
            resolve(last, listener);
            return;
        }
        // Asks for one fix only. If the provider is turned off first, onProviderDisabled reports a
        // failure; if no fix ever arrives, the listener is never called.
        mLocationManager.requestSingleUpdate(provider, new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                resolve(location, listener);
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
            }

            @Override
            public void onProviderEnabled(String provider) {
            }

            @Override
            public void onProviderDisabled(String provider) {
                listener.onLocationFail("定位服务未开启");
            }
        }, Looper.getMainLooper());
    }

    /**
     * Geocoder 可能要联网，放在子线程里解析
     */
    private void resolve(final Location location, final IMyLocation listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<Address> addresses = null;
                try {
                    // Locale.CHINA asks for place names in Chinese, and maxResults 1 keeps only
                    // the best match. A failed lookup (IOException) or out-of-range coordinates
                    // (IllegalArgumentException) leaves addresses null.
                    addresses = new Geocoder(mContext, Locale.CHINA)
                            .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                } catch (IOException | IllegalArgumentException e) {
                    e.printStackTrace();
                }
                // A null or empty result becomes null and is reported as a failure below.
                final Address address = addresses == null || addresses.isEmpty() ? null : addresses.get(0);
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A city (locality) is required; the province (admin area) can be null and
                        // is passed through as it is.
                        if (address == null || address.getLocality() == null) {
                            listener.onLocationFail("无法确定所在城市");
                        } else {
                            listener.onLocationSuccess(address.getAdminArea(), address.getLocality(),
                                    location.getLatitude(), location.getLongitude());
                        }
                    }
                });
            }
        }).start();
    }
}
