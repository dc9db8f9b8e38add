/*
 * Abstract holder for the landscape actor introduction layout. It keeps final references to five
 * views and one bindable artist label info value. Pushing that value into the layout is left to a
 * subclass, and none of the five named views is itself a target for the value's text.
 */
package com.cyvenor.newbee.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvenor.newbee.model.video.VideoArtistLabelInfo;
import com.cyvenor.newbee.ui.view.NewBeeBoldTextView;

public abstract class NewbeeFragmentActorIntroLandscapeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView avatar;

  @NonNull
  public final AppCompatButton back;

  @NonNull
  public final RecyclerView representativeWorks;

  @NonNull
  public final NewBeeBoldTextView title;

  @NonNull
  public final LinearLayout titleContainer;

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
  public NewbeeFragmentActorIntroLandscapeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView avatar, AppCompatButton back, RecyclerView representativeWorks,
      NewBeeBoldTextView title, LinearLayout titleContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.back = back;
    this.representativeWorks = representativeWorks;
    this.title = title;
    this.titleContainer = titleContainer;
  }

  /**
   * Implementations store the value and make the layout refresh its text. Null is allowed.
   */
  public abstract void setArtistLabelInfo(@Nullable VideoArtistLabelInfo artistLabelInfo);
}
