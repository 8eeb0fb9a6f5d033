/*
 * Connects VideoEditDialog to four views in its layout. One view is also stored in the dialog's
 * tvEditing field. A click on any of the four is passed to the dialog's onViewClick along with the
 * view that was clicked, so that method tells the views apart by id. The constructor needs the
 * dialog's content already in source. unbind undoes the wiring and may run only once.
 */
package com.orange.songuo.video.personal;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.orange.songuo.video.R;

public class VideoEditDialog_ViewBinding implements Unbinder {
  private VideoEditDialog target;

  /**
   * References kept only so unbind can remove each listener; the dialog itself holds just
   * tvEditing.
   */
  private View viewTvA;
  private View viewTvB;
  private View viewTvC;
  private View viewTvCancel;

  @UiThread
  public VideoEditDialog_ViewBinding(final VideoEditDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is absent from source, and the description string names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.dialog_personal_more_tv_a, "field 'tvEditing' and method 'onViewClick'");
    target.tvEditing = Utils.castView(view, R.id.dialog_personal_more_tv_a, "field 'tvEditing'", TextView.class);
    viewTvA = view;
    // The debouncing listener ignores a second click that comes right after an accepted one, so a
    // quick double tap calls onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    // This view and the next two only take the click handler, so there is no cast and no field on
    // the dialog.
    view = Utils.findRequiredView(source, R.id.dialog_personal_more_tv_b, "method 'onViewClick'");
    viewTvB = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_personal_more_tv_c, "method 'onViewClick'");
    viewTvC = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_personal_more_tv_cancel, "method 'onViewClick'");
    viewTvCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoEditDialog target = this.target;
    // A second unbind fails loudly here rather than calling setOnClickListener on views that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvEditing = null;

    // Removing the listeners drops their references to the dialog, so the views no longer keep it
    // alive.
    viewTvA.setOnClickListener(null);
    viewTvA = null;
    viewTvB.setOnClickListener(null);
    viewTvB = null;
    viewTvC.setOnClickListener(null);
    viewTvC = null;
    viewTvCancel.setOnClickListener(null);
    viewTvCancel = null;
  }
}
