/*
 * Abstract binding base for the landscape collect item. It has the same nine non-null views and
 * bindable VideoAlbumInfoEnhance as NewbeeItemCollectBinding. It does not extend that class, so
 * the two types are not interchangeable even though their members match.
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

public abstract class NewbeeItemCollectLandscapeBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView brand;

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
   * Holds the album a subclass setter stores. The field is public and non-final, so assigning it
   * directly runs no setter and marks nothing dirty.
   */
  @Bindable
  public VideoAlbumInfoEnhance mAlbumInfo;

  /**
   * Assigns each view argument to the field in the same parameter position. Order matters because
   * several parameters share a type: brand and serialNo are both AppCompatTextView, and date and
   * yearMonth are both NewBeeNumberTextView. A swap would therefore compile and still misplace
   * views.
   */
  public NewbeeItemCollectLandscapeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView brand, NewBeeFixedRatioLayout coverContainer,
      NBTimeLineDashView dashView, NewBeeNumberTextView date, ImageView playHistoryCover,
      AppCompatTextView serialNo, ImageView shadow, NewBeeBoldTextView title,
      NewBeeNumberTextView yearMonth) {
    super(_bindingComponent, _root, _localFieldCount);
    this.brand = brand;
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
