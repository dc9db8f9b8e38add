/*
 * Abstract binding base for the landscape choiceness item. It holds a label RecyclerView, count
 * and title TextViews, and a bindable ListDTO in mTitle. NewbeeItemChoicenessLandscapeBindingImpl
 * copies the ListDTO's title and count into the two text views.
 */
package com.cyvenor.newbee.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvenor.newbee.model.vault.NBFilmChoicenessEntity;

public abstract class NewbeeItemChoicenessLandscapeBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvLabel;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvTitle;

  @Bindable
  public NBFilmChoicenessEntity.ListDTO mTitle;

  /**
   * Views are assigned by parameter position: rvLabel, tvCount, then tvTitle.
   */
  public NewbeeItemChoicenessLandscapeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView rvLabel, TextView tvCount, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvLabel = rvLabel;
    this.tvCount = tvCount;
    this.tvTitle = tvTitle;
  }
}
