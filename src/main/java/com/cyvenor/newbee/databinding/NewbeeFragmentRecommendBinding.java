/*
 * Holds final, non-null references to the recommend screen's views, so the code that owns the
 * binding can reach them without lookups by id. The class declares no bindable variables and no
 * setters. Its constructor only forwards the component, root and observable-field count to
 * ViewDataBinding and stores each view once, so the set of views is fixed for the binding's
 * lifetime.
 */
package com.cyvenor.newbee.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.cyvenor.newbee.ui.view.me.NewBeeViewPager;
import com.cyvenor.newbee.ui.view.recommend.NBRecommendNewContainer;
import com.cyvenor.newbee.ui.view.recommend.NBRecommendShortHotContainer;
import com.cyvenor.newbee.ui.view.recommend.VerticalSmartRefreshLayout;
import com.cyvenor.newbee.utils.refresh.SupClassicsHeader;
import com.scwang.smart.refresh.header.TwoLevelHeader;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class NewbeeFragmentRecommendBinding extends ViewDataBinding {
  @NonNull
  public final CoordinatorLayout container;

  @NonNull
  public final TextView contentName;

  @NonNull
  public final FrameLayout flSecondContainer;

  @NonNull
  public final FrameLayout flSecondContent;

  @NonNull
  public final MagicIndicator indicatorTab;

  @NonNull
  public final ImageView ivSecondCover;

  @NonNull
  public final FrameLayout loadMask;

  @NonNull
  public final NBRecommendNewContainer recommendNew;

  @NonNull
  public final ImageView recommendSearchTitleIv;

  @NonNull
  public final TextView recommendSearchTitleTv;

  @NonNull
  public final NBRecommendShortHotContainer recommendShortHot;

  /**
   * Despite its name, recommendVpContainer is a NestedScrollView; the pager is vpContainer.
   */
  @NonNull
  public final NestedScrollView recommendVpContainer;

  @NonNull
  public final SupClassicsHeader refreshHeader;

  /**
   * This is typed as a plain View, so only View methods are reachable through it without a cast.
   */
  @NonNull
  public final View searchContainer;

  @NonNull
  public final RelativeLayout searchContainerTitle;

  @NonNull
  public final VerticalSmartRefreshLayout srlRefresh;

  @NonNull
  public final AppBarLayout topAbl;

  @NonNull
  public final TwoLevelHeader twoLevelHeader;

  @NonNull
  public final NewBeeViewPager vpContainer;

  /**
   * Several parameters share a type (three FrameLayouts, two ImageViews, two TextViews), so
   * swapping two of the same type in a call still compiles but stores the wrong views.
   */
  public NewbeeFragmentRecommendBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CoordinatorLayout container, TextView contentName,
      FrameLayout flSecondContainer, FrameLayout flSecondContent, MagicIndicator indicatorTab,
      ImageView ivSecondCover, FrameLayout loadMask, NBRecommendNewContainer recommendNew,
      ImageView recommendSearchTitleIv, TextView recommendSearchTitleTv,
      NBRecommendShortHotContainer recommendShortHot, NestedScrollView recommendVpContainer,
      SupClassicsHeader refreshHeader, View searchContainer, RelativeLayout searchContainerTitle,
      VerticalSmartRefreshLayout srlRefresh, AppBarLayout topAbl, TwoLevelHeader twoLevelHeader,
      NewBeeViewPager vpContainer) {
    // _localFieldCount passes through unchanged and sets how many observable slots ViewDataBinding
    // keeps for this binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.contentName = contentName;
    this.flSecondContainer = flSecondContainer;
    this.flSecondContent = flSecondContent;
    this.indicatorTab = indicatorTab;
    this.ivSecondCover = ivSecondCover;
    this.loadMask = loadMask;
    this.recommendNew = recommendNew;
    this.recommendSearchTitleIv = recommendSearchTitleIv;
    this.recommendSearchTitleTv = recommendSearchTitleTv;
    this.recommendShortHot = recommendShortHot;
    this.recommendVpContainer = recommendVpContainer;
    this.refreshHeader = refreshHeader;
    this.searchContainer = searchContainer;
    this.searchContainerTitle = searchContainerTitle;
    this.srlRefresh = srlRefresh;
    this.topAbl = topAbl;
    this.twoLevelHeader = twoLevelHeader;
    this.vpContainer = vpContainer;
  }
}
