/*
 * Exposes the portrait control layer's views, from play/pause to album detail, as public final
 * fields. A concrete subclass maps the views and passes them in; this constructor forwards
 * component, root and local field count to ViewDataBinding and stores each reference.
 */
package com.cyvenor.newbee.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.cyvenor.newbee.ui.view.AlbumDetailView;
import com.cyvenor.newbee.ui.view.NewBeeBoldTextView;
import com.cyvenor.newbee.ui.view.player.NBControlBarPortrait;
import com.cyvenor.newbee.ui.view.player.NBOptViewPortrait;

public abstract class NewbeeViewPlayerLayerControlBinding extends ViewDataBinding {
    @NonNull
    public final AlbumDetailView albumDetail;
    @NonNull
    public final TextView chooseEpisodes;
    @NonNull
    public final NewBeeBoldTextView controlPanelSubTitle;
    @NonNull
    public final NBOptViewPortrait optView;
    @NonNull
    public final LottieAnimationView playPause;
    @NonNull
    public final NBControlBarPortrait playerController;

    /**
     * Arguments arrive positionally from the subclass; their order, not slot order, decides which
     * field gets which view.
     */
    public NewbeeViewPlayerLayerControlBinding(Object _bindingComponent, View _root,
            int _localFieldCount, AlbumDetailView albumDetail, TextView chooseEpisodes,
            NewBeeBoldTextView controlPanelSubTitle, NBOptViewPortrait optView,
            LottieAnimationView playPause, NBControlBarPortrait playerController) {
        super(_bindingComponent, _root, _localFieldCount);
        this.albumDetail = albumDetail;
        this.chooseEpisodes = chooseEpisodes;
        this.controlPanelSubTitle = controlPanelSubTitle;
        this.optView = optView;
        this.playPause = playPause;
        this.playerController = playerController;
    }

}
