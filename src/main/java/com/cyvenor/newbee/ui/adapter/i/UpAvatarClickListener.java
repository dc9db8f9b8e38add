/*
 * Callback for a tap on an up avatar, with a transfer view, the item view and its position.
 */
package com.cyvenor.newbee.ui.adapter.i;

import android.view.View;

public interface UpAvatarClickListener {
    void onUpAvatarClick(View transferView, View itemView, int position);
}
