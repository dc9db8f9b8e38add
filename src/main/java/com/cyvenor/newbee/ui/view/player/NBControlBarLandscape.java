/*
 * Supplies the landscape layout to NBControlBar and finds the definition label in the init hook,
 * which the base constructor calls after inflating. Callers set the label text and its click
 * listener through the two setters.
 */
package com.cyvenor.newbee.ui.view.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyvenor.newbee.R;

/**
 * Control bar of the landscape control layer; it adds the definition button, which shows the
 * current definition's label.
 */
public class NBControlBarLandscape extends NBControlBar {
    /**
     * Has no initializer on purpose: init assigns it during the super constructor, and an
     * initializer would run afterwards and reset it.
     */
    public TextView mDefinitionTv;

    public NBControlBarLandscape(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NBControlBarLandscape(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void init() {
        super.init();
        // The layout is already inflated when init runs, so the lookup can succeed here.
        mDefinitionTv = findViewById(R.id.control_bar_definition);
    }

    @Override
    public int layoutRes() {
        return R.layout.newbee_view_player_control_bar_landscape;
    }

    public void setDefinitionListener(View.OnClickListener listener) {
        // Only valid after construction, when init has found the label.
        mDefinitionTv.setOnClickListener(listener);
    }

    public void setDefinition(String label) {
        mDefinitionTv.setText(label);
    }
}
