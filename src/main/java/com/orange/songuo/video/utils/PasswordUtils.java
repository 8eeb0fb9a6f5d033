/*
 * Links a CheckBox to a password EditText, so checking the box shows the typed text and unchecking
 * it masks the text again.
 */
package com.orange.songuo.video.utils;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

public class PasswordUtils {
    public static void setPasswordShow(CheckBox cb_show_password, EditText mEt) {
        //开启眼睛监听状态
        cb_show_password.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only changes of the box are handled here; the field keeps its current masking
                // until the first toggle.
                if (isChecked) {
                    mEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    mEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
            }
        });
    }
}
