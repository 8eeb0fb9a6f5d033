/*
 * Looks up the four views that SearchResultsActivity marks with @BindView and writes them into its
 * fields, then clears those fields on unbind.
 */
package com.orange.songuo.video.search;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.orange.songuo.video.R;
import com.orange.songuo.video.widget.Topbar;

public class SearchResultsActivity_ViewBinding implements Unbinder {
  private SearchResultsActivity target;

  @UiThread
  public SearchResultsActivity_ViewBinding(SearchResultsActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchResultsActivity_ViewBinding(SearchResultsActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id throws, and the message names the field.
    target.topbar = Utils.findRequiredViewAsType(source, R.id.top_bar_search_results, "field 'topbar'", Topbar.class);
    target.viewStatusBar = Utils.findRequiredView(source, R.id.search_title_status_bar, "field 'viewStatusBar'");
    target.layoutRecommend = Utils.findRequiredViewAsType(source, R.id.search_results_recommend, "field 'layoutRecommend'", LinearLayout.class);
    target.recyclerViewSearchRecommend = Utils.findRequiredViewAsType(source, R.id.search_results_list, "field 'recyclerViewSearchRecommend'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchResultsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a second unbind hits the exception above.
    this.target = null;

    target.topbar = null;
    target.viewStatusBar = null;
    target.layoutRecommend = null;
    target.recyclerViewSearchRecommend = null;
  }
}
