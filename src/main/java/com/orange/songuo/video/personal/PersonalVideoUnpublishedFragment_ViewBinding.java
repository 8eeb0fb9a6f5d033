/*
 * Looks up the unpublished-video list view by its id in the given layout and stores it in the
 * fragment's recyclerViewVideo field; unbind clears that field again.
 */
package com.orange.songuo.video.personal;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.orange.songuo.video.R;

public class PersonalVideoUnpublishedFragment_ViewBinding implements Unbinder {
  private PersonalVideoUnpublishedFragment target;

  @UiThread
  public PersonalVideoUnpublishedFragment_ViewBinding(PersonalVideoUnpublishedFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails at bind time if the layout has no view with this id or the view
    // is not a RecyclerView.
    target.recyclerViewVideo = Utils.findRequiredViewAsType(source, R.id.personal_video_unpublished_recycle, "field 'recyclerViewVideo'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalVideoUnpublishedFragment target = this.target;
    // A binding can be cleared only once, because the first unbind sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewVideo = null;
  }
}
