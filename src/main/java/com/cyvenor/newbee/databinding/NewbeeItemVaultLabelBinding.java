/*
 * Declares the typed handles of a film library label card: the cover image, the title text and a
 * plain top view, set once by the constructor, plus a bindable multi-item entity. Its setter is
 * abstract here, so code that holds this base type can set the entity while a subclass supplies
 * the body.
 */
package com.cyvenor.newbee.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Views of a film library label card: its cover, title and the view above them, plus the
 * card entity.
 */
public abstract class NewbeeItemVaultLabelBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivCover;

  /**
   * Typed as a plain View, so only View methods are reachable without a cast.
   */
  @NonNull
  public final android.view.View topView;

  @NonNull
  public final android.widget.TextView tvTitle;

  @Bindable
  public com.cyvenor.newbee.model.vault.NBVaultMultiItemEntity mVaultEntity;

  public NewbeeItemVaultLabelBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivCover, android.view.View topView, android.widget.TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCover = ivCover;
    this.topView = topView;
    this.tvTitle = tvTitle;
  }

  @Nullable
  public com.cyvenor.newbee.model.vault.NBVaultMultiItemEntity getVaultEntity() {
    return mVaultEntity;
  }

  public abstract void setVaultEntity(@Nullable com.cyvenor.newbee.model.vault.NBVaultMultiItemEntity VaultEntity);
}
