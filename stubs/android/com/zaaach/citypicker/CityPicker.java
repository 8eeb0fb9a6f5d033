/*
 * Stand-in for the CityPicker library's entry point (com.zaaach:citypicker, not served): builds
 * and shows the city list dialog, and hands a finished location to the dialog that is showing.
 */
package com.zaaach.citypicker;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.zaaach.citypicker.adapter.OnPickListener;
import com.zaaach.citypicker.model.HotCity;
import com.zaaach.citypicker.model.LocatedCity;

import java.util.List;

public class CityPicker {
    static final String TAG = "CityPicker";

    private final FragmentManager fragmentManager;
    private boolean enableAnim;
    private int animStyle;
    private LocatedCity locatedCity;
    private List<HotCity> hotCities;
    private OnPickListener onPickListener;

    private CityPicker(FragmentActivity activity) {
        this.fragmentManager = activity.getSupportFragmentManager();
    }

    public static CityPicker from(FragmentActivity activity) {
        return new CityPicker(activity);
    }

    public CityPicker enableAnimation(boolean enable) {
        this.enableAnim = enable;
        return this;
    }

    public CityPicker setAnimationStyle(int style) {
        this.animStyle = style;
        return this;
    }

    /** null: the picker asks its listener to locate (onLocate) when it opens. */
    public CityPicker setLocatedCity(LocatedCity city) {
        this.locatedCity = city;
        return this;
    }

    public CityPicker setHotCities(List<HotCity> cities) {
        this.hotCities = cities;
        return this;
    }

    public CityPicker setOnPickListener(OnPickListener listener) {
        this.onPickListener = listener;
        return this;
    }

    public void show() {
        Fragment old = fragmentManager.findFragmentByTag(TAG);
        if (old != null) {
            fragmentManager.beginTransaction().remove(old).commitNow();
        }
        CityPickerDialogFragment dialog = new CityPickerDialogFragment();
        dialog.setUp(enableAnim ? animStyle : 0, locatedCity, hotCities, onPickListener);
        dialog.show(fragmentManager, TAG);
    }

    /** Shows the located city in the open picker; state 132 is success, anything else failure. */
    public void locateComplete(LocatedCity city, int state) {
        Fragment dialog = fragmentManager.findFragmentByTag(TAG);
        if (dialog instanceof CityPickerDialogFragment) {
            ((CityPickerDialogFragment) dialog).locationChanged(city, state);
        }
    }
}
