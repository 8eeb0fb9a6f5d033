/*
 * Binds the views of VideoEditingMessageActivity's layout to the activity's fields with
 * ButterKnife, and sends clicks on the privacy, position, draft and publish views to its single
 * onViewClick handler. The constructor finds each required view by id, casts it to the field's
 * type and stores it in the activity. The four clickable views are also kept here so unbind can
 * remove their listeners. unbind clears every field and listener, and may be called only once per
 * binding.
 */
package com.orange.songuo.video.video;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.donkingliang.labels.LabelsView;
import com.orange.songuo.video.R;
import com.orange.songuo.video.widget.Topbar;

public class VideoEditingMessageActivity_ViewBinding implements Unbinder {
  /**
   * The activity being filled in; unbind sets this to null, which marks the binding as spent.
   */
  private VideoEditingMessageActivity target;

  /**
   * Kept only so unbind can remove the click listener set on this view.
   */
  private View viewPrivacy;

  private View viewPosition;

  private View viewDraft;

  private View viewPublish;

  @UiThread
  public VideoEditingMessageActivity_ViewBinding(VideoEditingMessageActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoEditingMessageActivity_ViewBinding(final VideoEditingMessageActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from source or the view is not of the given
    // class; the quoted string names the field in that error.
    target.topbar = Utils.findRequiredViewAsType(source, R.id.top_bar_video_editing_message, "field 'topbar'", Topbar.class);
    target.imageViewHead = Utils.findRequiredViewAsType(source, R.id.video_editing_message_head_img, "field 'imageViewHead'", ImageView.class);
    target.imageViewVideImg = Utils.findRequiredViewAsType(source, R.id.video_editing_message_video_img, "field 'imageViewVideImg'", ImageView.class);
    target.textViewName = Utils.findRequiredViewAsType(source, R.id.video_editing_message_head_name, "field 'textViewName'", TextView.class);
    target.tvVideoSize = Utils.findRequiredViewAsType(source, R.id.video_editing_message_video_time, "field 'tvVideoSize'", TextView.class);
    target.editTextVideoTitle = Utils.findRequiredViewAsType(source, R.id.video_editing_message_video_title, "field 'editTextVideoTitle'", EditText.class);
    target.labelsViewVideo = Utils.findRequiredViewAsType(source, R.id.video_editing_message_labels, "field 'labelsViewVideo'", LabelsView.class);
    target.editTextVideoContent = Utils.findRequiredViewAsType(source, R.id.video_editing_message_video_content, "field 'editTextVideoContent'", EditText.class);
    // Privacy and position need both a field and a click handler, so the view is found once, cast
    // for the field, and then given a listener.
    view = Utils.findRequiredView(source, R.id.video_editing_message_privacy, "field 'textViewPrivacy' and method 'onViewClick'");
    target.textViewPrivacy = Utils.castView(view, R.id.video_editing_message_privacy, "field 'textViewPrivacy'", TextView.class);
    viewPrivacy = view;
    // DebouncingOnClickListener drops a click that closely follows another, so a double tap
    // reaches onViewClick once; the activity tells the four views apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.video_editing_message_position, "field 'textViewPosition' and method 'onViewClick'");
    target.textViewPosition = Utils.castView(view, R.id.video_editing_message_position, "field 'textViewPosition'", TextView.class);
    viewPosition = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.tvVideoUploadResult = Utils.findRequiredViewAsType(source, R.id.video_edit_upload_result, "field 'tvVideoUploadResult'", TextView.class);
    // Draft and publish have no field in the activity and are kept only here, for their listeners.
    view = Utils.findRequiredView(source, R.id.video_editing_message_draft, "method 'onViewClick'");
    viewDraft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.video_editing_message_publish, "method 'onViewClick'");
    viewPublish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoEditingMessageActivity target = this.target;
    // Because target is nulled just below, a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbar = null;
    target.imageViewHead = null;
    target.imageViewVideImg = null;
    target.textViewName = null;
    target.tvVideoSize = null;
    target.editTextVideoTitle = null;
    target.labelsViewVideo = null;
    target.editTextVideoContent = null;
    target.textViewPrivacy = null;
    target.textViewPosition = null;
    target.tvVideoUploadResult = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which reference
    // the activity.
    viewPrivacy.setOnClickListener(null);
    viewPrivacy = null;
    viewPosition.setOnClickListener(null);
    viewPosition = null;
    viewDraft.setOnClickListener(null);
    viewDraft = null;
    viewPublish.setOnClickListener(null);
    viewPublish = null;
  }
}
