/*
 * Item click listener that also takes long clicks with their view and position.
 */
package com.cyvenor.newbee.ui.adapter.i;

import android.view.View;

public interface OnItemLongClickListener extends OnItemClickListener {
    void onLongClick(View view, int position);
}
