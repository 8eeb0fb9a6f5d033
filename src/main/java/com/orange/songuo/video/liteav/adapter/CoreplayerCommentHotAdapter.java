/*
 * Shows top-level comments as RecyclerView rows built from a list of CommentBean.RecordsBean, each
 * with the comment and, when present, a preview of one sub reply. Reply, like, unlike and view-all
 * taps are forwarded to the CommentInterface.CommentAll callback, and the more button opens a
 * ReportCommentDialog through the held FragmentManager. The adapter stores the caller's list
 * itself, so it reads and mutates the caller's items, and each like tap refreshes every row
 * afterwards.
 */
package com.orange.songuo.video.liteav.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.orange.songuo.video.R;
import com.orange.songuo.video.comment.ReportCommentDialog;
import com.orange.songuo.video.comment.bean.CommentBean;
import com.orange.songuo.video.utils.DateUtils;
import com.orange.songuo.video.utils.img.ImgeFactory;

import java.util.List;

public class CoreplayerCommentHotAdapter extends RecyclerView.Adapter {

    private Context context;
    private CommentInterface.CommentAll commentInterface;
    /**
     * Shared with the caller: getItemCount and every bind and click read this list, and like taps
     * write to its items.
     */
    private List<CommentBean.RecordsBean> commentBeanList;
    private FragmentManager manager;

    public CoreplayerCommentHotAdapter(Context context, List<CommentBean.RecordsBean> commentBeanList, FragmentManager manager, CommentInterface.CommentAll commentInterface) {
        this.context = context;
        this.commentInterface = commentInterface;
        this.manager=manager;
        this.commentBeanList = commentBeanList;
        mInflater=LayoutInflater.from(context);
    }

    private LayoutInflater mInflater;

    /**
     * 填充布局
     */

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Each row inflates item_coreplayer_comment without attaching it, leaving attachment to
        // RecyclerView.
        View view = mInflater.inflate(R.layout.item_coreplayer_comment, viewGroup,false);
        return new CommentViewHolder(view);
    }

    /**
     * 为正确加载的布局设置内容
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int i) {
        CommentViewHolder holder= (CommentViewHolder) viewHolder;
        ImgeFactory.getInstance().create().showCircleTwoImage(context,commentBeanList.get(i).getMemberIcon(),R.drawable.text_head,holder.imageViewHeadOne);

        holder.textViewNameOne.setText(commentBeanList.get(i).getMemberNickname());

        holder.textViewContentOne.setText(commentBeanList.get(i).getContent());
        holder.textViewLikeNumber.setText(String.valueOf(commentBeanList.get(i).getLikeCount()));
        // gmtCreate must parse as a long, or Long.parseLong throws NumberFormatException while
        // binding.
        holder.textViewTime.setText(DateUtils.getDateToString(Long.parseLong(commentBeanList.get(i).getGmtCreate())));

        // isLike 0 shows icon_like_b and 1 shows icon_like_a; other values keep whatever drawable
        // the recycled view already had.
        if(commentBeanList.get(i).getIsLike()==0){
            holder.textViewLikeNumber.setCompoundDrawablesWithIntrinsicBounds(null,null,ContextCompat.getDrawable(context, R.mipmap.icon_like_b),null);
        }else if(1==commentBeanList.get(i).getIsLike()){
            holder.textViewLikeNumber.setCompoundDrawablesWithIntrinsicBounds(null,null,ContextCompat.getDrawable(context, R.mipmap.icon_like_a),null);
        }

        // Both sub-reply views start visible on every bind, since a recycled holder may have
        // hidden them for an earlier row.
        holder.rlElseComment.setVisibility(View.VISIBLE);
        holder.textViewCheckComment.setVisibility(View.VISIBLE);

        // A non-null getSub fills the preview block with that reply's avatar, name and content.
        if(commentBeanList.get(i).getSub()!=null){
            holder.rlElseComment.setVisibility(View.VISIBLE);
            holder.textViewCheckComment.setVisibility(View.VISIBLE);

            ImgeFactory.getInstance().create().showCircleTwoImage(context,commentBeanList.get(i).getSub().getMemberIcon(),R.drawable.text_head,holder.imageViewHeadOther);
            holder.textViewNameOther.setText(commentBeanList.get(i).getSub().getMemberNickname());
            holder.textViewContentOther.setText(commentBeanList.get(i).getSub().getContent());
        }else {
            // Without a sub reply the preview block and the view-all link are both hidden, so only
            // the top-level comment shows.
            if(holder.rlElseComment.getVisibility()==View.VISIBLE||holder.textViewCheckComment.getVisibility()==View.VISIBLE){
                holder.rlElseComment.setVisibility(View.GONE);
                holder.textViewCheckComment.setVisibility(View.GONE);
            }
        }

        // Listeners capture the bind position i, so each click reads commentBeanList at the index
        // the row had when it was last bound.
        holder.textViewCheckComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Asks the host to open the full thread, using this comment's id as the parent id.
                commentInterface.checkAllComment(String.valueOf(commentBeanList.get(i).getCommentId()));
            }
        });

        holder.imageViewMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the report dialog with first argument 0 and an empty parent id, where the
                // thread adapter passes 1 and the item's parentId.
                ReportCommentDialog.newInstance(0,"",String.valueOf(commentBeanList.get(i).getSourceId()),String.valueOf(commentBeanList.get(i).getMemberId()),String.valueOf(commentBeanList.get(i).getCommentId())).show(manager,"publish_comment");
            }
        });

        holder.textViewReComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A reply here targets the top-level comment itself: its id is the parent and the
                // reply target is empty.
                commentInterface.toPublishComment(String.valueOf(commentBeanList.get(i).getCommentId()),"");
            }
        });

        holder.textViewLikeNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same toggle as the thread list: isLike 0 with 3 likes becomes 1 with 4 and calls
                // toLikeComment; isLike 1 goes back down by one and calls cancelComment.
                if(commentBeanList.get(i).getIsLike()==0){
                    commentBeanList.get(i).setIsLike(1);
                    commentBeanList.get(i).setLikeCount(commentBeanList.get(i).getLikeCount()+1);
                    commentInterface.toLikeComment(String.valueOf(commentBeanList.get(i).getCommentId()));
                }else if(commentBeanList.get(i).getIsLike()==1){
                    commentBeanList.get(i).setIsLike(0);
                    commentBeanList.get(i).setLikeCount(commentBeanList.get(i).getLikeCount()-1);
                    commentInterface.cancelComment(String.valueOf(commentBeanList.get(i).getCommentId()));
                }
                // Rebinds all rows so the changed count and icon appear.
                notifyDataSetChanged();
            }
        });

    }

    /**
     * 获取数据的数量
     */
    @Override
    public int getItemCount() {
        // Row count follows the shared list's current size.
        return commentBeanList.size();
    }

    /**
     * Holds the views of one item_coreplayer_comment row, looked up once when the holder is
     * created; the Other fields belong to the sub-reply preview.
     */
    class CommentViewHolder extends RecyclerView.ViewHolder{

        RelativeLayout rlElseComment;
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
            rlElseComment= (RelativeLayout) view.findViewById(R.id.coreplayer_comment_other_layout);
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
