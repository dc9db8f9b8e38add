/*
 * Abstract holder for the landscape player start layer, carrying the same three views as
 * NewbeeViewPlayerLayerStartBinding: brand view, container and menu touch area, all supplied by a
 * subclass constructor. It declares no bindable variables.
 */
package com.cyvenor.newbee.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.cyvenor.newbee.ui.view.player.NBVideoBrandView;

public abstract class NewbeeViewPlayerLayerStartLandscapeBinding extends ViewDataBinding {
  @NonNull
  public final NBVideoBrandView brandView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final FrameLayout menuTouchArea;

  public NewbeeViewPlayerLayerStartLandscapeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, NBVideoBrandView brandView, FrameLayout container,
      FrameLayout menuTouchArea) {
    super(_bindingComponent, _root, _localFieldCount);
    this.brandView = brandView;
    this.container = container;
    this.menuTouchArea = menuTouchArea;
  }
}
