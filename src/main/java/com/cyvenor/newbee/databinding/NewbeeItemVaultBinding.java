/*
 * Declares the typed handles of a film library card: the blurred backdrop and cover image views,
 * set once by the constructor, and a bindable vault entity that getVaultEntity returns as is.
 */
package com.cyvenor.newbee.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Views of a film library card: its cover and blurred backdrop, plus the card entity.
 */
public abstract class NewbeeItemVaultBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivBlur;

  @NonNull
  public final android.widget.ImageView ivCover;

  /**
   * Starts null; assigning it directly does not mark the binding dirty, unlike the subclass
   * setter.
   */
  @Bindable
  public com.cyvenor.newbee.model.vault.NBVaultEntity mVaultEntity;

  public NewbeeItemVaultBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivBlur, android.widget.ImageView ivCover) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBlur = ivBlur;
    this.ivCover = ivCover;
  }

  @Nullable
  public com.cyvenor.newbee.model.vault.NBVaultEntity getVaultEntity() {
    return mVaultEntity;
  }
}
