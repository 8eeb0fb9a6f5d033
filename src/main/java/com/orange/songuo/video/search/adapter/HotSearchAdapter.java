/*
 * Binds hot search records as ranked rows showing rank, title and content. Tapping a row opens
 * SearchResultsActivity and searches for that row's title.
 */
package com.orange.songuo.video.search.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.orange.songuo.video.R;
import com.orange.songuo.video.search.SearchResultsActivity;
import com.orange.songuo.video.search.bean.HotSearchBean;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.SuperViewHolder;

public class HotSearchAdapter extends SuperAdapter<HotSearchBean.RecordsBean> {
    /**
     * Kept for colour lookups and for starting the results screen from a click.
     */
    private Context context;
    public HotSearchAdapter(Context context, List<HotSearchBean.RecordsBean> items, int layoutResId) {
        super(context, items, layoutResId);
        this.context=context;
    }
    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, HotSearchBean.RecordsBean item) {
        TextView hotSearchItemNumber=holder.findViewById(R.id.hot_search_item_number);
        // Rank is 1-based: layoutPosition 0 shows "1".
        hotSearchItemNumber.setText(String.valueOf(layoutPosition+1));
        holder.setText(R.id.hot_search_item_title,item.getTitle());
        holder.setText(R.id.hot_search_item_content,item.getContent());
        // Positions 0 to 2, shown as ranks 1 to 3, get colorPrimaryDark; every later rank gets
        // login_get_code.
        if(layoutPosition<3){
            hotSearchItemNumber.setTextColor(ContextCompat.getColor(context,R.color.colorPrimaryDark));
        }else{
            hotSearchItemNumber.setTextColor(ContextCompat.getColor(context,R.color.login_get_code));
        }
        holder.setOnClickListener(R.id.hot_search_item_layout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The title, not the content, becomes the search term.
                SearchResultsActivity.start(context,item.getTitle());
            }
        });
    }
}
