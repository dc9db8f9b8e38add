/*
 * Portrait player control panel: onCreateDataBinding inflates the panel layout into this view and
 * keeps the binding in mDB. Each accessor then hands the base class one widget of that binding.
 * seekPrecision returns a fixed value for the base class to read.
 */
package com.cyvenor.newbee.ui.view.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.airbnb.lottie.LottieAnimationView;
import com.cyvenor.newbee.R;
import com.cyvenor.newbee.databinding.NewbeeViewPlayerControlPanelBinding;

/**
 * Portrait control panel. It inflates its own layout into itself.
 */
public class NBControlPanelPortrait extends NBControlPanel {
    /**
     * Assigned from the super constructor, so it has no initializer.
     */
    public NewbeeViewPlayerControlPanelBinding mDB;

    /**
     * This is the constructor used when the view is inflated from XML; it passes defStyleAttr 0,
     * meaning no default style attribute.
     */
    public NBControlPanelPortrait(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NBControlPanelPortrait(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onCreateDataBinding() {
        // Passing true attaches the inflated layout as a child of this panel, so no separate
        // addView is needed.
        mDB = DataBindingUtil.inflate(LayoutInflater.from(getContext()),
                R.layout.newbee_view_player_control_panel, this, true);
    }

    @Override
    public View rootView() {
        // Every accessor below dereferences mDB, so calling one before onCreateDataBinding has set
        // it throws NullPointerException.
        return mDB.root;
    }

    @Override
    public NBControlLayer controlLayer() {
        return mDB.controlLayer;
    }

    @Override
    public ProgressBar progressBar() {
        return mDB.defaultProgress;
    }

    @Override
    public View loadingView() {
        return mDB.loadingMask;
    }

    @Override
    public ImageView coverView() {
        return mDB.videoCover;
    }

    @Override
    public View seekContainer() {
        return mDB.seekContainer;
    }

    @Override
    public View shadowView() {
        return mDB.shadow;
    }

    @Override
    public SeekBar seekBar() {
        return mDB.seekBar;
    }

    @Override
    public TextView seekProgressTv() {
        return mDB.seekProgress;
    }

    @Override
    public TextView seekDurationTv() {
        return mDB.seekDuration;
    }

    @Override
    public View noticeSpeedUpView() {
        return mDB.noticeSpeedUp;
    }

    @Override
    public LottieAnimationView collectLottie() {
        return mDB.lottieMark;
    }

    @Override
    public int seekPrecision() {
        // The value is the same for every portrait panel; how it scales the seek bar is decided by
        // the base class that reads it.
        return 1000;
    }
}
