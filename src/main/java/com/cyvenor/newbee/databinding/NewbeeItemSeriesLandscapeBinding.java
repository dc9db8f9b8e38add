/*
 * Base binding for the landscape series item, fixing the cover view at construction and keeping
 * the album in a bindable field returned as-is by its getter. The subclass supplies the setter
 * that records the change and requests a rebind.
 */
package com.cyvenor.newbee.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Views of a landscape series item: its cover, plus the album.
 */
public abstract class NewbeeItemSeriesLandscapeBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView cover;

  @Bindable
  public com.cyvenor.newbee.model.video.VideoAlbumInfo mAlbumInfo;

  public NewbeeItemSeriesLandscapeBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView cover) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cover = cover;
  }

  @Nullable
  public com.cyvenor.newbee.model.video.VideoAlbumInfo getAlbumInfo() {
    return mAlbumInfo;
  }
}
