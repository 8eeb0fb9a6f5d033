/*
 * Shows the unpublished-video records in a RecyclerView. It reuses the released-video row layout
 * and its view ids, so both lists look alike. Each row shows the title, the like, comment and
 * share counts, and a cover image. The more button reports the position and the record to
 * PersonalVideoMoreClickInterface, and a tap on the row reports only the position. The constructor
 * takes the context before the list, the reverse of the released adapter, and the list is kept by
 * reference.
 */
package com.orange.songuo.video.personal.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.orange.songuo.video.R;
import com.orange.songuo.video.bean.VideoListBean;
import com.orange.songuo.video.personal.PersonalVideoMoreClickInterface;
import com.orange.songuo.video.utils.img.ImgeFactory;

import java.util.List;

public class PersonalVideoUnpublishedAdapter extends RecyclerView.Adapter {

    private PersonalVideoMoreClickInterface personalVideoMoreClickInterface;
    /**
     * Read on every bind and count; changes show only after the caller notifies the adapter, and a
     * null list throws in getItemCount.
     */
    private List<VideoListBean.RecordsBean> videoListDate;
    private Context context ;
    private LayoutInflater mInflater ;

    public PersonalVideoUnpublishedAdapter(PersonalVideoMoreClickInterface personalVideoMoreClickInterface, Context context,List<VideoListBean.RecordsBean> videoListDate ) {
        this.personalVideoMoreClickInterface = personalVideoMoreClickInterface;
        this.context = context ;
        this.videoListDate = videoListDate ;
        // The single inflater, created from the given context, inflates every row.
        mInflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Same layout as the released list; attachToRoot is false so RecyclerView can attach and
        // recycle the row itself.
        View view = mInflater.inflate(R.layout.item_layout_personal_video_released, parent, false);
        return new PersonalVideoUnpublishedHolder(view );
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder creates no other holder type.
        final PersonalVideoUnpublishedHolder personalVideoUnpublishedHolder = (PersonalVideoUnpublishedHolder) holder;

        personalVideoUnpublishedHolder.videoTitle.setText(videoListDate.get(position).getSource().getTitle());
        // String.valueOf turns each count into text; an int passed to setText would be taken as a
        // resource id.
        personalVideoUnpublishedHolder.videoFabulousNumber.setText(String.valueOf(videoListDate.get(position).getSource().getLikeCount()));
        personalVideoUnpublishedHolder.videoNoticeNumber.setText(String.valueOf(videoListDate.get(position).getSource().getCommentCount()));
        personalVideoUnpublishedHolder.videoShareNumber.setText(String.valueOf(videoListDate.get(position).getSource().getShareCount()));

        // The position is captured at bind time, so a tap reports that index and that list entry
        // until the row is bound again.
        personalVideoUnpublishedHolder.ibMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                personalVideoMoreClickInterface.buttonOnClick(position , videoListDate.get(position));
            }
        });

        // The cover URL is loaded into videoImg through the image factory, with
        // R.drawable.text_head passed along with it.
        ImgeFactory.getInstance().create().showCircleImage(context , videoListDate.get(position).getVideo().getCoverUrl() ,R.drawable.text_head , personalVideoUnpublishedHolder.videoImg , 6);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the index is sent here; the more button also sends the record.
                personalVideoMoreClickInterface.imageOnClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return videoListDate.size();
    }

    /**
     * Holds the row's views, found once by the released-layout ids when the row is inflated.
     */
    class PersonalVideoUnpublishedHolder extends RecyclerView.ViewHolder {

        ImageButton ibMore;
        ImageView videoImg ;
        TextView videoTitle ;
        TextView videoShareNumber;
        TextView videoNoticeNumber ;
        TextView videoFabulousNumber ;

        PersonalVideoUnpublishedHolder(View itemView) {
            super(itemView);

            ibMore = itemView.findViewById(R.id.item_personal_video_released_video_more);
            videoImg = itemView.findViewById(R.id.item_personal_video_released_video_img) ;

            videoTitle = itemView.findViewById(R.id.item_personal_video_released_video_title);

            videoShareNumber = itemView.findViewById(R.id.item_personal_video_released_video_share) ;
            videoNoticeNumber = itemView.findViewById(R.id.item_personal_video_released_video_notice) ;
            videoFabulousNumber = itemView.findViewById(R.id.item_personal_video_released_video_fabulous) ;
        }
    }
}
