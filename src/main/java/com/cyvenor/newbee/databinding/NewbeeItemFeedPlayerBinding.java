package com.cyvenor.newbee.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Views of a portrait feed item: the blurred cover, the player container and the portrait
 * and landscape control panels, of which one shows at a time.
 */
public abstract class NewbeeItemFeedPlayerBinding extends ViewDataBinding {
  @NonNull
  public final com.cyvenor.newbee.ui.view.player.NBControlPanel controlPanel;

  @NonNull
  public final com.cyvenor.newbee.ui.view.player.NBControlPanelLandscape controlPanelLandscape;

  @NonNull
  public final android.widget.ImageView ivBlurCover;

  @NonNull
  public final android.widget.FrameLayout player;

  public NewbeeItemFeedPlayerBinding(Object _bindingComponent, View _root, int _localFieldCount, com.cyvenor.newbee.ui.view.player.NBControlPanel controlPanel, com.cyvenor.newbee.ui.view.player.NBControlPanelLandscape controlPanelLandscape, android.widget.ImageView ivBlurCover, android.widget.FrameLayout player) {
    super(_bindingComponent, _root, _localFieldCount);
    this.controlPanel = controlPanel;
    this.controlPanelLandscape = controlPanelLandscape;
    this.ivBlurCover = ivBlurCover;
    this.player = player;
  }
}
