/*
 * Abstract holder for the vault label header layout, keeping the bold title view and the tip text
 * view that a subclass passes in after mapping the inflated views.
 */
package com.cyvenor.newbee.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.cyvenor.newbee.ui.view.NewBeeBoldTextView;

public abstract class NewbeeItemVaultLabelHeaderBinding extends ViewDataBinding {
  @NonNull
  public final NewBeeBoldTextView tvTitle;

  @NonNull
  public final TextView tvTitleTip;

  public NewbeeItemVaultLabelHeaderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, NewBeeBoldTextView tvTitle, TextView tvTitleTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTitle = tvTitle;
    this.tvTitleTip = tvTitleTip;
  }
}
