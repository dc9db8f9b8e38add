package com.cyvenor.newbee.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * The empty-state view that lists show when they have nothing to display.
 */
public abstract class NewbeeEmptyViewBinding extends ViewDataBinding {
  public NewbeeEmptyViewBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
