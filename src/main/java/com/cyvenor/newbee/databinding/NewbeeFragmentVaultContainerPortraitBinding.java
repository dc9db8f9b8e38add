/*
 * Holds the eleven views of the portrait film library layout as final fields, filled once by the
 * constructor. Code using the binding reaches the backdrop, tab row, pager, failure and loading
 * views and the two entrances without lookups. The constructor takes the views in field-name order
 * after the parent's three arguments.
 */
package com.cyvenor.newbee.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Views of the portrait film library: the blurred backdrop, the tab row and its pages,
 * the failure and loading views, the search and user entrances and the search container.
 */
public abstract class NewbeeFragmentVaultContainerPortraitBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView blurBackground;

  @NonNull
  public final android.widget.FrameLayout blurBackgroundContainer;

  @NonNull
  public final android.widget.FrameLayout clFail;

  @NonNull
  public final android.view.View gradientShadow;

  @NonNull
  public final android.widget.ImageView ivSearch;

  @NonNull
  public final android.widget.LinearLayout llContent;

  @NonNull
  public final android.widget.FrameLayout loadingMask;

  @NonNull
  public final android.widget.ImageView meEntrance;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvTab;

  @NonNull
  public final android.widget.FrameLayout searchContainer;

  @NonNull
  public final androidx.viewpager2.widget.ViewPager2 vpContainer;

  /**
   * Hands the binding component, root and observed-field count to the parent first, then stores
   * the views. The caller's argument order must match this parameter order: two views of the same
   * type that are swapped would silently land in each other's fields.
   */
  public NewbeeFragmentVaultContainerPortraitBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView blurBackground, android.widget.FrameLayout blurBackgroundContainer, android.widget.FrameLayout clFail, android.view.View gradientShadow, android.widget.ImageView ivSearch, android.widget.LinearLayout llContent, android.widget.FrameLayout loadingMask, android.widget.ImageView meEntrance, androidx.recyclerview.widget.RecyclerView rvTab, android.widget.FrameLayout searchContainer, androidx.viewpager2.widget.ViewPager2 vpContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.blurBackground = blurBackground;
    this.blurBackgroundContainer = blurBackgroundContainer;
    this.clFail = clFail;
    this.gradientShadow = gradientShadow;
    this.ivSearch = ivSearch;
    this.llContent = llContent;
    this.loadingMask = loadingMask;
    this.meEntrance = meEntrance;
    this.rvTab = rvTab;
    this.searchContainer = searchContainer;
    this.vpContainer = vpContainer;
  }
}
