package com.cyvenor.newbee.ui.view.recyclerview;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

/**
 * RecyclerView settings used by several lists.
 */
public final class RecyclerViewUtil {

    private RecyclerViewUtil() {
    }

    /**
     * Turns the list's item animations off, so updates redraw rows in place without flashing.
     */
    public static void removeSimpleAnimator(RecyclerView recyclerView) {
        if (recyclerView != null) {
            recyclerView.setItemAnimator(null);
        }
    }

    /**
     * Removes the glow at the ends of a ViewPager2 (its inner RecyclerView).
     */
    public static void disableOverScrollMode(ViewPager2 viewPager) {
        if (viewPager == null) {
            return;
        }
        View child = viewPager.getChildAt(0);
        if (child instanceof RecyclerView) {
            child.setOverScrollMode(View.OVER_SCROLL_NEVER);
        }
    }
}
