/*
 * Provides the portrait load-error view. It only picks the layout that NBVideoLoadErrorView
 * inflates during construction.
 */
package com.cyvenor.newbee.ui.view.player;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.cyvenor.newbee.R;

public class NBVideoLoadErrorPortraitView extends NBVideoLoadErrorView {
    public NBVideoLoadErrorPortraitView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NBVideoLoadErrorPortraitView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Runs inside the superclass constructor, so it returns a constant.
     */
    @Override
    public int layout() {
        return R.layout.newbee_view_loading_error;
    }
}
