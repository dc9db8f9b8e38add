/*
 * Holds direct references to the portrait collection list's two views, so callers reach them
 * without lookups; a subclass resolves the views and passes them in once.
 */
package com.cyvenor.newbee.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Views of the portrait collection list: the list itself and its loading mask.
 */
public abstract class NewbeeFragmentCollectPortraitBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.FrameLayout loadingMask;

  @NonNull
  public final com.cyvenor.newbee.ui.view.PlayHistoryRecyclerView rvCollect;

  /**
   * Stores each view as given; both fields are final, so they point at these views for the life of
   * the binding.
   */
  public NewbeeFragmentCollectPortraitBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.FrameLayout loadingMask, com.cyvenor.newbee.ui.view.PlayHistoryRecyclerView rvCollect) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingMask = loadingMask;
    this.rvCollect = rvCollect;
  }
}
