/*
 * Connects EditingMineDataActivity to its layout. The constructor looks up nine display views by
 * resource id and stores each one in a field of the activity. It then puts a debouncing click
 * listener on eight row layouts, and each listener passes the tapped view to the activity's
 * viewOnClick. unbind undoes both steps in the same order, so it must run only once per binding,
 * after the constructor.
 */
package com.orange.songuo.video.editing;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.orange.songuo.video.R;
import com.orange.songuo.video.widget.Topbar;

/**
 * 编辑资料-个人详情
 */
public class EditingMineDataActivity_ViewBinding implements Unbinder {
  /**
   * The activity that receives the views. unbind sets it to null, and that null marks the binding
   * as already cleared.
   */
  private EditingMineDataActivity target;

  /**
   * This view and the seven like it are kept only so that unbind can remove their click listeners
   * later.
   */
  private View view7f08013e;

  private View view7f08013f;

  private View view7f080137;

  private View view7f080139;

  private View view7f080143;

  private View view7f08013b;

  private View view7f080141;

  private View view7f080146;

  @UiThread
  public EditingMineDataActivity_ViewBinding(EditingMineDataActivity target) {
    // The decor view is used as the search root, so the activity's content view must be set before
    // this constructor runs or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditingMineDataActivity_ViewBinding(final EditingMineDataActivity target, View source) {
    this.target = target;

    // Each findRequiredViewAsType call needs the id to exist under source with the given class.
    // The quoted text names the field in the error raised when a view is missing.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.edit_data_name_tv, "field 'tvName'", TextView.class);
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.edit_data_account_tv, "field 'tvAccount'", TextView.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.edit_data_sex_tv, "field 'tvSex'", TextView.class);
    target.tvBirthday = Utils.findRequiredViewAsType(source, R.id.edit_data_birthday_tv, "field 'tvBirthday'", TextView.class);
    target.tvAutograph = Utils.findRequiredViewAsType(source, R.id.edit_data_autograph_tv, "field 'tvAutograph'", TextView.class);
    target.tvRegion = Utils.findRequiredViewAsType(source, R.id.edit_data_region_tv, "field 'tvRegion'", TextView.class);
    target.topbar = Utils.findRequiredViewAsType(source, R.id.top_bar_edit_data, "field 'topbar'", Topbar.class);
    target.imageViewHeadBg = Utils.findRequiredViewAsType(source, R.id.edit_data_head_img, "field 'imageViewHeadBg'", ImageView.class);
    target.imageViewHeadCenter = Utils.findRequiredViewAsType(source, R.id.edit_head_img, "field 'imageViewHeadCenter'", ImageView.class);
    // All eight rows share the single handler viewOnClick. The handler gets the row layout itself,
    // so it has to branch on that view's id to tell the rows apart.
    view7f08013e = Utils.findRequiredView(source, R.id.edit_data_head_layout, "method 'viewOnClick'");
    // DebouncingOnClickListener drops a quick repeat tap, so one touch cannot open the same editor
    // twice.
    view7f08013e.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnClick(p0);
      }
    });
    view7f08013f = Utils.findRequiredView(source, R.id.edit_data_name_layout, "method 'viewOnClick'");
    view7f08013f.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnClick(p0);
      }
    });
    view7f080137 = Utils.findRequiredView(source, R.id.edit_data_account_layout, "method 'viewOnClick'");
    view7f080137.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnClick(p0);
      }
    });
    view7f080139 = Utils.findRequiredView(source, R.id.edit_data_autograph_layout, "method 'viewOnClick'");
    view7f080139.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnClick(p0);
      }
    });
    view7f080143 = Utils.findRequiredView(source, R.id.edit_data_sex_layout, "method 'viewOnClick'");
    view7f080143.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnClick(p0);
      }
    });
    view7f08013b = Utils.findRequiredView(source, R.id.edit_data_birthday_layout, "method 'viewOnClick'");
    view7f08013b.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnClick(p0);
      }
    });
    view7f080141 = Utils.findRequiredView(source, R.id.edit_data_region_layout, "method 'viewOnClick'");
    view7f080141.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnClick(p0);
      }
    });
    // This row uses edit_head_img_layout, a different id from edit_data_head_layout above, but it
    // still goes to the same viewOnClick.
    view7f080146 = Utils.findRequiredView(source, R.id.edit_head_img_layout, "method 'viewOnClick'");
    view7f080146.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is copied and cleared before anything else. A second unbind then sees null and
    // throws, instead of touching fields that are already gone.
    EditingMineDataActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvAccount = null;
    target.tvSex = null;
    target.tvBirthday = null;
    target.tvAutograph = null;
    target.tvRegion = null;
    target.topbar = null;
    target.imageViewHeadBg = null;
    target.imageViewHeadCenter = null;

    // Each listener captures the activity. Removing it before dropping the view reference means
    // the views no longer keep the activity reachable.
    view7f08013e.setOnClickListener(null);
    view7f08013e = null;
    view7f08013f.setOnClickListener(null);
    view7f08013f = null;
    view7f080137.setOnClickListener(null);
    view7f080137 = null;
    view7f080139.setOnClickListener(null);
    view7f080139 = null;
    view7f080143.setOnClickListener(null);
    view7f080143 = null;
    view7f08013b.setOnClickListener(null);
    view7f08013b = null;
    view7f080141.setOnClickListener(null);
    view7f080141 = null;
    view7f080146.setOnClickListener(null);
    view7f080146 = null;
  }
}
