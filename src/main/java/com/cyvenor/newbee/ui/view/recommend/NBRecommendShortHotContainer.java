package com.cyvenor.newbee.ui.view.recommend;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

/**
 * Holder of the recommend page's "short and hot" block, whose content its layout supplies.
 */
public class NBRecommendShortHotContainer extends FrameLayout {

    public NBRecommendShortHotContainer(Context context) {
        this(context, null);
    }

    public NBRecommendShortHotContainer(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NBRecommendShortHotContainer(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
