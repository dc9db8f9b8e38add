/*
 * Holds an actor item's avatar and part views as final fields set once by the constructor,
 * together with the actor variable, which starts null and is read back through getActor.
 */
package com.cyvenor.newbee.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Views of an actor item: the avatar and the part played, plus the actor.
 */
public abstract class NewbeeItemActorBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView avatar;

  @NonNull
  public final android.widget.TextView playPart;

  /**
   * Marked bindable so that changes to it can be announced under its own property id; the subclass
   * stores it and schedules the rebind.
   */
  @Bindable
  public com.cyvenor.newbee.model.filmdetail.NBActorInfo mActor;

  public NewbeeItemActorBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView avatar, android.widget.TextView playPart) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.playPart = playPart;
  }

  @Nullable
  public com.cyvenor.newbee.model.filmdetail.NBActorInfo getActor() {
    return mActor;
  }
}
