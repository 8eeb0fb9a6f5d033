package com.orange.songuo.video.utils.location;

/**
 * Callback for a location request: success gives province, city and coordinates, failure gives a
 * message.
 */
public interface IMyLocation {

    void onLocationSuccess(String province, String city, double lat, double lng); // 定位成功

    void onLocationFail(String errorMessage); // 定位失败
}
