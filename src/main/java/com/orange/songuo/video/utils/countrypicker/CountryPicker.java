/*
 * A dialog fragment that lists names from a string array resource. A tap wraps the chosen name in
 * a Country, passes it to the callback given to newInstance, and closes the dialog.
 */
package com.orange.songuo.video.utils.countrypicker;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.orange.songuo.video.R;

/**
 * 国家/地区选择对话框，列表来自 R.array.country_names；选中后回调 onPick 并关闭
 */
public class CountryPicker extends DialogFragment {

    /**
     * The callback is kept only in this field and not in the arguments. If the system recreates
     * the fragment, the field is null, and a tap only closes the dialog.
     */
    private OnPick onPick;

    public static CountryPicker newInstance(@Nullable Bundle args, OnPick onPick) {
        CountryPicker picker = new CountryPicker();
        picker.setArguments(args);
        picker.onPick = onPick;
        return picker;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // which is the tapped row's index into this same array, so the name and the row always
        // match.
        final String[] names = getResources().getStringArray(R.array.country_names);
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.country_picker_title)
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (onPick != null) {
                            onPick.onPick(new Country(names[which]));
                        }
                        dismiss();
                    }
                })
                .create();
    }
}
