/*
 * Fills PersonalFragment's view fields from the inflated layout and connects five clickable views
 * to its onViewClick. It keeps those five views so unbind can detach their listeners. The
 * constructor does all lookups up front; unbind clears every field and listener and may run only
 * once.
 */
package com.orange.songuo.video.personal;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.orange.songuo.video.R;
import com.orange.songuo.video.widget.CustomViewPager;

public class PersonalFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled. Setting it to null in unbind marks the bindings as cleared.
   */
  private PersonalFragment target;

  /**
   * References to the clickable views, kept only so unbind can remove their listeners.
   */
  private View viewTitleMore;
  private View viewHeadImg;
  private View viewHeadName;
  private View viewHeadAutograph;
  private View viewHeadFollowView;

  @UiThread
  public PersonalFragment_ViewBinding(PersonalFragment target, View source) {
    this.target = target;

    View view;
    target.layoutTitle = Utils.findRequiredViewAsType(source, R.id.personal_title_layout, "field 'layoutTitle'", LinearLayout.class);
    target.zoomScrollView = Utils.findRequiredViewAsType(source, R.id.personal_scrollview, "field 'zoomScrollView'", NestedScrollView.class);
    target.imgZoom = Utils.findRequiredViewAsType(source, R.id.iv_zoom, "field 'imgZoom'", ImageView.class);
    target.viewStatusBar = Utils.findRequiredView(source, R.id.title_status_bar, "field 'viewStatusBar'");
    target.viewPersonalStatusBar = Utils.findRequiredView(source, R.id.personal_title_status_bar, "field 'viewPersonalStatusBar'");
    // The view is both a bound field and a click target, so it is found once, checked against the
    // field type by castView, and then given a listener.
    view = Utils.findRequiredView(source, R.id.title_ib_more, "field 'ibMore' and method 'onViewClick'");
    target.ibMore = Utils.castView(view, R.id.title_ib_more, "field 'ibMore'", ImageButton.class);
    viewTitleMore = view;
    // DebouncingOnClickListener drops rapid repeat clicks before calling doClick, which forwards
    // the clicked view to the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.personal_tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPagerVideo = Utils.findRequiredViewAsType(source, R.id.personal_viewpage, "field 'viewPagerVideo'", CustomViewPager.class);
    view = Utils.findRequiredView(source, R.id.personal_head_img, "field 'ivHeadImg' and method 'onViewClick'");
    target.ivHeadImg = Utils.castView(view, R.id.personal_head_img, "field 'ivHeadImg'", ImageView.class);
    viewHeadImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.layoutTitleTop = Utils.findRequiredViewAsType(source, R.id.personal_title_two, "field 'layoutTitleTop'", RelativeLayout.class);
    target.layoutTitleAllView = Utils.findRequiredViewAsType(source, R.id.personal_title_all_view, "field 'layoutTitleAllView'", RelativeLayout.class);
    target.layoutTitleView = Utils.findRequiredViewAsType(source, R.id.personal_title_view, "field 'layoutTitleView'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.personal_head_name, "field 'tvPersonalName' and method 'onViewClick'");
    target.tvPersonalName = Utils.castView(view, R.id.personal_head_name, "field 'tvPersonalName'", TextView.class);
    viewHeadName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.personal_head_autograph, "field 'tvPersonalAutograph' and method 'onViewClick'");
    target.tvPersonalAutograph = Utils.castView(view, R.id.personal_head_autograph, "field 'tvPersonalAutograph'", TextView.class);
    viewHeadAutograph = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.tvPersonalFabulous = Utils.findRequiredViewAsType(source, R.id.personal_head_fabulous, "field 'tvPersonalFabulous'", TextView.class);
    target.tvPersonalShare = Utils.findRequiredViewAsType(source, R.id.personal_head_share, "field 'tvPersonalShare'", TextView.class);
    target.tvPersonalFollow = Utils.findRequiredViewAsType(source, R.id.personal_head_follow, "field 'tvPersonalFollow'", TextView.class);
    target.tvPersonalFans = Utils.findRequiredViewAsType(source, R.id.personal_head_fans, "field 'tvPersonalFans'", TextView.class);
    target.tvPersonalAeleasedNumber = Utils.findRequiredViewAsType(source, R.id.personal_head_aeleased_number, "field 'tvPersonalAeleasedNumber'", TextView.class);
    target.tvPersonalUnpublishedNumber = Utils.findRequiredViewAsType(source, R.id.personal_head_unpublished_number, "field 'tvPersonalUnpublishedNumber'", TextView.class);
    // The follow area has no field in the fragment, only a click handler, so it is stored here
    // alone for unbinding.
    view = Utils.findRequiredView(source, R.id.personal_head_follow_view, "method 'onViewClick'");
    viewHeadFollowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  /**
   * A second call throws IllegalStateException because target is already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    PersonalFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before anything else so a repeated unbind fails at the check above.
    this.target = null;

    // Nulling the fields stops the fragment from keeping references to views from a layout that
    // has been torn down.
    target.layoutTitle = null;
    target.zoomScrollView = null;
    target.imgZoom = null;
    target.viewStatusBar = null;
    target.viewPersonalStatusBar = null;
    target.ibMore = null;
    target.tabLayout = null;
    target.viewPagerVideo = null;
    target.ivHeadImg = null;
    target.layoutTitleTop = null;
    target.layoutTitleAllView = null;
    target.layoutTitleView = null;
    target.tvPersonalName = null;
    target.tvPersonalAutograph = null;
    target.tvPersonalFabulous = null;
    target.tvPersonalShare = null;
    target.tvPersonalFollow = null;
    target.tvPersonalFans = null;
    target.tvPersonalAeleasedNumber = null;
    target.tvPersonalUnpublishedNumber = null;

    // Listeners are removed because each one refers to target and would keep the fragment
    // reachable from the views.
    viewTitleMore.setOnClickListener(null);
    viewTitleMore = null;
    viewHeadImg.setOnClickListener(null);
    viewHeadImg = null;
    viewHeadName.setOnClickListener(null);
    viewHeadName = null;
    viewHeadAutograph.setOnClickListener(null);
    viewHeadAutograph = null;
    viewHeadFollowView.setOnClickListener(null);
    viewHeadFollowView = null;
  }
}
