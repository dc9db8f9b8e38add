/*
 * Holds the three views of the portrait play history layout as final fields, set once by the
 * constructor, so they are ready as soon as the binding exists.
 */
package com.cyvenor.newbee.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Views of the portrait play history: its title tip, list and loading mask.
 */
public abstract class NewbeeFragmentPlayHistoryBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.FrameLayout loadingMask;

  @NonNull
  public final com.cyvenor.newbee.ui.view.PlayHistoryRecyclerView playHistoryListview;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvTitleTip;

  /**
   * Gives the binding component, root and observed-field count to the parent before storing the
   * views.
   */
  public NewbeeFragmentPlayHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.FrameLayout loadingMask, com.cyvenor.newbee.ui.view.PlayHistoryRecyclerView playHistoryListview, androidx.appcompat.widget.AppCompatTextView tvTitleTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingMask = loadingMask;
    this.playHistoryListview = playHistoryListview;
    this.tvTitleTip = tvTitleTip;
  }
}
