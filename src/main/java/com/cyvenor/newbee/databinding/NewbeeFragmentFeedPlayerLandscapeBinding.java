package com.cyvenor.newbee.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Views of the landscape feed player page: the video list, the load error view, the
 * side menu container and the area that closes the menu when touched.
 */
public abstract class NewbeeFragmentFeedPlayerLandscapeBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView feedViewpager;

  @NonNull
  public final android.widget.FrameLayout flMenu;

  @NonNull
  public final com.cyvenor.newbee.ui.view.player.NBCommonLoadErrorView loadErrorView;

  @NonNull
  public final android.view.View touchCloseView;

  public NewbeeFragmentFeedPlayerLandscapeBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView feedViewpager, android.widget.FrameLayout flMenu, com.cyvenor.newbee.ui.view.player.NBCommonLoadErrorView loadErrorView, android.view.View touchCloseView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.feedViewpager = feedViewpager;
    this.flMenu = flMenu;
    this.loadErrorView = loadErrorView;
    this.touchCloseView = touchCloseView;
  }
}
