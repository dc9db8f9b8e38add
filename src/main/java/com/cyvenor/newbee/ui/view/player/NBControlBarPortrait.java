/*
 * Supplies the portrait layout to NBControlBar and adds no behaviour.
 */
package com.cyvenor.newbee.ui.view.player;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyvenor.newbee.R;

/**
 * Control bar of the portrait control layer.
 */
public class NBControlBarPortrait extends NBControlBar {
    public NBControlBarPortrait(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NBControlBarPortrait(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int layoutRes() {
        // This layout must contain the four ids the base constructor looks up.
        return R.layout.newbee_view_player_control_bar;
    }
}
