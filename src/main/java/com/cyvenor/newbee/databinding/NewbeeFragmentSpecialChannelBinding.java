/*
 * Declares the typed view fields of the portrait channel layout: a NewBeeLoadingView loading mask
 * and a RecyclerView of films. The implementation subclass casts both from its mapped bindings
 * array and passes them here, and each final field is assigned once.
 */
package com.cyvenor.newbee.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * 频道
 */
public abstract class NewbeeFragmentSpecialChannelBinding extends ViewDataBinding {
    @NonNull
    public final com.cyvenor.newbee.ui.view.NewBeeLoadingView loadingMask;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvFilm;

    public NewbeeFragmentSpecialChannelBinding(Object _bindingComponent, View _root,
                                                  int _localFieldCount, com.cyvenor.newbee.ui.view.NewBeeLoadingView loadingMask,
                                                  androidx.recyclerview.widget.RecyclerView rvFilm) {
        super(_bindingComponent, _root, _localFieldCount);
        this.loadingMask = loadingMask;
        this.rvFilm = rvFilm;
    }

}
