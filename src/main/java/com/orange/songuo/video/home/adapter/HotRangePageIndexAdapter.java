/*
 * Draws page-indicator dots from a list of booleans. A true entry shows the selected image and a
 * false entry shows the normal one, so the caller marks the current page by setting one entry true
 * and notifying the adapter.
 */
package com.orange.songuo.video.home.adapter;

import android.content.Context;

import com.orange.songuo.video.R;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.SuperViewHolder;

public class HotRangePageIndexAdapter extends SuperAdapter<Boolean> {

    public HotRangePageIndexAdapter(Context context, List<Boolean> items, int layoutId) {
        super(context, items, layoutId);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, Boolean item) {
        // The flag is unboxed, so a null entry throws NullPointerException.
        if (item) {
            holder.setImageResource(R.id.home_page_index_view, R.mipmap.pagecontrol_select);
        } else {
            holder.setImageResource(R.id.home_page_index_view, R.mipmap.pagecontrol_normal);
        }
    }
}
