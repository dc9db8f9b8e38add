/*
 * Declares the view-holding base for a play-history list item. The constructor sets eight views
 * once as final fields: cover container, timeline dash, day and year-month number texts, cover
 * image, serial-number text, shadow image and title. It also holds a bindable
 * VideoAlbumInfoEnhance for a subclass to render.
 */
package com.cyvenor.newbee.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.cyvenor.newbee.model.video.VideoAlbumInfoEnhance;
import com.cyvenor.newbee.ui.view.NBTimeLineDashView;
import com.cyvenor.newbee.ui.view.NewBeeBoldTextView;
import com.cyvenor.newbee.ui.view.NewBeeFixedRatioLayout;
import com.cyvenor.newbee.ui.view.NewBeeNumberTextView;

abstract public class NewbeeItemPlayHistoryBinding extends ViewDataBinding {
  @NonNull
  public final NewBeeFixedRatioLayout coverContainer;

  @NonNull
  public final NBTimeLineDashView dashView;

  @NonNull
  public final NewBeeNumberTextView date;

  @NonNull
  public final ImageView playHistoryCover;

  @NonNull
  public final AppCompatTextView serialNo;

  @NonNull
  public final ImageView shadow;

  @NonNull
  public final NewBeeBoldTextView title;

  @NonNull
  public final NewBeeNumberTextView yearMonth;

  /**
   * Set it through the subclass's setAlbumInfo so that the dirty flag is raised. Writing this
   * plain field directly triggers no rebind.
   */
  @Bindable
  public VideoAlbumInfoEnhance mAlbumInfo;

  public NewbeeItemPlayHistoryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, NewBeeFixedRatioLayout coverContainer, NBTimeLineDashView dashView,
      NewBeeNumberTextView date, ImageView playHistoryCover, AppCompatTextView serialNo,
      ImageView shadow, NewBeeBoldTextView title, NewBeeNumberTextView yearMonth) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coverContainer = coverContainer;
    this.dashView = dashView;
    this.date = date;
    this.playHistoryCover = playHistoryCover;
    this.serialNo = serialNo;
    this.shadow = shadow;
    this.title = title;
    this.yearMonth = yearMonth;
  }
}
