/*
 * Plain FrameLayout with no behaviour of its own; its children come from the layout that declares
 * it.
 */
package com.cyvenor.newbee.ui.view.recommend;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

/**
 * Holder of the recommend page's "new" block, whose content its layout supplies.
 */
public class NBRecommendNewContainer extends FrameLayout {

    public NBRecommendNewContainer(Context context) {
        this(context, null);
    }

    /**
     * Each shorter constructor fills in a default, null attributes and then defStyleAttr 0, and
     * delegates to the three-argument one.
     */
    public NBRecommendNewContainer(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NBRecommendNewContainer(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
