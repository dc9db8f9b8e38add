package com.cyvenor.newbee.ui.view.recyclerview.decoration;

import android.content.Context;

import androidx.annotation.ColorInt;

/**
 * Divider of dividerDp between the items of a horizontal list: every item but the first gets it
 * on its left.
 */
public class HorListItemDecoration extends NBRecyclerItemDecoration {

    public HorListItemDecoration(Context context, float dividerDp, @ColorInt int dividerColor) {
        super(context, dividerDp, dividerColor);
    }

    @Override
    public boolean[] getItemSidesIsHaveOffsets(int position) {
        return new boolean[]{position > 0, false, false, false};
    }
}
