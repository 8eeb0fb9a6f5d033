/*
 * Callback that receives the Country the user tapped in CountryPicker.
 */
package com.orange.songuo.video.utils.countrypicker;

/**
 * 选中一个国家/地区时回调
 */
public interface OnPick {

    void onPick(Country country);
}
