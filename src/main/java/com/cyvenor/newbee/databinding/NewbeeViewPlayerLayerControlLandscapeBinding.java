/*
 * Holds typed references to the views of the landscape player control layer, so callers reach them
 * as fields instead of looking each one up by id. The constructor passes the binding component,
 * root view and local field count to ViewDataBinding, then stores each of the seven views it
 * receives. The subclass supplies these views from the array that its id map produces.
 */
package com.cyvenor.newbee.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.cyvenor.newbee.ui.view.player.NBControlBarLandscape;
import com.cyvenor.newbee.ui.view.player.NBOptViewLandscape;
import com.cyvenor.newbee.ui.view.player.NBVideoBrandLView;

public abstract class NewbeeViewPlayerLayerControlLandscapeBinding extends ViewDataBinding {

    @NonNull
    public final NBVideoBrandLView brandView;

    @NonNull
    public final FrameLayout btnFront;

    @NonNull
    public final FrameLayout btnNext;

    @NonNull
    public final RelativeLayout infoContainer;

    @NonNull
    public final NBOptViewLandscape optView;

    @NonNull
    public final LottieAnimationView playPause;

    @NonNull
    public final NBControlBarLandscape playerController;

    /**
     * The view arguments arrive in field order, which differs from the slot order the subclass
     * uses, so each one is matched by its position in this parameter list.
     */
    public NewbeeViewPlayerLayerControlLandscapeBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                                         NBVideoBrandLView brandView, FrameLayout btnFront, FrameLayout btnNext,
                                                         RelativeLayout infoContainer, NBOptViewLandscape optView, LottieAnimationView playPause,
                                                         NBControlBarLandscape playerController) {
        super(_bindingComponent, _root, _localFieldCount);
        this.brandView = brandView;
        this.btnFront = btnFront;
        this.btnNext = btnNext;
        this.infoContainer = infoContainer;
        this.optView = optView;
        this.playPause = playPause;
        this.playerController = playerController;
    }
}
