/*
 * Stand-in for the CityPicker library's LocatedCity (com.zaaach:citypicker, not served): the city
 * the device was located in, shown first in the picker.
 */
package com.zaaach.citypicker.model;

public class LocatedCity extends City {
    public LocatedCity(String name, String province, String code) {
        super(name, province, code);
    }
}
