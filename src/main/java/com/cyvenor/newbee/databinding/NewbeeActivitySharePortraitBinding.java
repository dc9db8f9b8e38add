/*
 * Declares the portrait share screen's binding: final references to its views, each handed in once
 * through the constructor, plus two bindable variables, mVm and mCallback. The getters return the
 * fields directly, while the setters are abstract so that the implementing class can mark the
 * change dirty and schedule a rebind.
 */
package com.cyvenor.newbee.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.cyvenor.newbee.ui.activity.i.INBShareContainer;
import com.cyvenor.newbee.vm.NBShareVM;

public abstract class NewbeeActivitySharePortraitBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clShared;

  @NonNull
  public final ImageView ivBlur;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivQrCode;

  @NonNull
  public final ImageView ivQuotingEnd;

  @NonNull
  public final ImageView ivQuotingStart;

  @NonNull
  public final ImageView ivSave;

  @NonNull
  public final ImageView ivWechat;

  @NonNull
  public final ImageView ivWeibo;

  @NonNull
  public final LinearLayout llCancel;

  @NonNull
  public final LinearLayout llSave;

  @NonNull
  public final LinearLayout llWechat;

  @NonNull
  public final LinearLayout llWeibo;

  @NonNull
  public final FrameLayout loadingMask;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvEpisodeName;

  @NonNull
  public final TextView tvScanTip;

  /**
   * Stays null until setVm runs, and getVm returns null until then.
   */
  @Bindable
  public NBShareVM mVm;

  /**
   * NewbeeActivitySharePortraitBindingImpl reads this field on each click rather than at bind
   * time, so replacing it takes effect on the next click.
   */
  @Bindable
  public INBShareContainer.Callback mCallback;

  /**
   * _localFieldCount goes straight to ViewDataBinding and sets how many observable slots the
   * binding can register. The views must arrive in the declared order, because the implementation
   * takes each one from a fixed slot of its bindings array.
   */
  public NewbeeActivitySharePortraitBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clShared, ImageView ivBlur, ImageView ivCover,
      ImageView ivQrCode, ImageView ivQuotingEnd, ImageView ivQuotingStart, ImageView ivSave,
      ImageView ivWechat, ImageView ivWeibo, LinearLayout llCancel, LinearLayout llSave,
      LinearLayout llWechat, LinearLayout llWeibo, FrameLayout loadingMask, TextView tvDesc,
      TextView tvEpisodeName, TextView tvScanTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clShared = clShared;
    this.ivBlur = ivBlur;
    this.ivCover = ivCover;
    this.ivQrCode = ivQrCode;
    this.ivQuotingEnd = ivQuotingEnd;
    this.ivQuotingStart = ivQuotingStart;
    this.ivSave = ivSave;
    this.ivWechat = ivWechat;
    this.ivWeibo = ivWeibo;
    this.llCancel = llCancel;
    this.llSave = llSave;
    this.llWechat = llWechat;
    this.llWeibo = llWeibo;
    this.loadingMask = loadingMask;
    this.tvDesc = tvDesc;
    this.tvEpisodeName = tvEpisodeName;
    this.tvScanTip = tvScanTip;
  }

  @Nullable
  public NBShareVM getVm() {
    return mVm;
  }

  /**
   * This is abstract so that setting the view model goes through code that also raises a dirty
   * bit; assigning mVm directly would schedule no rebind.
   */
  public abstract void setVm(@Nullable NBShareVM Vm);

  @Nullable
  public INBShareContainer.Callback getCallback() {
    return mCallback;
  }

  public abstract void setCallback(@Nullable INBShareContainer.Callback Callback);

}
