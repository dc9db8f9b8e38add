/*
 * Holds the two view handles of a film-piece tab page, a content list and its loading overlay, for
 * code that fills the list directly; the layout declares no bindable variables.
 */
package com.cyvenor.newbee.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvenor.newbee.ui.view.NewBeeLoadingView;

public abstract class NewbeeFragmentFilmPieceTabContentBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView contentRecycler;

  @NonNull
  public final NewBeeLoadingView loadingMask;

  /**
   * Stores the supplied views once; they are final and annotated as non-null.
   */
  public NewbeeFragmentFilmPieceTabContentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView contentRecycler, NewBeeLoadingView loadingMask) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentRecycler = contentRecycler;
    this.loadingMask = loadingMask;
  }
}
