/*
 * Connects HomeFragment's three annotated view fields to views found in the given root, and routes
 * the search icon's click to onViewClicked through a debouncing listener. unbind reverses this. A
 * missing id makes a lookup throw, with a message that names the field or method.
 */
package com.orange.songuo.video.home;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.orange.songuo.video.R;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * Kept so unbind can remove the click listener it added.
   */
  private View ivHotSearch;

  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    target.viewActionBarHeight = Utils.findRequiredView(source, R.id.view_action_bar_height, "field 'viewActionBarHeight'");
    target.tabIndicator = Utils.findRequiredViewAsType(source, R.id.tab_indicator, "field 'tabIndicator'", TabLayout.class);
    target.homeViewpager = Utils.findRequiredViewAsType(source, R.id.home_viewpager, "field 'homeViewpager'", ViewPager.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_hot_search, "method 'onViewClicked'");
    ivHotSearch = view;
    // The debouncing listener drops rapid repeat clicks before they reach onViewClicked.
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
    HomeFragment target = this.target;
    // The first unbind clears target, so a second call throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewActionBarHeight = null;
    target.tabIndicator = null;
    target.homeViewpager = null;

    // The listener is removed so the search view no longer refers back to the fragment through
    // this binding.
    ivHotSearch.setOnClickListener(null);
    ivHotSearch = null;
  }
}
