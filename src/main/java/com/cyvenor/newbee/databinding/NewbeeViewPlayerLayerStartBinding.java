/*
 * Abstract holder for the player start layer, keeping the brand view, the outer container and the
 * menu touch area. A subclass supplies all three from its mapped views, and the class declares no
 * bindable variables.
 */
package com.cyvenor.newbee.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.cyvenor.newbee.ui.view.player.NBVideoBrandView;

public abstract class NewbeeViewPlayerLayerStartBinding extends ViewDataBinding {
  @NonNull
  public final NBVideoBrandView brandView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final FrameLayout menuTouchArea;

  public NewbeeViewPlayerLayerStartBinding(Object _bindingComponent, View _root,
      int _localFieldCount, NBVideoBrandView brandView, FrameLayout container,
      FrameLayout menuTouchArea) {
    super(_bindingComponent, _root, _localFieldCount);
    this.brandView = brandView;
    this.container = container;
    this.menuTouchArea = menuTouchArea;
  }
}
