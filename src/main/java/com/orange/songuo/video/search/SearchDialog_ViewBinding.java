/*
 * Wires the dialog's cancel view to SearchDialog.onViewClick through a debouncing listener and
 * removes that listener on unbind. unbind throws IllegalStateException if called a second time.
 */
package com.orange.songuo.video.search;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.orange.songuo.video.R;

public class SearchDialog_ViewBinding implements Unbinder {
  private SearchDialog target;

  private View cancelView;

  @UiThread
  public SearchDialog_ViewBinding(final SearchDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.dialog_search_cancel, "method 'onViewClick'");
    // The view is kept so unbind can clear its listener.
    cancelView = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target makes any later unbind call fail the check above.
    target = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
