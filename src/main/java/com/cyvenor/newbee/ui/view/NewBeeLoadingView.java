package com.cyvenor.newbee.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;

/**
 * Loading mask: a spinner in the middle of a view that takes the touches meant for what it covers.
 * Pages show and hide it with setVisibility.
 */
public class NewBeeLoadingView extends FrameLayout {

    public final ProgressBar mProgressBar;

    public NewBeeLoadingView(Context context) {
        this(context, null);
    }

    public NewBeeLoadingView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewBeeLoadingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mProgressBar = new ProgressBar(context);
        mProgressBar.setIndeterminate(true);
        addView(mProgressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // Touches on the mask stop here instead of reaching the page below it.
        setClickable(true);
    }
}
