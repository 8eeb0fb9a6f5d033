/*
 * Links CommentHotFragment's recycler field to the coreplayer_comment_hot view of the inflated
 * layout and clears it again on unbind. The constructor throws if that view is missing or is not a
 * NoHorizontalConflictRecyclerView.
 */
package com.orange.songuo.video.comment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.orange.songuo.video.R;
import com.orange.songuo.video.widget.NoHorizontalConflictRecyclerView;

public class CommentHotFragment_ViewBinding implements Unbinder {
  private CommentHotFragment target;

  @UiThread
  public CommentHotFragment_ViewBinding(CommentHotFragment target, View source) {
    this.target = target;

    target.recyclerViewCommentHot = Utils.findRequiredViewAsType(source, R.id.coreplayer_comment_hot, "field 'recyclerViewCommentHot'", NoHorizontalConflictRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentHotFragment target = this.target;
    // A second unbind fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewCommentHot = null;
  }
}
