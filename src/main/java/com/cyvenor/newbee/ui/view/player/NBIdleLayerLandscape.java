/*
 * Provides the landscape idle layer. It inflates the landscape start layout and exposes that
 * layout's brand view, and its menu touch area as the back control.
 */
package com.cyvenor.newbee.ui.view.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.cyvenor.newbee.R;
import com.cyvenor.newbee.databinding.NewbeeViewPlayerLayerStartLandscapeBinding;

public class NBIdleLayerLandscape extends NBIdleLayer {
    /**
     * Assigned from the superclass constructor through onCreateDataBinding. It has no initializer,
     * so it keeps that value after construction.
     */
    public NewbeeViewPlayerLayerStartLandscapeBinding mDataBinding;

    public NBIdleLayerLandscape(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NBIdleLayerLandscape(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onCreateDataBinding() {
        // Attaches to this layer, so the brand view and menu touch area returned below are
        // children of it.
        mDataBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.newbee_view_player_layer_start_landscape, this, true);
    }

    @Override
    public NBVideoBrandView brandView() {
        return mDataBinding.brandView;
    }

    @Override
    public View backView() {
        return mDataBinding.menuTouchArea;
    }
}
