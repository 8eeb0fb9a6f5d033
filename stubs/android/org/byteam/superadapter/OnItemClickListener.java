/*
 * Stand-in for the superadapter library's row click listener (not served).
 */
package org.byteam.superadapter;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(View itemView, int viewType, int position);
}
