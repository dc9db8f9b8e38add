package com.cyvenor.newbee.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Views of the portrait feed player page: the paging video list, the load error view and
 * the menu button with its animation.
 */
public abstract class NewbeeFragmentFeedPlayerBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView feedViewpager;

  @NonNull
  public final com.cyvenor.newbee.ui.view.player.NBCommonLoadErrorView loadErrorView;

  @NonNull
  public final com.airbnb.lottie.LottieAnimationView lvMenu;

  @NonNull
  public final android.widget.FrameLayout menu;

  public NewbeeFragmentFeedPlayerBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView feedViewpager, com.cyvenor.newbee.ui.view.player.NBCommonLoadErrorView loadErrorView, com.airbnb.lottie.LottieAnimationView lvMenu, android.widget.FrameLayout menu) {
    super(_bindingComponent, _root, _localFieldCount);
    this.feedViewpager = feedViewpager;
    this.loadErrorView = loadErrorView;
    this.lvMenu = lvMenu;
    this.menu = menu;
  }
}
