/*
 * Abstract base binding for the landscape share layout: the constructor stores each view of the
 * layout in a final field, and two bindable variables, the share view model and the share
 * callback, are read through getters. Their setters are left abstract, so a concrete subclass
 * decides how storing a value updates the views. A subclass passes the views it has found to the
 * constructor in its fixed parameter order.
 */
package com.cyvenor.newbee.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * View holder for the landscape share layout. mVm and mCallback change only through setVm
 * and setCallback in the generated subclass.
 */
public abstract class NewbeeActivityShareLandscapeBinding extends ViewDataBinding {
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clShared;

  @NonNull
  public final androidx.constraintlayout.widget.Guideline guideline;

  @NonNull
  public final android.widget.ImageView ivBlur;

  @NonNull
  public final android.widget.ImageView ivClose;

  @NonNull
  public final android.widget.ImageView ivCover;

  @NonNull
  public final android.widget.ImageView ivQrCode;

  @NonNull
  public final android.widget.ImageView ivSave;

  @NonNull
  public final android.widget.ImageView ivWechat;

  @NonNull
  public final android.widget.ImageView ivWeibo;

  @NonNull
  public final android.widget.LinearLayout llSave;

  @NonNull
  public final android.widget.LinearLayout llWechat;

  @NonNull
  public final android.widget.LinearLayout llWeibo;

  @NonNull
  public final android.widget.FrameLayout loadingMask;

  @NonNull
  public final android.widget.TextView tvBrandProduce;

  @NonNull
  public final android.widget.TextView tvEpisodeName;

  @NonNull
  public final android.widget.TextView tvQrTip;

  @NonNull
  public final android.view.View viewBackground;

  @Bindable
  public com.cyvenor.newbee.vm.NBShareVM mVm;

  @Bindable
  public com.cyvenor.newbee.ui.activity.i.INBShareContainer.Callback mCallback;

  /**
   * The parameters after _localFieldCount map one to one, in order, onto the view fields. Several
   * share a type, for example ivBlur, ivClose and ivCover are all ImageView, so a caller that
   * swaps two of them still compiles but binds the wrong views.
   */
  public NewbeeActivityShareLandscapeBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.constraintlayout.widget.ConstraintLayout clShared, androidx.constraintlayout.widget.Guideline guideline, android.widget.ImageView ivBlur, android.widget.ImageView ivClose, android.widget.ImageView ivCover, android.widget.ImageView ivQrCode, android.widget.ImageView ivSave, android.widget.ImageView ivWechat, android.widget.ImageView ivWeibo, android.widget.LinearLayout llSave, android.widget.LinearLayout llWechat, android.widget.LinearLayout llWeibo, android.widget.FrameLayout loadingMask, android.widget.TextView tvBrandProduce, android.widget.TextView tvEpisodeName, android.widget.TextView tvQrTip, android.view.View viewBackground) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clShared = clShared;
    this.guideline = guideline;
    this.ivBlur = ivBlur;
    this.ivClose = ivClose;
    this.ivCover = ivCover;
    this.ivQrCode = ivQrCode;
    this.ivSave = ivSave;
    this.ivWechat = ivWechat;
    this.ivWeibo = ivWeibo;
    this.llSave = llSave;
    this.llWechat = llWechat;
    this.llWeibo = llWeibo;
    this.loadingMask = loadingMask;
    this.tvBrandProduce = tvBrandProduce;
    this.tvEpisodeName = tvEpisodeName;
    this.tvQrTip = tvQrTip;
    this.viewBackground = viewBackground;
  }

  /**
   * Returns mVm as it stands, null until a model has been assigned.
   */
  @Nullable
  public com.cyvenor.newbee.vm.NBShareVM getVm() {
    return mVm;
  }

  /**
   * Abstract: how a stored model reaches the views is up to the subclass.
   */
  public abstract void setVm(@Nullable com.cyvenor.newbee.vm.NBShareVM Vm);

  @Nullable
  public com.cyvenor.newbee.ui.activity.i.INBShareContainer.Callback getCallback() {
    return mCallback;
  }

  public abstract void setCallback(@Nullable com.cyvenor.newbee.ui.activity.i.INBShareContainer.Callback Callback);
}
