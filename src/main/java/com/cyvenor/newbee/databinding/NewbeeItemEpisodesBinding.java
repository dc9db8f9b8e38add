/*
 * Base binding for the small episode item: it keeps the episode info and the current video id as
 * bindable fields, which the subclass compares to decide selection. Getters read the fields
 * directly. The abstract setters are where the subclass records a dirty bit and schedules a
 * rebind, so assign through them and not through the public fields.
 */
package com.cyvenor.newbee.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the episode and the current video id that together decide whether this small
 * episode item shows as selected.
 */
public abstract class NewbeeItemEpisodesBinding extends ViewDataBinding {
  @Bindable
  public com.cyvenor.newbee.model.video.VideoAnthologyInfo mAnthologyInfo;

  @Bindable
  public String mCurrentVideoId;

  public NewbeeItemEpisodesBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @Nullable
  public com.cyvenor.newbee.model.video.VideoAnthologyInfo getAnthologyInfo() {
    return mAnthologyInfo;
  }

  public abstract void setAnthologyInfo(@Nullable com.cyvenor.newbee.model.video.VideoAnthologyInfo AnthologyInfo);

  @Nullable
  public String getCurrentVideoId() {
    return mCurrentVideoId;
  }

  public abstract void setCurrentVideoId(@Nullable String CurrentVideoId);
}
