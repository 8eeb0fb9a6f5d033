/*
 * Stand-in for the CityPicker library's dialog (com.zaaach:citypicker, not served): a list of the
 * located city followed by the given hot cities. A tap on a city picks it and closes the list; a
 * tap on the located row while locating failed locates again.
 */
package com.zaaach.citypicker;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.zaaach.citypicker.adapter.OnPickListener;
import com.zaaach.citypicker.model.City;
import com.zaaach.citypicker.model.HotCity;
import com.zaaach.citypicker.model.LocatedCity;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the library's picker, which also has a search box, a letter index and a list of all
 * cities, this dialog is a plain AlertDialog list with no search or index.
 */
public class CityPickerDialogFragment extends DialogFragment {
    static final int LOCATING = 123;
    static final int SUCCESS = 132;
    static final int FAILURE = 321;

    private int animStyle;
    private LocatedCity locatedCity;
    private int locateState;
    private final List<City> cities = new ArrayList<>();
    private OnPickListener listener;
    private ArrayAdapter<String> adapter;

    void setUp(int animStyle, LocatedCity located, List<HotCity> hotCities, OnPickListener listener) {
        this.animStyle = animStyle;
        this.locatedCity = located;
        this.locateState = located == null ? LOCATING : SUCCESS;
        if (hotCities != null) cities.addAll(hotCities);
        this.listener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        adapter = new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1, new ArrayList<>());
        ListView list = new ListView(requireContext());
        list.setId(android.R.id.list);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onRow(position);
            }
        });
        refresh();
        Dialog dialog = new AlertDialog.Builder(requireContext()).setTitle("选择城市").setView(list).create();
        if (animStyle != 0 && dialog.getWindow() != null) {
            dialog.getWindow().setWindowAnimations(animStyle);
        }
        if (locateState == LOCATING && listener != null) {
            listener.onLocate();
        }
        return dialog;
    }

    private void onRow(int position) {
        if (position == 0) {
            if (locateState == SUCCESS) {
                pick(0, locatedCity);
            } else if (locateState == FAILURE && listener != null) {
                locateState = LOCATING;
                refresh();
                listener.onLocate();
            }
        } else {
            pick(position, cities.get(position - 1));
        }
    }

    private void pick(int position, City city) {
        dismiss();
        if (listener != null) listener.onPick(position, city);
    }

    void locationChanged(LocatedCity city, int state) {
        locatedCity = city;
        locateState = state == SUCCESS && city != null ? SUCCESS : FAILURE;
        refresh();
    }

    private void refresh() {
        if (adapter == null) return;
        List<String> rows = new ArrayList<>();
        rows.add(locateState == SUCCESS ? "当前定位：" + locatedCity.getName()
                : locateState == LOCATING ? "正在定位…" : "定位失败，点击重试");
        for (City city : cities) rows.add(city.getName());
        adapter.clear();
        adapter.addAll(rows);
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        if (listener != null) listener.onCancel();
    }
}
