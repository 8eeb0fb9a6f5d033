/*
 * Shows a one-button tip dialog. Each call inflates dialog_ugc_tip in the ConfirmDialogStyle
 * theme, fills the title and message views and shows the dialog without keeping a reference to it.
 * The OK button dismisses the dialog first and then passes the click to the optional listener,
 * with the button as the view.
 */
package com.orange.songuo.video.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.orange.songuo.video.R;

public class DialogUtil {
    public static void showDialog(Context context,String title ,String message, View.OnClickListener listener){
        final Dialog dialog = new Dialog(context, R.style.ConfirmDialogStyle);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_ugc_tip, null);
        dialog.setContentView(view);
        TextView tip = dialog.findViewById(R.id.tv_title);
        TextView msg = dialog.findViewById(R.id.tv_msg);
        Button okBtn = dialog.findViewById(R.id.btn_ok);

        tip.setText(title);
        msg.setText(message);

        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
        dialog.show();
    }
}
