/*
 * Declares the view-holding base for a representative-works item. It exposes the cover image as a
 * final field set by the constructor and a bindable VideoAlbumInfo left for a subclass to render.
 */
package com.cyvenor.newbee.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.cyvenor.newbee.model.video.VideoAlbumInfo;

abstract public class NewbeeItemRepresentativeWorksBinding extends ViewDataBinding {
  @NonNull
  public final ImageView cover;

  @Bindable
  public VideoAlbumInfo mAlbumInfo;

  public NewbeeItemRepresentativeWorksBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView cover) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cover = cover;
  }
}
