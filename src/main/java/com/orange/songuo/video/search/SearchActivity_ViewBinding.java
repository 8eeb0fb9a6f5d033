/*
 * Connects SearchActivity to its layout: it looks up three views into the activity's fields and
 * wires the back and input views to onViewClick through debouncing listeners. unbind reverses this
 * by clearing the fields and listeners. It may run only once; a second call throws
 * IllegalStateException.
 */
package com.orange.songuo.video.search;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.orange.songuo.video.R;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  private View searchBackView;

  private View searchInputView;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with the given description if the id is not in the layout.
    target.viewStatusBar = Utils.findRequiredView(source, R.id.search_title_status_bar, "field 'viewStatusBar'");
    target.recyclerViewHotSearch = Utils.findRequiredViewAsType(source, R.id.search_hot_recycle_title, "field 'recyclerViewHotSearch'", RecyclerView.class);
    target.recyclerViewHotUser = Utils.findRequiredViewAsType(source, R.id.search_hot_recycle_user, "field 'recyclerViewHotUser'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.search_title_back, "method 'onViewClick'");
    // The view is kept so unbind can remove its listener.
    searchBackView = view;
    // The debouncing listener suppresses rapid repeat clicks before they reach onViewClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_input_tv, "method 'onViewClick'");
    searchInputView = view;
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
    // The field is cleared right after the check, so a second unbind call hits the exception.
    SearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewStatusBar = null;
    target.recyclerViewHotSearch = null;
    target.recyclerViewHotUser = null;

    searchBackView.setOnClickListener(null);
    searchBackView = null;
    searchInputView.setOnClickListener(null);
    searchInputView = null;
  }
}
