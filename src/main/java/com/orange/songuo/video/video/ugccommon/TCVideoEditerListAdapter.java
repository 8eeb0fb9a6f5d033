/*
 * A RecyclerView adapter for a grid of device videos. addAll replaces the list. Each bound row
 * shows a cover loaded from the video file, its formatted duration and a selection mark. A tap
 * toggles the selected flag on the TCVideoFileInfo itself, clearing all other items first in
 * single-pick mode, and getSingleSelected scans those same objects.
 */
package com.orange.songuo.video.video.ugccommon;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.orange.songuo.video.R;
import com.orange.songuo.video.utils.img.ImgeFactory;

import java.util.ArrayList;

/**
 * 视频网格：封面和时长，点按选中；单选时选中一个会取消其他的
 */
public class TCVideoEditerListAdapter extends RecyclerView.Adapter<TCVideoEditerListAdapter.ViewHolder> {
    private final Context mContext;
    private final ArrayList<TCVideoFileInfo> mData = new ArrayList<>();
    /**
     * false until setMultiplePick is called, so the adapter starts in single-pick mode.
     */
    private boolean mMultiplePick;

    public TCVideoEditerListAdapter(Context context) {
        mContext = context;
    }

    public void setMultiplePick(boolean multiplePick) {
        mMultiplePick = multiplePick;
    }

    /**
     * 换成这份列表
     */
    public void addAll(ArrayList<TCVideoFileInfo> list) {
        // Keeps references to the caller's objects, so selection changes made here are visible on
        // the caller's TCVideoFileInfo instances.
        mData.clear();
        mData.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * 选中的第一个，没有选中时为 null
     */
    public TCVideoFileInfo getSingleSelected() {
        // In multiple-pick mode this returns only the first selected item in list order.
        for (TCVideoFileInfo info : mData) {
            if (info.isSelected()) {
                return info;
            }
        }
        return null;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_video_editer, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        TCVideoFileInfo info = mData.get(position);
        // A radius of 0 means square corners; text_head serves as both the placeholder and the
        // error image.
        ImgeFactory.getInstance().create().showCircleFileImage(mContext, info.getFilePath(), R.drawable.text_head, holder.thumb, 0);
        holder.duration.setText(TCVideoEditUtil.duration(info.getDuration()));
        holder.selected.setVisibility(info.isSelected() ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(v -> {
            // The new state is taken before the others are cleared, so tapping the selected item
            // in single mode leaves nothing selected: with A selected, tapping A gives
            // select=false, clears everything, and A stays unselected.
            boolean select = !info.isSelected();
            if (!mMultiplePick) {
                for (TCVideoFileInfo other : mData) {
                    other.setSelected(false);
                }
            }
            info.setSelected(select);
            // A full refresh is needed because clearing the others can change any row.
            notifyDataSetChanged();
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView thumb;
        final TextView duration;
        final View selected;

        ViewHolder(View itemView) {
            super(itemView);
            thumb = itemView.findViewById(R.id.video_edit_item_thumb);
            duration = itemView.findViewById(R.id.video_edit_item_duration);
            selected = itemView.findViewById(R.id.video_edit_item_selected);
        }
    }
}
