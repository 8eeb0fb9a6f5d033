/*
 * Binds each comment of a thread into a row of the all-comments list: avatar, name with an
 * optional reply target, text, like count and time. Taps on a row become calls on the
 * CommentInterface.CommentAll callback, except the more button, which shows a ReportCommentDialog
 * through the supplied FragmentManager. Like taps change the bound item in place and then refresh
 * the whole list, so the count and icon come from the updated item.
 */
package com.orange.songuo.video.liteav.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import com.orange.songuo.video.R;
import com.orange.songuo.video.comment.ReportCommentDialog;
import com.orange.songuo.video.comment.bean.CommentThisBean;
import com.orange.songuo.video.utils.DateUtils;
import com.orange.songuo.video.utils.img.ImgeFactory;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.SuperViewHolder;

public class CoreplayerCommentAllAdapter extends SuperAdapter<CommentThisBean.RecordsBean> {

    private LayoutInflater mInflater;
    private Context context;
    private CommentInterface.CommentAll commentAllInterFace;
    private FragmentManager manager;

    /**
     * layoutResId is the row layout SuperAdapter inflates for every item; the FragmentManager is
     * kept only to show the report dialog.
     */
    public CoreplayerCommentAllAdapter(Context context, List<CommentThisBean.RecordsBean> items, int layoutResId, FragmentManager fragmentManager, CommentInterface.CommentAll commentAllInterFace) {
        super(context, items, layoutResId);
        this.context=context;
        mInflater=LayoutInflater.from(context);
        this.commentAllInterFace=commentAllInterFace;
        this.manager=fragmentManager;
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, final int layoutPosition, final CommentThisBean.RecordsBean item) {

        ImgeFactory.getInstance().create().showCircleTwoImage(context,item.getMemberIcon(),R.drawable.text_head,((ImageView) (holder.findViewById(R.id.comment_all_img_head))));

        // An empty reply nickname marks a comment on the thread itself; otherwise the row reads as
        // the author replying to that nickname.
        if(item.getReplyCommentNickname().equals("")){
            holder.setText(R.id.comment_all_name,item.getMemberNickname());
        }else {
            holder.setText(R.id.comment_all_name,item.getMemberNickname()
                    +" 回复 "+
                    item.getReplyCommentNickname());
        }

        holder.setText(R.id.comment_all_content,item.getContent());
        holder.setText(R.id.comment_all_like,String.valueOf(item.getLikeCount()));
        // gmtCreate is a string that must parse as a long, or Long.parseLong throws
        // NumberFormatException during binding.
        holder.setText(R.id.all_comment_time, DateUtils.getDateToString(Long.parseLong(item.getGmtCreate())));

        TextView textViewLike=((TextView)(holder.findViewById(R.id.comment_all_like)));

        // isLike 0 shows icon_like_b and 1 shows icon_like_a; any other value leaves the drawable
        // already on the view.
        if(item.getIsLike()==0){
            textViewLike.setCompoundDrawablesWithIntrinsicBounds(null,null,ContextCompat.getDrawable(context, R.mipmap.icon_like_b),null);
        }else if(1==item.getIsLike()){
            textViewLike.setCompoundDrawablesWithIntrinsicBounds(null,null,ContextCompat.getDrawable(context, R.mipmap.icon_like_a),null);
        }

        holder.setOnClickListener(R.id.comment_all_more, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ReportCommentDialog.newInstance(1,String.valueOf(item.getParentId()),item.getSourceId(),String.valueOf(item.getMemberId()),String.valueOf(item.getCommentId())).show(manager,"report_comment");
            }
        });

        holder.setOnClickListener(R.id.comment_all_like, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The like toggle updates the item before calling the host: a row at isLike 0 with
                // 5 likes becomes isLike 1 with 6 and calls toLikeComment, while a second tap goes
                // back to 5 through cancelComment.
                if(item.getIsLike()==0){
                    item.setIsLike(1);
                    item.setLikeCount(item.getLikeCount()+1);
                    commentAllInterFace.toLikeComment(String.valueOf(item.getCommentId()));
                }else if(item.getIsLike()==1){
                    item.setIsLike(0);
                    item.setLikeCount(item.getLikeCount()-1);
                    commentAllInterFace.cancelComment(String.valueOf(item.getCommentId()));
                }
                // Rebinding every row makes the count text and icon reflect the changed item.
                notifyDataSetChanged();
            }
        });

        holder.setOnClickListener(R.id.all_comment_re_comment, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row at position 0 is treated as the thread's head, so a reply names its own
                // commentId as parent and no reply target; other rows reply under their parentId
                // and pass their own commentId as the target.
                if(layoutPosition==0){
                    commentAllInterFace.toPublishComment(String.valueOf(item.getCommentId()),"");
                }else {
                    commentAllInterFace.toPublishComment(String.valueOf(item.getParentId()),String.valueOf(item.getCommentId()));
                }
            }
        });

    }
}
