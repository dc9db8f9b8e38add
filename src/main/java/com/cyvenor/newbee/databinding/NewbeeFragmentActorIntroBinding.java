/*
 * Abstract holder for an actor introduction layout. It keeps final references to six views and one
 * bindable artist label info value. Setting that value is left to a subclass, which is also
 * responsible for copying the value's text into the views.
 */
package com.cyvenor.newbee.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvenor.newbee.model.video.VideoArtistLabelInfo;
import com.cyvenor.newbee.ui.view.NewBeeBoldTextView;

public abstract class NewbeeFragmentActorIntroBinding extends ViewDataBinding {
  @NonNull
  public final TextView actor;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final Button back;

  @NonNull
  public final ImageView blurAvatar;

  @NonNull
  public final NewBeeBoldTextView name;

  @NonNull
  public final RecyclerView representativeWorks;

  /**
   * Current bound value. It may be null, and a subclass setter is expected to assign it and
   * schedule a rebind.
   */
  @Bindable
  public VideoArtistLabelInfo mArtistLabelInfo;

  /**
   * The first three arguments go straight to ViewDataBinding, and each view argument is stored
   * unchanged in its matching final field.
   */
  public NewbeeFragmentActorIntroBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                            TextView actor, ImageView avatar, Button back, ImageView blurAvatar, NewBeeBoldTextView name,
                                            RecyclerView representativeWorks) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actor = actor;
    this.avatar = avatar;
    this.back = back;
    this.blurAvatar = blurAvatar;
    this.name = name;
    this.representativeWorks = representativeWorks;
  }

  /**
   * Implementations store the value and make the layout refresh its text. Null is allowed.
   */
  public abstract void setArtistLabelInfo(@Nullable VideoArtistLabelInfo artistLabelInfo);
}
