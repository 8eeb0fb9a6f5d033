/*
 * Holds the display name of one country or region picked in the picker.
 */
package com.orange.songuo.video.utils.countrypicker;

/**
 * 国家/地区
 */
public class Country {

    public String name;

    public Country(String name) {
        this.name = name;
    }
}
