/*
 * Reads a height-to-width ratio from XML once and, while measuring, turns the incoming width into
 * an exact height spec before FrameLayout measures itself and its children, so every child sees
 * the derived height.
 */
package com.cyvenor.newbee.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.cyvenor.newbee.R;

/**
 * FrameLayout for covers: with attribute newbee_ratio (height / width) above 0, its height follows
 * its measured width; otherwise it measures like a FrameLayout.
 */
public class NewBeeFixedRatioLayout extends FrameLayout {

    public float mRatio;

    public NewBeeFixedRatioLayout(Context context) {
        this(context, null);
    }

    public NewBeeFixedRatioLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewBeeFixedRatioLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.NewBeeFixedRatioLayout);
        // The default of 0 turns the ratio off when the attribute is missing.
        mRatio = array.getFloat(R.styleable.NewBeeFixedRatioLayout_newbee_ratio, 0f);
        array.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An UNSPECIFIED width carries no usable size, so in that case it measures like a plain
        // FrameLayout.
        if (mRatio > 0 && MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            // For example, a width of 1080px with ratio 0.5625 gives 607.5, rounded to 608;
            // EXACTLY overrides whatever height the parent asked for.
            int height = Math.round(width * mRatio);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
