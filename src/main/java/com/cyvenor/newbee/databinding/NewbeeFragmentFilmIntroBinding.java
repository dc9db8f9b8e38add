/*
 * Holds the film intro's views, a nested binding for its included detail block, and two bindable
 * data values: the film intro entity and the artist label info. Each getter returns its stored
 * field. Each setter is abstract, so storing a value and scheduling a rebind are left to a
 * subclass. The constructor only copies the passed views into final fields.
 */
package com.cyvenor.newbee.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Views of the portrait film intro: the included detail block, the actor and episode rows,
 * the failure and loading views, plus the film and its artist.
 */
public abstract class NewbeeFragmentFilmIntroBinding extends ViewDataBinding {
  @NonNull
  public final com.cyvenor.newbee.ui.view.SupRecyclerView actors;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clContent;

  @NonNull
  public final android.view.View clFail;

  @NonNull
  public final androidx.appcompat.widget.AppCompatButton close;

  @NonNull
  public final com.cyvenor.newbee.ui.view.SupRecyclerView episodes;

  @NonNull
  public final android.widget.FrameLayout fragmentContainer;

  /**
   * A whole binding rather than a view: the detail block's own views are reached through its
   * fields.
   */
  @NonNull
  public final com.cyvenor.newbee.databinding.NewbeeLayoutFilmIntroDetailBinding included;

  @NonNull
  public final android.widget.FrameLayout loadingMask;

  @NonNull
  public final com.cyvenor.newbee.ui.view.NewBeeBoldTextView recentPlayTag;

  /**
   * Starts null, since the constructor never sets it; getArtistLabelInfo returns it exactly as
   * stored.
   */
  @Bindable
  public com.cyvenor.newbee.model.video.VideoArtistLabelInfo mArtistLabelInfo;

  /**
   * Same rules as mArtistLabelInfo: null until a value is stored, returned unchanged by its
   * getter.
   */
  @Bindable
  public com.cyvenor.newbee.model.filmdetail.NBFilmIntroEntity mFilmIntroEntity;

  /**
   * Views arrive in name order; clFail is typed as a plain View, so only View methods are
   * available on it without a cast.
   */
  public NewbeeFragmentFilmIntroBinding(Object _bindingComponent, View _root, int _localFieldCount, com.cyvenor.newbee.ui.view.SupRecyclerView actors, androidx.constraintlayout.widget.ConstraintLayout clContent, android.view.View clFail, androidx.appcompat.widget.AppCompatButton close, com.cyvenor.newbee.ui.view.SupRecyclerView episodes, android.widget.FrameLayout fragmentContainer, com.cyvenor.newbee.databinding.NewbeeLayoutFilmIntroDetailBinding included, android.widget.FrameLayout loadingMask, com.cyvenor.newbee.ui.view.NewBeeBoldTextView recentPlayTag) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actors = actors;
    this.clContent = clContent;
    this.clFail = clFail;
    this.close = close;
    this.episodes = episodes;
    this.fragmentContainer = fragmentContainer;
    this.included = included;
    this.loadingMask = loadingMask;
    this.recentPlayTag = recentPlayTag;
  }

  @Nullable
  public com.cyvenor.newbee.model.video.VideoArtistLabelInfo getArtistLabelInfo() {
    return mArtistLabelInfo;
  }

  public abstract void setArtistLabelInfo(@Nullable com.cyvenor.newbee.model.video.VideoArtistLabelInfo ArtistLabelInfo);

  @Nullable
  public com.cyvenor.newbee.model.filmdetail.NBFilmIntroEntity getFilmIntroEntity() {
    return mFilmIntroEntity;
  }

  /**
   * Accepts null, after which getFilmIntroEntity can return null.
   */
  public abstract void setFilmIntroEntity(@Nullable com.cyvenor.newbee.model.filmdetail.NBFilmIntroEntity FilmIntroEntity);
}
