package com.cyvenor.newbee.ui.adapter.i;

import android.view.View;

/**
 * A tap on a list item: the view tapped and the item's position.
 */
public interface OnItemClickListener {
    void onClick(View view, int position);
}
