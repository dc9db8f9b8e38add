/*
 * Abstract holder for a brand description layout: four final view references and no bindable
 * value. Here the layout is used only to reach its views, not to push data into them.
 */
package com.cyvenor.newbee.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.cyvenor.newbee.ui.view.SupCloseLayout;
import com.cyvenor.newbee.ui.view.SupRecyclerView;

public abstract class NewbeeFragmentBrandDescBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final SupRecyclerView rvBrandWorks;

  @NonNull
  public final SupCloseLayout sclContainer;

  /**
   * The first three arguments go straight to ViewDataBinding, and each view argument is stored
   * unchanged in its matching field.
   */
  public NewbeeFragmentBrandDescBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivClose, ImageView ivCover, SupRecyclerView rvBrandWorks,
      SupCloseLayout sclContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.ivCover = ivCover;
    this.rvBrandWorks = rvBrandWorks;
    this.sclContainer = sclContainer;
  }
}
