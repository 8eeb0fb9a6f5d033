/*
 * Connects EditingNameActivity to its layout. The constructor stores four views in the activity's
 * fields and binds the submit button both as mBtSubmit and as a debouncing click target that calls
 * onclick. unbind clears the target first, so a second call throws, and then nulls the fields and
 * removes the listener.
 */
package com.orange.songuo.video.editing;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.orange.songuo.video.R;
import com.orange.songuo.video.widget.Topbar;

public class EditingNameActivity_ViewBinding implements Unbinder {
  private EditingNameActivity target;

  private View view7f080062;

  @UiThread
  public EditingNameActivity_ViewBinding(EditingNameActivity target) {
    // Searches from the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditingNameActivity_ViewBinding(final EditingNameActivity target, View source) {
    this.target = target;

    target.topbar = Utils.findRequiredViewAsType(source, R.id.top_bar_edit_name, "field 'topbar'", Topbar.class);
    target.editTextName = Utils.findRequiredViewAsType(source, R.id.edit_name_detail_et, "field 'editTextName'", EditText.class);
    target.textViewNameNumber = Utils.findRequiredViewAsType(source, R.id.edit_name_detail_number, "field 'textViewNameNumber'", TextView.class);
    target.tvMessageTitle = Utils.findRequiredViewAsType(source, R.id.edit_name_detail_title, "field 'tvMessageTitle'", TextView.class);
    // A single lookup serves both the mBtSubmit field and the click listener. castView then checks
    // that the view is a TextView.
    view7f080062 = Utils.findRequiredView(source, R.id.bt_submit, "field 'mBtSubmit' and method 'onclick'");
    target.mBtSubmit = Utils.castView(view7f080062, R.id.bt_submit, "field 'mBtSubmit'", TextView.class);
    view7f080062.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditingNameActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbar = null;
    target.editTextName = null;
    target.textViewNameNumber = null;
    target.tvMessageTitle = null;
    target.mBtSubmit = null;

    // Removing the listener releases its hold on the activity before the view reference is
    // dropped.
    view7f080062.setOnClickListener(null);
    view7f080062 = null;
  }
}
