/*
 * Finds the coreplayer_comment_new view in the fragment's layout, checks that it is a
 * NoHorizontalConflictRecyclerView and stores it in recyclerViewCommentNew. unbind sets that field
 * and the stored target back to null.
 */
package com.orange.songuo.video.comment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.orange.songuo.video.R;
import com.orange.songuo.video.widget.NoHorizontalConflictRecyclerView;

public class CommentNewFragment_ViewBinding implements Unbinder {
  private CommentNewFragment target;

  @UiThread
  public CommentNewFragment_ViewBinding(CommentNewFragment target, View source) {
    this.target = target;

    target.recyclerViewCommentNew = Utils.findRequiredViewAsType(source, R.id.coreplayer_comment_new, "field 'recyclerViewCommentNew'", NoHorizontalConflictRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentNewFragment target = this.target;
    // Guards against a second unbind, since the first one clears target just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewCommentNew = null;
  }
}
