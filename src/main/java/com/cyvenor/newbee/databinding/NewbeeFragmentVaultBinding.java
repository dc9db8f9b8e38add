/*
 * Declares the typed view fields of the vault layout: a frame container, a close image, a
 * FrameLayout loading mask, a card RecyclerView, a bold title and a plain TextView tip. A binding
 * subclass supplies the views, and the constructor assigns each final field once, passing the
 * local field count unchanged to ViewDataBinding. Only the tip is declared as a base TextView; the
 * title is NewBeeBoldTextView.
 */
package com.cyvenor.newbee.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * 金库
 */
public abstract class NewbeeFragmentVaultBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.FrameLayout frameContainer;
    @NonNull
    public final android.widget.ImageView ivClose;
    @NonNull
    public final android.widget.FrameLayout loadingMask;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvCard;
    @NonNull
    public final com.cyvenor.newbee.ui.view.NewBeeBoldTextView tvTitle;
    @NonNull
    public final TextView tvTitleTip;

    /**
     * Views are taken in field order (frame, close, loading, cards, title, tip); a subclass must
     * cast its slots to these types in this order.
     */
    public NewbeeFragmentVaultBinding(Object _bindingComponent, View _root,
                                         int _localFieldCount, android.widget.FrameLayout frameContainer,
                                         android.widget.ImageView ivClose, android.widget.FrameLayout loadingMask,
                                         androidx.recyclerview.widget.RecyclerView rvCard,
                                         com.cyvenor.newbee.ui.view.NewBeeBoldTextView tvTitle, TextView tvTitleTip) {
        super(_bindingComponent, _root, _localFieldCount);
        this.frameContainer = frameContainer;
        this.ivClose = ivClose;
        this.loadingMask = loadingMask;
        this.rvCard = rvCard;
        this.tvTitle = tvTitle;
        this.tvTitleTip = tvTitleTip;
    }

}
