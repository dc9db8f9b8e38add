/*
 * Declares the typed view fields of the portrait series layout: a back button, a FrameLayout
 * loading mask, the series list and a bold title. The implementation subclass casts these from the
 * mapped bindings array and passes them to this constructor, which assigns each final field once
 * before the layout is used.
 */
package com.cyvenor.newbee.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * 系列合集
 */
public abstract class NewbeeFragmentSeriesBinding extends ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.AppCompatButton back;
    @NonNull
    public final android.widget.FrameLayout loadingMask;
    @NonNull
    public final com.cyvenor.newbee.ui.view.SupRecyclerView series;
    @NonNull
    public final com.cyvenor.newbee.ui.view.NewBeeBoldTextView title;

    /**
     * Argument order is back, loadingMask, series, title, which is not the slot order in the
     * subclass's id table.
     */
    public NewbeeFragmentSeriesBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                          androidx.appcompat.widget.AppCompatButton back, android.widget.FrameLayout loadingMask,
                                          com.cyvenor.newbee.ui.view.SupRecyclerView series, com.cyvenor.newbee.ui.view.NewBeeBoldTextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.back = back;
        this.loadingMask = loadingMask;
        this.series = series;
        this.title = title;
    }

}
