/*
 * Holds the landscape control panel's views as public final fields for callers to use directly.
 * The concrete subclass resolves the views and passes them to the constructor, which forwards the
 * component, root and local field count to ViewDataBinding and keeps every view reference.
 * Compared with the portrait panel binding it adds a definition panel, a menu and a notice
 * container, and types shadow as a plain View.
 */
package com.cyvenor.newbee.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.cyvenor.newbee.ui.view.NewBeeCollectGuideView;
import com.cyvenor.newbee.ui.view.NewBeeLoadingView;
import com.cyvenor.newbee.ui.view.NewBeeNumberTextView;
import com.cyvenor.newbee.ui.view.player.NBControlLayerLandscape;
import com.cyvenor.newbee.ui.view.player.NBDefinitionPanel;

public abstract class NewbeeViewPlayerControlPanelLandscapeBinding extends ViewDataBinding {
    @NonNull
    public final NBControlLayerLandscape controlLayer;
    @NonNull
    public final ProgressBar defaultProgress;
    @NonNull
    public final NBDefinitionPanel dsDef;
    @NonNull
    public final NewBeeCollectGuideView gvCollect;
    @NonNull
    public final NewBeeLoadingView loadingMask;
    @NonNull
    public final LottieAnimationView lottieMark;
    @NonNull
    public final LinearLayout menu;
    @NonNull
    public final FrameLayout noticeContainer;
    @NonNull
    public final View noticeSpeedUp;
    /**
     * The layout's top FrameLayout, slot 0 in the subclass.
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
    /**
     * Typed as View here while the portrait panel uses FrameLayout, so code shared between the two
     * orientations can only treat shadow as a View.
     */
    @NonNull
    public final View shadow;
    @NonNull
    public final ImageView videoCover;

    /**
     * The subclass passes views positionally in this parameter order; several parameters share a
     * type (three FrameLayouts, two NewBeeNumberTextViews, two Views), so a reordering would still
     * compile yet bind the wrong view.
     */
    public NewbeeViewPlayerControlPanelLandscapeBinding(Object _bindingComponent, View _root,
            int _localFieldCount, NBControlLayerLandscape controlLayer,
            ProgressBar defaultProgress, NBDefinitionPanel dsDef,
            NewBeeCollectGuideView gvCollect, NewBeeLoadingView loadingMask,
            LottieAnimationView lottieMark, LinearLayout menu, FrameLayout noticeContainer,
            View noticeSpeedUp, FrameLayout root, AppCompatSeekBar seekBar, FrameLayout seekContainer,
            NewBeeNumberTextView seekDuration, NewBeeNumberTextView seekProgress, View shadow,
            ImageView videoCover) {
        super(_bindingComponent, _root, _localFieldCount);
        this.controlLayer = controlLayer;
        this.defaultProgress = defaultProgress;
        this.dsDef = dsDef;
        this.gvCollect = gvCollect;
        this.loadingMask = loadingMask;
        this.lottieMark = lottieMark;
        this.menu = menu;
        this.noticeContainer = noticeContainer;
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
