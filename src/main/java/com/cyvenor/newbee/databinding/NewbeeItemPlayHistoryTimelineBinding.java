/*
 * Declares the view-holding base for a play-history timeline header with two number text views,
 * date and yearMonth. Both are final fields set by the constructor, and no bindable variable
 * exists.
 */
package com.cyvenor.newbee.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.cyvenor.newbee.ui.view.NewBeeNumberTextView;

abstract public class NewbeeItemPlayHistoryTimelineBinding extends ViewDataBinding {
  @NonNull
  public final NewBeeNumberTextView date;

  @NonNull
  public final NewBeeNumberTextView yearMonth;

  public NewbeeItemPlayHistoryTimelineBinding(Object _bindingComponent, View _root,
      int _localFieldCount, NewBeeNumberTextView date, NewBeeNumberTextView yearMonth) {
    super(_bindingComponent, _root, _localFieldCount);
    this.date = date;
    this.yearMonth = yearMonth;
  }
}
