/*
 * Stand-in for the CityPicker library's pick listener (com.zaaach:citypicker, not served).
 */
package com.zaaach.citypicker.adapter;

import com.zaaach.citypicker.model.City;

public interface OnPickListener {
    /** A city was chosen; position is its row in the picker (0 = the located city). */
    void onPick(int position, City data);

    /** The picker needs the device's city; answer with CityPicker.locateComplete. */
    void onLocate();

    void onCancel();
}
