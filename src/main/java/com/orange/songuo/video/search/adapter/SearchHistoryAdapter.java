/*
 * Binds search history strings as rows. The delete control on a row reports its position to
 * SerachHistoryInterface, and row clicks go to the OnItemClickListener passed in.
 */
package com.orange.songuo.video.search.adapter;

import android.content.Context;
import android.view.View;

import com.orange.songuo.video.R;
import com.orange.songuo.video.search.SerachHistoryInterface;

import java.util.List;

import org.byteam.superadapter.OnItemClickListener;
import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.SuperViewHolder;

public class SearchHistoryAdapter extends SuperAdapter<String> {
    private SerachHistoryInterface clickDeleteListener;
    private OnItemClickListener itemClickListener;
    private Context context;

    public SearchHistoryAdapter(Context context, List<String> items, int layoutResId, SerachHistoryInterface clickDeleteListener, OnItemClickListener itemClickListener) {
        super(context, items, layoutResId);
        this.context = context;
        this.clickDeleteListener = clickDeleteListener;
        this.itemClickListener=itemClickListener;
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, String item) {
        holder.setText(R.id.search_history_date_item, item);
        holder.setOnClickListener(R.id.search_history_delete_item, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the position the row had when it was bound.
                clickDeleteListener.deleteItem(layoutPosition);
            }
        });
        // Registers the adapter-wide item click listener; each bind sets the same listener again.
        setOnItemClickListener(itemClickListener);
    }
}
