/*
 * Keeps final references to one portrait film library tab's grid and loading view, filled once by
 * a subclass through the constructor.
 */
package com.cyvenor.newbee.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Views of one portrait film library tab: its grid and loading mask.
 */
public abstract class NewbeeFragmentFilmPieceTabContentPortraitBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView contentRecycler;

  @NonNull
  public final com.cyvenor.newbee.ui.view.NewBeeLoadingView loadingMask;

  /**
   * Takes the grid, then the loading view, and stores each unchanged.
   */
  public NewbeeFragmentFilmPieceTabContentPortraitBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView contentRecycler, com.cyvenor.newbee.ui.view.NewBeeLoadingView loadingMask) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentRecycler = contentRecycler;
    this.loadingMask = loadingMask;
  }
}
