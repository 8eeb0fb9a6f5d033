package com.orange.songuo.video.utils.location;

/**
 * Callback for a location request: success gives city, address and coordinates, failure gives a
 * message.
 */
public interface IMyLocation {

    void onLocationSuccess(String city, String address, double lat, double lng); // 定位成功

    void onLocationFail(String errorMessage); // 定位失败
}
