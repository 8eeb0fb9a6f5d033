/*
 * Stand-in for the CityPicker library's City model (com.zaaach:citypicker, not served): a city
 * shown by its name (province and code are taken and not kept).
 */
package com.zaaach.citypicker.model;

public class City {
    private final String name;

    public City(String name, String province, String code) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
