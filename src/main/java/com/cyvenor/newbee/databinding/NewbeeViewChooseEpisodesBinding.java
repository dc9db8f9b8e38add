/*
 * Declares the typed handles of the episode chooser: the close image and the RecyclerView that
 * lists episodes; it has no bindable variables.
 */
package com.cyvenor.newbee.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Views of the episode chooser: the close button and the episode list.
 */
public abstract class NewbeeViewChooseEpisodesBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView anthologyInfoList;

  @NonNull
  public final android.widget.ImageView close;

  /**
   * The argument order is list, then close, and the subclass must follow it when it passes its
   * mapped slots.
   */
  public NewbeeViewChooseEpisodesBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView anthologyInfoList, android.widget.ImageView close) {
    super(_bindingComponent, _root, _localFieldCount);
    this.anthologyInfoList = anthologyInfoList;
    this.close = close;
  }
}
