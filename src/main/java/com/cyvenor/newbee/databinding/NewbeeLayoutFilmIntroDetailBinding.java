/*
 * Declares the typed view fields of the film intro detail layout and the two bindable variables
 * that feed it: the film intro entity and the artist label info. A subclass supplies every view
 * from its mapped array through the constructor. The subclass also implements the two abstract
 * setters, which is where dirty flags and rebinds are handled.
 */
package com.cyvenor.newbee.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.cyvenor.newbee.model.filmdetail.NBFilmIntroEntity;
import com.cyvenor.newbee.model.video.VideoArtistLabelInfo;
import com.cyvenor.newbee.ui.view.NewBeeBoldTextView;
import com.cyvenor.newbee.ui.view.NewBeeFlexibleTextView;
import com.cyvenor.newbee.ui.view.flex.NBFlowLayout;

public abstract class NewbeeLayoutFilmIntroDetailBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView artist;

  @NonNull
  public final ImageView cover;

  @NonNull
  public final NewBeeFlexibleTextView desc;

  @NonNull
  public final AppCompatCheckBox markCheckbox;

  @NonNull
  public final FrameLayout markContainer;

  @NonNull
  public final LinearLayout nicknameContainer;

  @NonNull
  public final NBFlowLayout tagLayout;

  @NonNull
  public final NewBeeBoldTextView title;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final View viewCoverLayer;

  /**
   * Read by the subclass when binding the title, brief and heat value; it stays null until set.
   */
  @Bindable
  public NBFilmIntroEntity mFilmIntroEntity;

  /**
   * Source of the nickname shown in the artist view; it stays null until set.
   */
  @Bindable
  public VideoArtistLabelInfo mArtistLabelInfo;

  /**
   * Views arrive in a fixed parameter order, which must match the casts in the subclass
   * constructor.
   */
  public NewbeeLayoutFilmIntroDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView artist, ImageView cover,
      NewBeeFlexibleTextView desc, AppCompatCheckBox markCheckbox, FrameLayout markContainer,
      LinearLayout nicknameContainer, NBFlowLayout tagLayout, NewBeeBoldTextView title,
      TextView tvTip, View viewCoverLayer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.artist = artist;
    this.cover = cover;
    this.desc = desc;
    this.markCheckbox = markCheckbox;
    this.markContainer = markContainer;
    this.nicknameContainer = nicknameContainer;
    this.tagLayout = tagLayout;
    this.title = title;
    this.tvTip = tvTip;
    this.viewCoverLayer = viewCoverLayer;
  }

  /**
   * The shown implementation stores the entity, marks its dependent views dirty and requests a
   * rebind.
   */
  public abstract void setFilmIntroEntity(@Nullable NBFilmIntroEntity filmIntroEntity);

  /**
   * The shown implementation stores the value, marks the artist view dirty and requests a rebind.
   */
  public abstract void setArtistLabelInfo(@Nullable VideoArtistLabelInfo artistLabelInfo);
}
