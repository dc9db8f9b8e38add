/*
 * Declares the view handles and the two bindable model fields of the landscape film-intro layout.
 * A concrete subclass supplies the views from its mapped slot array and implements the two
 * setters, which store the model and schedule a rebind. Every view field is final and is assigned
 * once in the constructor.
 */
package com.cyvenor.newbee.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.cyvenor.newbee.model.filmdetail.NBFilmIntroEntity;
import com.cyvenor.newbee.model.video.VideoArtistLabelInfo;
import com.cyvenor.newbee.ui.view.NewBeeBoldTextView;
import com.cyvenor.newbee.ui.view.NewBeeFlexibleTextView;
import com.cyvenor.newbee.ui.view.NewBeeLoadingView;
import com.cyvenor.newbee.ui.view.SupRecyclerView;
import com.cyvenor.newbee.ui.view.flex.NBFlowLayout;

public abstract class NewbeeFragmentFilmIntroLandscapeBinding extends ViewDataBinding {
  @NonNull
  public final SupRecyclerView actors;

  @NonNull
  public final NewBeeBoldTextView actorsTitle;

  @NonNull
  public final AppCompatTextView artist;

  @NonNull
  public final FrameLayout clFail;

  @NonNull
  public final NewBeeFlexibleTextView desc;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final NewBeeLoadingView loadingMask;

  @NonNull
  public final CheckBox markCheckbox;

  @NonNull
  public final FrameLayout markContainer;

  @NonNull
  public final LinearLayout nicknameContainer;

  @NonNull
  public final NestedScrollView nsvContent;

  @NonNull
  public final NBFlowLayout tagLayout;

  @NonNull
  public final NewBeeBoldTextView title;

  @Bindable
  public VideoArtistLabelInfo mArtistLabelInfo;

  /**
   * Source of the title, brief and heat value shown in the landscape views; it is written only
   * through setFilmIntroEntity.
   */
  @Bindable
  public NBFilmIntroEntity mFilmIntroEntity;

  /**
   * Callers pass the views in the order the concrete class unpacks them from its bindings array;
   * _localFieldCount is the number of observed fields.
   */
  public NewbeeFragmentFilmIntroLandscapeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SupRecyclerView actors, NewBeeBoldTextView actorsTitle,
      AppCompatTextView artist, FrameLayout clFail, NewBeeFlexibleTextView desc,
      FrameLayout fragmentContainer, NewBeeLoadingView loadingMask, CheckBox markCheckbox,
      FrameLayout markContainer, LinearLayout nicknameContainer, NestedScrollView nsvContent,
      NBFlowLayout tagLayout, NewBeeBoldTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actors = actors;
    this.actorsTitle = actorsTitle;
    this.artist = artist;
    this.clFail = clFail;
    this.desc = desc;
    this.fragmentContainer = fragmentContainer;
    this.loadingMask = loadingMask;
    this.markCheckbox = markCheckbox;
    this.markContainer = markContainer;
    this.nicknameContainer = nicknameContainer;
    this.nsvContent = nsvContent;
    this.tagLayout = tagLayout;
    this.title = title;
  }

  /**
   * Implementations must mark the artist-dependent bindings dirty, not just store the value, or
   * the views stay stale.
   */
  public abstract void setArtistLabelInfo(@Nullable VideoArtistLabelInfo artistLabelInfo);

  public abstract void setFilmIntroEntity(@Nullable NBFilmIntroEntity filmIntroEntity);
}
