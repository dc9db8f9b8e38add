package com.cyvenor.newbee.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

/**
 * The player panel's collect-guide holder: a container laid out in XML that the panel shows over
 * the collect button.
 */
public class NewBeeCollectGuideView extends FrameLayout {

    public NewBeeCollectGuideView(Context context) {
        this(context, null);
    }

    public NewBeeCollectGuideView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewBeeCollectGuideView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
