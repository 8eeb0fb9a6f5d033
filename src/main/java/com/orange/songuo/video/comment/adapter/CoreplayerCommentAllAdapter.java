/*
 * RecyclerView adapter for the full comment list. Each row inflates item_comment_all, and its
 * views are looked up once in the view holder. Binding fills only the avatar with a circular image
 * from a fixed address, with the text_head drawable as placeholder. The row count is a constant
 * and position is never read, so every row looks the same.
 */
package com.orange.songuo.video.comment.adapter;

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

public class CoreplayerCommentAllAdapter extends RecyclerView.Adapter{
    private LayoutInflater mInflater;
    /**
     * Kept for the image loader, which takes a context on every bind.
     */
    private Context context;

    public CoreplayerCommentAllAdapter(Context context){
        this.context = context;
        mInflater = LayoutInflater.from(context);

    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_comment_all,parent,false);
        return new AllCommentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder creates only AllCommentViewHolder rows.
        AllCommentViewHolder allCommentViewHolder = (AllCommentViewHolder) holder;
        // The same image and placeholder are used whatever the position.
        ImgeFactory.getInstance().create().showCircleTwoImage(context,"https://b-ssl.duitang.com/uploads/item/201509/20/20150920094655_R53fd.jpeg",R.drawable.text_head,allCommentViewHolder.imageViewHead);
    }

    @Override
    public int getItemCount() {
        // The adapter holds no data list, so the count is the constant 18.
        return 18;
    }

    /**
     * Caches a row's views so binding does not search the layout again; onBindViewHolder uses only
     * the head image.
     */
    class AllCommentViewHolder extends RecyclerView.ViewHolder {
        ImageView imageViewHead;
        ImageView imageViewMore;
        TextView textViewName;
        TextView textViewContent;
        TextView textViewTime;
        TextView textViewLike;
        TextView textViewReComment;

        public AllCommentViewHolder(@NonNull View itemView) {
            super(itemView);
            imageViewHead = itemView.findViewById(R.id.comment_all_img_head);
            imageViewMore = itemView.findViewById(R.id.comment_all_more);
            textViewName = itemView.findViewById(R.id.comment_all_name);
            textViewContent = itemView.findViewById(R.id.comment_all_content);
            textViewTime = itemView.findViewById(R.id.all_comment_time);
            textViewLike = itemView.findViewById(R.id.comment_all_like);
            textViewReComment = itemView.findViewById(R.id.all_comment_re_comment);
        }
    }
}
