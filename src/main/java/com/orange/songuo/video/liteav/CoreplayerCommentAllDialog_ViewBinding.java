/*
 * Connects CoreplayerCommentAllDialog's annotated field and click method to the inflated view
 * using ButterKnife. The constructor looks up the RecyclerView and the close button, and unbind
 * clears both. The dialog keeps this object as its Unbinder and calls unbind in onDestroyView.
 */
package com.orange.songuo.video.liteav;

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
    // Debounced, so rapid repeated taps do not call onViewClick several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CoreplayerCommentAllDialog target = this.target;
    // Clearing target first makes a second unbind fail fast instead of touching views that are
    // already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewAllComment = null;

    view7f0800f3.setOnClickListener(null);
    view7f0800f3 = null;
  }
}
