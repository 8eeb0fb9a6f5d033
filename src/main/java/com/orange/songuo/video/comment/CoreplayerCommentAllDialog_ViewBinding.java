/*
 * Links the dialog's recycler field and its close button to views in the inflated layout, sending
 * close clicks to onViewClick. Both lookups throw if the view is missing, and the recycler lookup
 * also throws if that view is not a RecyclerView. The close view is kept in view7f0800f3 so that
 * unbind can remove its listener. unbind also clears the recycler field and may run only once.
 */
package com.orange.songuo.video.comment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.orange.songuo.video.R;

public class CoreplayerCommentAllDialog_ViewBinding implements Unbinder {
  private CoreplayerCommentAllDialog target;

  private View view7f0800f3;

  @UiThread
  public CoreplayerCommentAllDialog_ViewBinding(CoreplayerCommentAllDialog target, View source) {
    this.target = target;

    View view;
    target.recyclerViewAllComment = Utils.findRequiredViewAsType(source, R.id.coreplayer_comment_all, "field 'recyclerViewAllComment'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.coreplayer_comment_all_close, "method 'onViewClick'");
    view7f0800f3 = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // current one, so a double tap calls onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CoreplayerCommentAllDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewAllComment = null;

    // Removing the listener drops its captured reference to target, which was set in the
    // constructor.
    view7f0800f3.setOnClickListener(null);
    view7f0800f3 = null;
  }
}
