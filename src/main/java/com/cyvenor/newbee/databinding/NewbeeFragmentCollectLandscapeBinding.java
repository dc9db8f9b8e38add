/*
 * Abstract holder for a landscape collection layout: it keeps final references to a loading mask,
 * a collection list and a title tip text view. It declares no bindable value.
 */
package com.cyvenor.newbee.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.cyvenor.newbee.ui.view.NewBeeLoadingView;
import com.cyvenor.newbee.ui.view.PlayHistoryRecyclerView;

public abstract class NewbeeFragmentCollectLandscapeBinding extends ViewDataBinding {
  @NonNull
  public final NewBeeLoadingView loadingMask;

  @NonNull
  public final PlayHistoryRecyclerView rvCollect;

  @NonNull
  public final AppCompatTextView tvTitleTip;

  /**
   * The first three arguments go straight to ViewDataBinding, and each view argument is stored
   * unchanged in its matching field.
   */
  public NewbeeFragmentCollectLandscapeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, NewBeeLoadingView loadingMask, PlayHistoryRecyclerView rvCollect,
      AppCompatTextView tvTitleTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingMask = loadingMask;
    this.rvCollect = rvCollect;
    this.tvTitleTip = tvTitleTip;
  }
}
