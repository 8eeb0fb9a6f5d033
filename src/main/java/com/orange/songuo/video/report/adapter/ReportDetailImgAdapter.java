/*
 * Shows the images picked for a report, decoding each stored Uri into a bitmap when its row is
 * bound. A tap on a row's delete icon sends that row's position to the callback. Removing the
 * entry and refreshing the list are left to the receiver of that callback.
 */
package com.orange.songuo.video.report.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.orange.songuo.video.R;
import com.orange.songuo.video.report.Report;
import com.orange.songuo.video.report.bean.ReportDetailImgBean;
import com.orange.songuo.video.utils.BitmapFileSettingUtils;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.SuperViewHolder;

/**
 * @Description : 图片List详情adapter
 */
public class ReportDetailImgAdapter extends SuperAdapter<ReportDetailImgBean> {
    private Report.ReportImgDeleteClickInterface imgDeleteClickInterface;

    private Context context;


    public ReportDetailImgAdapter(Context context, List<ReportDetailImgBean> items, int layoutResId, Report.ReportImgDeleteClickInterface imgDeleteClickInterface) {
        super(context, items, layoutResId);
        this.imgDeleteClickInterface = imgDeleteClickInterface;
        this.context = context;

    }


    @Override
    public void onBind(SuperViewHolder holder, final int viewType, final int layoutPosition, final ReportDetailImgBean item) {
        ImageView imageView = (ImageView) holder.findViewById(R.id.report_item_image_view);
        final ImageView deleteImageView = (ImageView) holder.findViewById(R.id.report_item_image_view_delete);
        // The bitmap is decoded again on every bind; nothing here caches it.
        imageView.setImageBitmap(BitmapFileSettingUtils.getBitmapFromUri(context, item.imgPath));
        deleteImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the position captured when this row was bound, not the bean, so the
                // receiver finds the item by index.
                imgDeleteClickInterface.deleteOnClick(layoutPosition);
            }
        });

    }


}
