/*
 * Declares the typed view fields of the landscape channel layout: a NewBeeLoadingView loading mask
 * and a RecyclerView of films. Both come from the implementation subclass's mapped bindings array
 * and are assigned once in the constructor, which forwards the local field count to
 * ViewDataBinding.
 */
package com.cyvenor.newbee.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * 频道
 */
public abstract class NewbeeFragmentSpecialChannelLandscapeBinding extends ViewDataBinding {
    @NonNull
    public final com.cyvenor.newbee.ui.view.NewBeeLoadingView loadingMask;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvFilm;

    /**
     * Loading view first, film list second, which is the reverse of their slot numbers in the
     * subclass.
     */
    public NewbeeFragmentSpecialChannelLandscapeBinding(Object _bindingComponent, View _root,
                                                           int _localFieldCount, com.cyvenor.newbee.ui.view.NewBeeLoadingView loadingMask,
                                                           androidx.recyclerview.widget.RecyclerView rvFilm) {
        super(_bindingComponent, _root, _localFieldCount);
        this.loadingMask = loadingMask;
        this.rvFilm = rvFilm;
    }

}
