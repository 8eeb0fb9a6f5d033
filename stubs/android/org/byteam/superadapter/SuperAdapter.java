/*
 * Stand-in for the superadapter library's SuperAdapter (not served): a RecyclerView adapter over
 * the caller's list (kept by reference) and one row layout.
 */
package org.byteam.superadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class SuperAdapter<T> extends RecyclerView.Adapter<SuperViewHolder> {
    private final Context context;
    private final List<T> items;
    private final int layoutResId;
    private OnItemClickListener onItemClickListener;

    public SuperAdapter(Context context, List<T> items, int layoutResId) {
        this.context = context;
        this.items = items;
        this.layoutResId = layoutResId;
    }

    /** Fills one row; layoutPosition is the row's adapter position. */
    public abstract void onBind(SuperViewHolder holder, int viewType, int layoutPosition, T item);

    /** The listener is read when a row is tapped, so it may be set at any time. */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /** Removes one row; the rows after it are bound again with their new positions. */
    public void remove(int position) {
        items.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, items.size() - position);
    }

    @NonNull
    @Override
    public SuperViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(layoutResId, parent, false);
        final SuperViewHolder holder = new SuperViewHolder(itemView);
        itemView.setOnClickListener(v -> {
            int position = holder.getAdapterPosition();
            if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                onItemClickListener.onItemClick(v, holder.getItemViewType(), position);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull SuperViewHolder holder, int position) {
        onBind(holder, getItemViewType(position), position, items.get(position));
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }
}
