/*
 * Declares the typed handles of the player brand bar: an app-specific bold title view, an
 * AppCompat text view for the episode number and a plain subtitle TextView, all fixed by the
 * constructor; there are no bindable variables.
 */
package com.cyvenor.newbee.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Views of the player brand bar: the title, the episode number and the subtitle.
 */
public abstract class NewbeeViewPlayerBrandBinding extends ViewDataBinding {
  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView serialNo;

  @NonNull
  public final com.cyvenor.newbee.ui.view.NewBeeBoldTextView title;

  @NonNull
  public final android.widget.TextView tvSubTitle;

  /**
   * The parameters run serialNo, title, subtitle, which is not the slot order in the layout's id
   * map.
   */
  public NewbeeViewPlayerBrandBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.appcompat.widget.AppCompatTextView serialNo, com.cyvenor.newbee.ui.view.NewBeeBoldTextView title, android.widget.TextView tvSubTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.serialNo = serialNo;
    this.title = title;
    this.tvSubTitle = tvSubTitle;
  }
}
