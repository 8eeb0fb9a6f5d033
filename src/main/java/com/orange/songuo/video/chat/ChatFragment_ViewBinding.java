/*
 * Looks up ChatFragment's status-bar view and chat RecyclerView in the inflated layout and writes
 * them into the fragment's fields. unbind nulls both fields and clears the target.
 */
package com.orange.songuo.video.chat;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.orange.songuo.video.R;

/**
 * Binds ChatFragment's views from the inflated layout, and releases them on unbind.
 */
public class ChatFragment_ViewBinding implements Unbinder {
  private ChatFragment target;

  @UiThread
  public ChatFragment_ViewBinding(ChatFragment target, View source) {
    this.target = target;

    // findRequiredView throws if the id is missing from the layout, so both ids must stay in it.
    target.viewChatStatusBar = Utils.findRequiredView(source, R.id.chat_title_status_bar, "field 'viewChatStatusBar'");
    target.recyclerViewChatList = Utils.findRequiredViewAsType(source, R.id.chat_list, "field 'recyclerViewChatList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewChatStatusBar = null;
    target.recyclerViewChatList = null;
  }
}
