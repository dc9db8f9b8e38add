/*
 * Holds final references to the landscape history page's two title views and the frame their lists
 * are placed into, supplied once by a subclass.
 */
package com.cyvenor.newbee.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Views of the landscape history page: the history and collection titles and the
 * container their lists go into.
 */
public abstract class NewbeeFragmentHistoryContainerLandscapeBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.FrameLayout flRecordContainer;

  @NonNull
  public final com.cyvenor.newbee.ui.view.NewBeeBoldTextView tvCollectTitle;

  @NonNull
  public final com.cyvenor.newbee.ui.view.NewBeeBoldTextView tvHistoryTitle;

  /**
   * Views are taken in name order: container first, then the collection title, then the history
   * title.
   */
  public NewbeeFragmentHistoryContainerLandscapeBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.FrameLayout flRecordContainer, com.cyvenor.newbee.ui.view.NewBeeBoldTextView tvCollectTitle, com.cyvenor.newbee.ui.view.NewBeeBoldTextView tvHistoryTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flRecordContainer = flRecordContainer;
    this.tvCollectTitle = tvCollectTitle;
    this.tvHistoryTitle = tvHistoryTitle;
  }
}
