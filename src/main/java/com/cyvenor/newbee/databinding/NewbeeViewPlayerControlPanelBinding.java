/*
 * Holds the player control panel's views as public final fields so callers can reach them without
 * lookups. The concrete subclass does the mapping and passes the views in; this class only
 * forwards the binding component, root and local field count to ViewDataBinding and stores each
 * view reference. No data variables are declared, so the fields are the whole public surface.
 */
package com.cyvenor.newbee.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.cyvenor.newbee.ui.view.NewBeeCollectGuideView;
import com.cyvenor.newbee.ui.view.NewBeeLoadingView;
import com.cyvenor.newbee.ui.view.NewBeeNumberTextView;
import com.cyvenor.newbee.ui.view.player.NBControlLayerPortrait;

public abstract class NewbeeViewPlayerControlPanelBinding extends ViewDataBinding {
    @NonNull
    public final NBControlLayerPortrait controlLayer;
    @NonNull
    public final ProgressBar defaultProgress;
    @NonNull
    public final NewBeeCollectGuideView gvCollect;
    @NonNull
    public final NewBeeLoadingView loadingMask;
    @NonNull
    public final LottieAnimationView lottieMark;
    @NonNull
    public final View noticeSpeedUp;
    /**
     * This field is the layout's top FrameLayout (slot 0 in the subclass), which is distinct from
     * the constructor's _root parameter name.
     */
    @NonNull
    public final FrameLayout root;
    @NonNull
    public final AppCompatSeekBar seekBar;
    @NonNull
    public final FrameLayout seekContainer;
    @NonNull
    public final NewBeeNumberTextView seekDuration;
    @NonNull
    public final NewBeeNumberTextView seekProgress;
    @NonNull
    public final FrameLayout shadow;
    @NonNull
    public final ImageView videoCover;

    /**
     * The view arguments must arrive in exactly this order, because the subclass passes casts
     * positionally; swapping two arguments of the same type, such as seekDuration and
     * seekProgress, would compile but bind the wrong views.
     */
    public NewbeeViewPlayerControlPanelBinding(Object _bindingComponent, View _root, int _localFieldCount,
            NBControlLayerPortrait controlLayer, ProgressBar defaultProgress,
            NewBeeCollectGuideView gvCollect, NewBeeLoadingView loadingMask,
            LottieAnimationView lottieMark, View noticeSpeedUp, FrameLayout root,
            AppCompatSeekBar seekBar, FrameLayout seekContainer, NewBeeNumberTextView seekDuration,
            NewBeeNumberTextView seekProgress, FrameLayout shadow, ImageView videoCover) {
        super(_bindingComponent, _root, _localFieldCount);
        this.controlLayer = controlLayer;
        this.defaultProgress = defaultProgress;
        this.gvCollect = gvCollect;
        this.loadingMask = loadingMask;
        this.lottieMark = lottieMark;
        this.noticeSpeedUp = noticeSpeedUp;
        this.root = root;
        this.seekBar = seekBar;
        this.seekContainer = seekContainer;
        this.seekDuration = seekDuration;
        this.seekProgress = seekProgress;
        this.shadow = shadow;
        this.videoCover = videoCover;
    }

}
