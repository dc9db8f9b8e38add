/*
 * Holds final references to the portrait history page's four views, set once through the
 * constructor so callers skip view lookups.
 */
package com.cyvenor.newbee.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Views of the portrait history page: the two titles, the container of their lists
 * and the entrance to the user page.
 */
public abstract class NewbeeFragmentHistoryContainerPortraitBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.FrameLayout flRecordContainer;

  @NonNull
  public final android.widget.ImageView meEntrance;

  @NonNull
  public final com.cyvenor.newbee.ui.view.NewBeeBoldTextView tvCollectTitle;

  @NonNull
  public final com.cyvenor.newbee.ui.view.NewBeeBoldTextView tvHistoryTitle;

  /**
   * Arguments come in name order: container, entrance image, collection title, history title; each
   * is stored unchanged.
   */
  public NewbeeFragmentHistoryContainerPortraitBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.FrameLayout flRecordContainer, android.widget.ImageView meEntrance, com.cyvenor.newbee.ui.view.NewBeeBoldTextView tvCollectTitle, com.cyvenor.newbee.ui.view.NewBeeBoldTextView tvHistoryTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flRecordContainer = flRecordContainer;
    this.meEntrance = meEntrance;
    this.tvCollectTitle = tvCollectTitle;
    this.tvHistoryTitle = tvHistoryTitle;
  }
}
