/*
 * Abstract data-binding base for the landscape brand header item layout. It holds six non-null
 * views: an ImageView, a NewBeeBoldTextView, a NewBeeSubscribeView and three TextViews. A subclass
 * resolves them and passes them up through the constructor. It declares no bindable variable, so
 * callers fill these views directly through the fields.
 */
package com.cyvenor.newbee.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.cyvenor.newbee.ui.view.NewBeeBoldTextView;
import com.cyvenor.newbee.ui.view.NewBeeSubscribeView;

public abstract class NewbeeItemBrandHeaderLandscapeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBrandId;

  @NonNull
  public final TextView tvBandDesc;

  @NonNull
  public final NewBeeBoldTextView tvBrandName;

  @NonNull
  public final TextView tvFire;

  @NonNull
  public final NewBeeSubscribeView tvSubscribe;

  @NonNull
  public final TextView tvSubscription;

  /**
   * Forwards the component, root and local field count to ViewDataBinding, then stores each view.
   * Parameter position decides the field, and four parameters are plain TextView or TextView
   * subtypes, so a swapped argument still compiles but misplaces a view.
   */
  public NewbeeItemBrandHeaderLandscapeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivBrandId, TextView tvBandDesc,
      NewBeeBoldTextView tvBrandName, TextView tvFire, NewBeeSubscribeView tvSubscribe,
      TextView tvSubscription) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBrandId = ivBrandId;
    this.tvBandDesc = tvBandDesc;
    this.tvBrandName = tvBrandName;
    this.tvFire = tvFire;
    this.tvSubscribe = tvSubscribe;
    this.tvSubscription = tvSubscription;
  }
}
