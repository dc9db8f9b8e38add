/*
 * Adds to NestedScrollView only setOnScrollListenerCompat, a pass-through to
 * setOnScrollChangeListener; the shorter constructors chain to the three-argument one with null
 * attributes and a zero default style.
 */
package com.cyvenor.newbee.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

/**
 * NestedScrollView whose scroll listener is set through setOnScrollListenerCompat.
 */
public class NewBeeNestScrollView extends NestedScrollView {

    public NewBeeNestScrollView(Context context) {
        this(context, null);
    }

    public NewBeeNestScrollView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewBeeNestScrollView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Passing null removes the current listener.
     */
    public void setOnScrollListenerCompat(@Nullable OnScrollChangeListener listener) {
        setOnScrollChangeListener(listener);
    }
}
