/*
 * Holds the suggestion list's RecyclerView as a final field that the constructor sets once.
 */
package com.cyvenor.newbee.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Views of the search suggestion list.
 */
public abstract class NewbeeFragmentSearchSuggestBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvSuggest;

  /**
   * Takes the list as its only view; the parent gets the component, the root and the
   * observed-field count.
   */
  public NewbeeFragmentSearchSuggestBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView rvSuggest) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvSuggest = rvSuggest;
  }
}
