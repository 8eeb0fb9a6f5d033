/*
 * Fills six RecyclerView rows of the comment layout without any comment data: each row gets the
 * same fixed remote image in both avatar views, while its text views keep what the layout itself
 * supplies. The view-all tap goes to the CommentInterface.CommentAll callback with a constant id,
 * and the reply tap shows a new PublishCommentDialog directly through the FragmentManager instead
 * of going through the callback.
 */
package com.orange.songuo.video.liteav.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.orange.songuo.video.R;
import com.orange.songuo.video.comment.PublishCommentDialog;
import com.orange.songuo.video.utils.img.ImgeFactory;

public class CoreplayerCommentNewAdapter extends RecyclerView.Adapter {

    private Context context;
    private CommentInterface.CommentAll commentInterface;
    private FragmentManager manager;

    /**
     * Arguments come in FragmentManager, Context, callback order, unlike the hot adapter; the
     * manager is used only to show the publish dialog.
     */
    public CoreplayerCommentNewAdapter(FragmentManager manager, Context context, CommentInterface.CommentAll toInterface) {
        this.context = context;
        this.commentInterface = toInterface;
        mInflater=LayoutInflater.from(context);
        this.manager=manager;
    }

    private LayoutInflater mInflater;

    /**
     * 填充布局
     */

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Uses the same row layout as the hot adapter, inflated without attaching to the parent.
        View view = mInflater.inflate(R.layout.item_coreplayer_comment, viewGroup,false);
        return new CommentViewHolder(view);
    }

    /**
     * 为正确加载的布局设置内容
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        CommentViewHolder holder= (CommentViewHolder) viewHolder;
        // Both avatar views receive one fixed image address, so every row shows the same pictures.
        ImgeFactory.getInstance().create().showCircleTwoImage(context,"https://b-ssl.duitang.com/uploads/item/201509/20/20150920094655_R53fd.jpeg",R.drawable.text_head,holder.imageViewHeadOne);
        ImgeFactory.getInstance().create().showCircleTwoImage(context,"https://b-ssl.duitang.com/uploads/item/201509/20/20150920094655_R53fd.jpeg",R.drawable.text_head,holder.imageViewHeadOther);

        holder.textViewCheckComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The thread id passed to the host is always the constant "1", whatever row was
                // tapped.
                commentInterface.checkAllComment("1");
            }
        });

        holder.imageViewMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        holder.textViewReComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap creates a fresh dialog with no arguments and shows it under the tag
                // publish_comment.
                new PublishCommentDialog().show(manager,"publish_comment");
            }
        });

    }

    /**
     * 获取数据的数量
     */
    @Override
    public int getItemCount() {
        // The row count is fixed at six and does not depend on any list.
        return 6;
    }

    /**
     * Same view lookups as the hot adapter's holder minus the sub-reply layout; binding uses only
     * the avatars and the more, view-all and reply views.
     */
    class CommentViewHolder extends RecyclerView.ViewHolder{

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

        public CommentViewHolder(@NonNull View view) {
            super(view);
            imageViewHeadOne= (ImageView) view.findViewById(R.id.coreplayer_comment_one_head_img);
            imageViewHeadOther= (ImageView) view.findViewById(R.id.coreplayer_comment_other_head_img);
            imageViewMore= (ImageView) view.findViewById(R.id.coreplayer_comment_more);
            textViewNameOne= (TextView) view.findViewById(R.id.coreplayer_comment_one_name);
            textViewNameOther= (TextView) view.findViewById(R.id.coreplayer_comment_other_name);
            textViewContentOne= (TextView) view.findViewById(R.id.coreplayer_comment_one_content);
            textViewContentOther= (TextView) view.findViewById(R.id.coreplayer_comment_other_content);
            textViewLikeNumber= (TextView) view.findViewById(R.id.coreplayer_comment_one_like);
            textViewCheckComment= (TextView) view.findViewById(R.id.coreplayer_comment_check_comment);
            textViewReComment= (TextView) view.findViewById(R.id.coreplayer_comment_re_comment);
            textViewTime= (TextView) view.findViewById(R.id.coreplayer_comment_time);
        }
    }

}
