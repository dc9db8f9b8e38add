/*
 * Holds the landscape menu's tab host and its page container as final fields, and keeps the menu
 * view model as a bindable property. getVm returns the stored field; setVm is abstract, so storing
 * the value and any rebind are done by a subclass.
 */
package com.cyvenor.newbee.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Views of the landscape menu: the tab host and the container its pages go into,
 * plus the menu view model.
 */
public abstract class NewbeeFragmentLandscapeMenuContainerBinding extends ViewDataBinding {
  @NonNull
  public final com.cyvenor.newbee.ui.view.NBFragmentTabHost tabHost;

  @NonNull
  public final android.widget.FrameLayout tabHostLandscapeContainer;

  /**
   * Null until set; the constructor leaves it untouched.
   */
  @Bindable
  public com.cyvenor.newbee.vm.NBLandscapeMenuVM mVm;

  public NewbeeFragmentLandscapeMenuContainerBinding(Object _bindingComponent, View _root, int _localFieldCount, com.cyvenor.newbee.ui.view.NBFragmentTabHost tabHost, android.widget.FrameLayout tabHostLandscapeContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabHost = tabHost;
    this.tabHostLandscapeContainer = tabHostLandscapeContainer;
  }

  @Nullable
  public com.cyvenor.newbee.vm.NBLandscapeMenuVM getVm() {
    return mVm;
  }

  public abstract void setVm(@Nullable com.cyvenor.newbee.vm.NBLandscapeMenuVM Vm);
}
