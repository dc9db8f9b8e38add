/*
 * Declares the typed view handles of an album item in a special channel row: the cover and badge
 * image views, fixed by the constructor, and a bindable album value that is null until set and
 * that getAlbumInfo returns as is.
 */
package com.cyvenor.newbee.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Views of an album in a special channel row: the cover and the badge, plus the album.
 */
public abstract class NewbeeItemSpecialChannelSublistBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView cover;

  @NonNull
  public final android.widget.ImageView ivRotateBadge;

  /**
   * Public and writable, but a direct write skips the dirty flag and rebind request that the
   * subclass setter adds.
   */
  @Bindable
  public com.cyvenor.newbee.model.video.VideoAlbumInfo mAlbumInfo;

  public NewbeeItemSpecialChannelSublistBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView cover, android.widget.ImageView ivRotateBadge) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cover = cover;
    this.ivRotateBadge = ivRotateBadge;
  }

  @Nullable
  public com.cyvenor.newbee.model.video.VideoAlbumInfo getAlbumInfo() {
    return mAlbumInfo;
  }
}
