/*
 * Declares the typed view fields of the landscape play-history layout: a loading view, the history
 * list and a title text view. Each field is assigned once by the constructor, from views that the
 * implementation subclass takes out of the mapped bindings array. The local field count is passed
 * straight to ViewDataBinding as the number of observable fields it tracks.
 */
package com.cyvenor.newbee.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * 播放历史
 */
public abstract class NewbeeFragmentPlayHistoryLandscapeBinding extends ViewDataBinding {
    @NonNull
    public final com.cyvenor.newbee.ui.view.NewBeeLoadingView loadingMask;
    @NonNull
    public final com.cyvenor.newbee.ui.view.PlayHistoryRecyclerView playHistoryListview;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvTitleTip;

    /**
     * Parameters follow field order, not slot order; callers must pass the loading view first.
     */
    public NewbeeFragmentPlayHistoryLandscapeBinding(Object _bindingComponent, View _root,
                                                        int _localFieldCount, com.cyvenor.newbee.ui.view.NewBeeLoadingView loadingMask,
                                                        com.cyvenor.newbee.ui.view.PlayHistoryRecyclerView playHistoryListview,
                                                        androidx.appcompat.widget.AppCompatTextView tvTitleTip) {
        super(_bindingComponent, _root, _localFieldCount);
        this.loadingMask = loadingMask;
        this.playHistoryListview = playHistoryListview;
        this.tvTitleTip = tvTitleTip;
    }

}
