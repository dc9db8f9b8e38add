/*
 * Base binding for the landscape feed item, holding the player container and its landscape control
 * panel as final fields. The subclass constructor sets them once from the mapped view array. It
 * declares no bindable variables.
 */
package com.cyvenor.newbee.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Views of a landscape feed item: the player container and its control panel.
 */
public abstract class NewbeeItemFeedPlayerLandscapeBinding extends ViewDataBinding {
  @NonNull
  public final com.cyvenor.newbee.ui.view.player.NBControlPanelLandscape controlPanel;

  @NonNull
  public final android.widget.FrameLayout player;

  public NewbeeItemFeedPlayerLandscapeBinding(Object _bindingComponent, View _root, int _localFieldCount, com.cyvenor.newbee.ui.view.player.NBControlPanelLandscape controlPanel, android.widget.FrameLayout player) {
    super(_bindingComponent, _root, _localFieldCount);
    this.controlPanel = controlPanel;
    this.player = player;
  }
}
