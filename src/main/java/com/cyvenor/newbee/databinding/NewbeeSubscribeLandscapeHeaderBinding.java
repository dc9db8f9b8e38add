/*
 * Abstract holder for the landscape subscribe header layout, keeping the bold title and tip text
 * views passed in by a subclass once the inflated views are mapped.
 */
package com.cyvenor.newbee.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.cyvenor.newbee.ui.view.NewBeeBoldTextView;

public abstract class NewbeeSubscribeLandscapeHeaderBinding extends ViewDataBinding {
  @NonNull
  public final NewBeeBoldTextView tvTitle;

  @NonNull
  public final TextView tvTitleTip;

  public NewbeeSubscribeLandscapeHeaderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, NewBeeBoldTextView tvTitle, TextView tvTitleTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTitle = tvTitle;
    this.tvTitleTip = tvTitleTip;
  }
}
