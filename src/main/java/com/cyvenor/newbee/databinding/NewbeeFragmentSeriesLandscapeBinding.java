/*
 * Declares the typed view fields of the landscape series layout. It has the same back button,
 * loading mask, series list and title as the portrait version, plus a LinearLayout title
 * container. The implementation subclass casts these from the mapped bindings array, and the
 * constructor assigns each final field once. The local field count goes unchanged to
 * ViewDataBinding.
 */
package com.cyvenor.newbee.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * 系列合集
 */
public abstract class NewbeeFragmentSeriesLandscapeBinding extends ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.AppCompatButton back;
    @NonNull
    public final android.widget.FrameLayout loadingMask;
    @NonNull
    public final com.cyvenor.newbee.ui.view.SupRecyclerView series;
    @NonNull
    public final com.cyvenor.newbee.ui.view.NewBeeBoldTextView title;
    @NonNull
    public final android.widget.LinearLayout titleContainer;

    /**
     * The title container comes last in the argument list although it holds slot 1 in the
     * subclass's id table; callers must keep this parameter order.
     */
    public NewbeeFragmentSeriesLandscapeBinding(Object _bindingComponent, View _root,
                                                   int _localFieldCount, androidx.appcompat.widget.AppCompatButton back,
                                                   android.widget.FrameLayout loadingMask, com.cyvenor.newbee.ui.view.SupRecyclerView series,
                                                   com.cyvenor.newbee.ui.view.NewBeeBoldTextView title, android.widget.LinearLayout titleContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.back = back;
        this.loadingMask = loadingMask;
        this.series = series;
        this.title = title;
        this.titleContainer = titleContainer;
    }

}
