/*
 * Holds the ten views of a film library label page as final fields set once by the constructor, so
 * code using the binding reaches each of them without lookups.
 */
package com.cyvenor.newbee.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Views of a film library label page: the closable card with its cover layers, title,
 * card list and buttons, and the cover that animates in and out.
 */
public abstract class NewbeeFragmentVaultLabelBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivAnim;

  @NonNull
  public final android.widget.ImageView ivClose;

  @NonNull
  public final android.widget.ImageView ivCover;

  @NonNull
  public final android.widget.ImageView ivCoverBlurLayer;

  @NonNull
  public final android.widget.ImageView ivFrame;

  @NonNull
  public final android.widget.ImageView ivPlay;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvCard;

  @NonNull
  public final com.cyvenor.newbee.ui.view.SupCloseLayout sclContainer;

  @NonNull
  public final android.widget.TextView tvTopTitle;

  @NonNull
  public final android.view.View viewBottomShape;

  /**
   * Six of the ten views are ImageViews, so the compiler cannot catch a swap among them. The
   * caller's argument order must match this parameter order, which follows the field names;
   * otherwise ivClose and ivPlay, for example, would hold each other's views.
   */
  public NewbeeFragmentVaultLabelBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivAnim, android.widget.ImageView ivClose, android.widget.ImageView ivCover, android.widget.ImageView ivCoverBlurLayer, android.widget.ImageView ivFrame, android.widget.ImageView ivPlay, androidx.recyclerview.widget.RecyclerView rvCard, com.cyvenor.newbee.ui.view.SupCloseLayout sclContainer, android.widget.TextView tvTopTitle, android.view.View viewBottomShape) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAnim = ivAnim;
    this.ivClose = ivClose;
    this.ivCover = ivCover;
    this.ivCoverBlurLayer = ivCoverBlurLayer;
    this.ivFrame = ivFrame;
    this.ivPlay = ivPlay;
    this.rvCard = rvCard;
    this.sclContainer = sclContainer;
    this.tvTopTitle = tvTopTitle;
    this.viewBottomShape = viewBottomShape;
  }
}
