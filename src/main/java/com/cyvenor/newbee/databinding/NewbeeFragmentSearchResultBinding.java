/*
 * Holds the search result page's views as final fields that the constructor sets once, so callers
 * reach them without lookups.
 */
package com.cyvenor.newbee.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Views of the search result page: the result grid, its loading mask and the empty view.
 */
public abstract class NewbeeFragmentSearchResultBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView emptyView;

  @NonNull
  public final android.widget.FrameLayout loadingMask;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView searchResult;

  /**
   * The three views arrive ordered by field name; the subclass casts them out of its own slot
   * array.
   */
  public NewbeeFragmentSearchResultBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView emptyView, android.widget.FrameLayout loadingMask, androidx.recyclerview.widget.RecyclerView searchResult) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyView = emptyView;
    this.loadingMask = loadingMask;
    this.searchResult = searchResult;
  }
}
