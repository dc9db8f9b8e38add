package com.cyvenor.newbee.ui.view.recyclerview.decoration;

import android.content.Context;

import androidx.annotation.ColorInt;

/**
 * Divider of dividerDp between the items of a vertical list: every item but the first gets it
 * above.
 */
public class VerticalListItemDecoration extends NBRecyclerItemDecoration {

    public VerticalListItemDecoration(Context context, float dividerDp, @ColorInt int dividerColor) {
        super(context, dividerDp, dividerColor);
    }

    @Override
    public boolean[] getItemSidesIsHaveOffsets(int position) {
        return new boolean[]{false, position > 0, false, false};
    }
}
