/*
 * Connects FollowFragment's annotated view fields and its onViewClicked handler to the views of an
 * inflated layout, and undoes that in unbind. The constructor looks up each id in source and
 * stores the four view fields on the fragment. It also keeps its own references to the two
 * clickable views, so that unbind can detach their listeners later.
 */
package com.orange.songuo.video.follow;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.orange.songuo.video.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FollowFragment_ViewBinding implements Unbinder {
  private FollowFragment target;

  private View viewIvHotSearch;

  private View viewTvOpenAllFollow;

  @UiThread
  public FollowFragment_ViewBinding(final FollowFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when an id is absent, and the quoted text names the field in the
    // error.
    target.viewActionBarHeight = Utils.findRequiredView(source, R.id.view_action_bar_height, "field 'viewActionBarHeight'");
    target.rvFollowUser = Utils.findRequiredViewAsType(source, R.id.rv_follow_user, "field 'rvFollowUser'", RecyclerView.class);
    target.rvFollowVideo = Utils.findRequiredViewAsType(source, R.id.rv_follow_video, "field 'rvFollowVideo'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_hot_search, "method 'onViewClicked'");
    viewIvHotSearch = view;
    // DebouncingOnClickListener filters rapid repeat clicks before it forwards the view to
    // onViewClicked, which switches on the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_open_all_follow, "method 'onViewClicked'");
    viewTvOpenAllFollow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FollowFragment target = this.target;
    // A second unbind fails here, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewActionBarHeight = null;
    target.rvFollowUser = null;
    target.rvFollowVideo = null;
    target.smartRefreshLayout = null;

    // The listeners are removed through the kept references, because the fragment's own fields
    // hold only the non-clickable views.
    viewIvHotSearch.setOnClickListener(null);
    viewIvHotSearch = null;
    viewTvOpenAllFollow.setOnClickListener(null);
    viewTvOpenAllFollow = null;
  }
}
