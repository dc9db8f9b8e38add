package com.cyvenor.newbee.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Views of the portrait menu: the tab host, the container of its pages and the container
 * the user page opens in above them.
 */
public abstract class NewbeeFragmentMainBinding extends ViewDataBinding {
  @NonNull
  public final com.cyvenor.newbee.ui.view.NBFragmentTabHost mainTabHost;

  @NonNull
  public final android.widget.FrameLayout meContainer;

  @NonNull
  public final android.widget.FrameLayout newbeeTabHostContainer;

  public NewbeeFragmentMainBinding(Object _bindingComponent, View _root, int _localFieldCount, com.cyvenor.newbee.ui.view.NBFragmentTabHost mainTabHost, android.widget.FrameLayout meContainer, android.widget.FrameLayout newbeeTabHostContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mainTabHost = mainTabHost;
    this.meContainer = meContainer;
    this.newbeeTabHostContainer = newbeeTabHostContainer;
  }
}
