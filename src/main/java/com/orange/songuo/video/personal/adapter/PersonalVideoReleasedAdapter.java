/*
 * Shows the released-video records in a RecyclerView, one row per record. Each row shows the title
 * and the like, comment and share counts from getSource(), plus a cover image loaded from
 * getVideo(). Taps go back to the PersonalVideoMoreClickInterface supplied by the caller. The more
 * button reports the position and the record, and a tap on the whole row reports the position
 * only. The list is held by reference, so the caller must notify the adapter after changing it.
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

/**
 * 描述：我的界面
*/
public class PersonalVideoReleasedAdapter extends RecyclerView.Adapter {

    private PersonalVideoMoreClickInterface personalVideoMoreClickInterface;
    /**
     * Not copied: getItemCount and every bind read this list directly, so a null list throws on
     * the first count.
     */
    private List<VideoListBean.RecordsBean> videoListDate;
    private Context context ;
    private LayoutInflater mInflater ;

    public PersonalVideoReleasedAdapter(PersonalVideoMoreClickInterface personalVideoMoreClickInterface, List<VideoListBean.RecordsBean> videoListDate , Context context) {
        this.personalVideoMoreClickInterface = personalVideoMoreClickInterface ;
        this.videoListDate = videoListDate ;
        this.context = context ;
        // Inflater built once from the constructor's context and reused for every row.
        mInflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View view = mInflater.inflate(R.layout.item_layout_personal_video_released, parent, false);
        return new PersonalVideoReleasedHolder(view );
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
         // The cast holds because onCreateViewHolder only ever returns this holder type.
         final PersonalVideoReleasedHolder personalVideoReleasedHolder = (PersonalVideoReleasedHolder) holder;

         personalVideoReleasedHolder.videoTitle.setText(videoListDate.get(position).getSource().getTitle());
         // Counts go through String.valueOf because setText with an int would be read as a string
         // resource id.
         personalVideoReleasedHolder.videoFabulousNumber.setText(String.valueOf(videoListDate.get(position).getSource().getLikeCount()));
         personalVideoReleasedHolder.videoNoticeNumber.setText(String.valueOf(videoListDate.get(position).getSource().getCommentCount()));
         personalVideoReleasedHolder.videoShareNumber.setText(String.valueOf(videoListDate.get(position).getSource().getShareCount()));

         // The listener keeps the position from this bind, so it reports that index and looks up
         // that list entry until the row is bound again.
         personalVideoReleasedHolder.ibMore.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                  personalVideoMoreClickInterface.buttonOnClick(position , videoListDate.get(position));
              }
         });

        // Loads the cover URL into the row's image view through the shared image factory's circle
        // loader, with R.drawable.text_head passed in as well.
        ImgeFactory.getInstance().create().showCircleImage(context , videoListDate.get(position).getVideo().getCoverUrl() ,R.drawable.text_head , personalVideoReleasedHolder.videoImg , 6);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A row tap passes only the index, and the interface looks up the record itself.
                personalVideoMoreClickInterface.imageOnClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return videoListDate.size();
    }

    /**
     * Looks up the row's child views once per inflated row, so binding doesn't search the view
     * tree again.
     */
    class PersonalVideoReleasedHolder extends RecyclerView.ViewHolder {

        ImageButton ibMore;
        ImageView videoImg ;
        TextView videoTitle ;
        TextView videoShareNumber;
        TextView videoNoticeNumber ;
        TextView videoFabulousNumber ;

        PersonalVideoReleasedHolder(View itemView) {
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
