/*
 * Declares the view-holding base for a portrait film-piece item. The constructor sets the
 * fixed-ratio container, the cover image and the badge image once as final fields. It also holds a
 * bindable VideoAlbumInfo that a subclass stores and renders.
 */
package com.cyvenor.newbee.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.cyvenor.newbee.model.video.VideoAlbumInfo;
import com.cyvenor.newbee.ui.view.NewBeeFixedRatioLayout;

abstract public class NewbeeItemFilmPiecePortraitBinding extends ViewDataBinding {
  @NonNull
  public final NewBeeFixedRatioLayout container;

  @NonNull
  public final ImageView cover;

  @NonNull
  public final ImageView ivBadge;

  @Bindable
  public VideoAlbumInfo mAlbumInfo;

  public NewbeeItemFilmPiecePortraitBinding(Object _bindingComponent, View _root,
      int _localFieldCount, NewBeeFixedRatioLayout container, ImageView cover,
      ImageView ivBadge) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.cover = cover;
    this.ivBadge = ivBadge;
  }
}
