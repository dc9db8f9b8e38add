/*
 * Abstract binding base for the landscape brand item. It keeps the bottom shade view, the cover
 * image and the title text as non-null final fields. It also keeps a bindable
 * NBVaultMultiItemEntity, which the subclass setter stores in mVaultEntity.
 */
package com.cyvenor.newbee.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.cyvenor.newbee.model.vault.NBVaultMultiItemEntity;

public abstract class NewbeeItemBrandLandscapeBinding extends ViewDataBinding {
  @Bindable
  public NBVaultMultiItemEntity mVaultEntity;

  @NonNull
  public final View ivBottomShade;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final TextView tvTitle;

  /**
   * View arguments are assigned by parameter position, which the subclass must match when passing
   * its mapped slots.
   */
  public NewbeeItemBrandLandscapeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View ivBottomShade, ImageView ivCover, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBottomShade = ivBottomShade;
    this.ivCover = ivCover;
    this.tvTitle = tvTitle;
  }
}
