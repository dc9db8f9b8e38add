/*
 * Provides a landscape NBNotice whose only addition is the layout resource it supplies through
 * layoutRes().
 */
package com.cyvenor.newbee.ui.view.player;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.cyvenor.newbee.R;

public class NBNoticeLandscape extends NBNotice {

    public NBNoticeLandscape(Context context) {
        super(context);
    }

    public NBNoticeLandscape(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NBNoticeLandscape(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Returns the landscape event-play layout for NBNotice to use.
     */
    @Override
    public int layoutRes() {
        return R.layout.newbee_view_layer_event_play_landscape;
    }
}
