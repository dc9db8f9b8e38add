/*
 * Abstract holder for the landscape brand description layout: three final view references and no
 * bindable value. Here the layout is used only to reach its views.
 */
package com.cyvenor.newbee.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.cyvenor.newbee.ui.view.SupCloseLayout;
import com.cyvenor.newbee.ui.view.SupRecyclerView;

public abstract class NewbeeFragmentBrandDescLandscapeBinding extends ViewDataBinding {
  @NonNull
  public final SupRecyclerView rvBrandWorks;

  @NonNull
  public final SupCloseLayout sclContainer;

  @NonNull
  public final TextView tvClose;

  /**
   * The first three arguments go straight to ViewDataBinding, and each view argument is stored
   * unchanged in its matching field.
   */
  public NewbeeFragmentBrandDescLandscapeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SupRecyclerView rvBrandWorks, SupCloseLayout sclContainer,
      TextView tvClose) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvBrandWorks = rvBrandWorks;
    this.sclContainer = sclContainer;
    this.tvClose = tvClose;
  }
}
