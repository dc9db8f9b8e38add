/*
 * Holds the view handles of the landscape film-piece layout: a tab list, a pager for tab content,
 * and loading and failure overlays. There are no bindable variables; the subclass only fills these
 * final fields from its mapped views.
 */
package com.cyvenor.newbee.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

public abstract class NewbeeFragmentFilmPieceLandscapeBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout clFail;

  @NonNull
  public final ViewPager2 contentContainer;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final FrameLayout loadingMask;

  @NonNull
  public final RecyclerView rvTab;

  /**
   * The argument order must match the casts in the subclass constructor, since each view is picked
   * by slot index.
   */
  public NewbeeFragmentFilmPieceLandscapeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout clFail, ViewPager2 contentContainer, LinearLayout llContent,
      FrameLayout loadingMask, RecyclerView rvTab) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clFail = clFail;
    this.contentContainer = contentContainer;
    this.llContent = llContent;
    this.loadingMask = loadingMask;
    this.rvTab = rvTab;
  }
}
