/*
 * RecyclerView adapter for the hot comment list, whose rows use item_coreplayer_comment with two
 * comment blocks, each with its own avatar. Binding loads both avatars from one fixed address with
 * the text_head placeholder. It also wires the row's check-comment text to the CommentAll callback
 * given at construction. The row count is a constant and position is not read.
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
import com.orange.songuo.video.liteav.adapter.CommentInterface;
import com.orange.songuo.video.utils.img.ImgeFactory;

public class CoreplayerCommentHotAdapter extends RecyclerView.Adapter {
    private LayoutInflater mInflater;
    private Context context;
    /**
     * Callback shared by every row; it receives the tap on a row's check-comment text.
     */
    private CommentInterface.CommentAll commentInterface;

    public CoreplayerCommentHotAdapter(Context context,CommentInterface.CommentAll commentInterface){
        this.context = context;
        this.commentInterface = commentInterface;
        mInflater = LayoutInflater.from(context);

    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_coreplayer_comment,parent,false);
        return  new CommentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder creates only CommentViewHolder rows.
        CommentViewHolder commentViewHolder = (CommentViewHolder) holder;
        // Both avatars get the same image through separate loader calls, each showing text_head as
        // its placeholder.
        ImgeFactory.getInstance().create().showCircleTwoImage(context,"https://b-ssl.duitang.com/uploads/item/201509/20/20150920094655_R53fd.jpeg",R.drawable.text_head,commentViewHolder.imageViewHeadOne);
        ImgeFactory.getInstance().create().showCircleTwoImage(context,"https://b-ssl.duitang.com/uploads/item/201509/20/20150920094655_R53fd.jpeg",R.drawable.text_head,commentViewHolder.imageViewHeadOther);
        // A new listener is set on each bind and replaces the one left on a recycled holder, so
        // listeners never pile up.
        commentViewHolder.textViewCheckComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the fixed string "1" for every row, whatever its position.
                commentInterface.checkAllComment("1");
            }
        });
    }

    @Override
    public int getItemCount() {
        // Six rows always, since the adapter has no data list to size from.
        return 6;
    }

    /**
     * Holds the views of both comment blocks, found once per row; binding uses only the two head
     * images and the check-comment text.
     */
    class CommentViewHolder extends RecyclerView.ViewHolder {
        ImageView imageViewHeadOne;
        ImageView imageViewHeadOther;
        ImageView imageViewMore;
        TextView textViewNameOne;
        TextView textViewNameOther;
        TextView textViewContentOne;
        TextView textViewContentOther;
        TextView textViewLikeNumber;
        TextView textViewCheckComment;
        TextView textViewReComment;
        TextView textViewTime;

        public CommentViewHolder(@NonNull View itemView) {
            super(itemView);
            imageViewHeadOne = itemView.findViewById(R.id.coreplayer_comment_one_head_img);
            imageViewHeadOther = itemView.findViewById(R.id.coreplayer_comment_other_head_img);
            imageViewMore = itemView.findViewById(R.id.coreplayer_comment_more);
            textViewNameOne = itemView.findViewById(R.id.coreplayer_comment_one_name);
            textViewNameOther = itemView.findViewById(R.id.coreplayer_comment_other_name);
            textViewContentOne = itemView.findViewById(R.id.coreplayer_comment_one_content);
            textViewContentOther = itemView.findViewById(R.id.coreplayer_comment_other_content);
            textViewLikeNumber = itemView.findViewById(R.id.coreplayer_comment_one_like);
            textViewCheckComment = itemView.findViewById(R.id.coreplayer_comment_check_comment);
            textViewReComment = itemView.findViewById(R.id.coreplayer_comment_re_comment);
            textViewTime = itemView.findViewById(R.id.coreplayer_comment_time);
        }
    }
}
