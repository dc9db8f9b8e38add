/*
 * Abstract base for the landscape film-piece item. It holds the bindable VideoAlbumInfo and the
 * cover and badge image views, which the concrete binding locates by id and passes in through the
 * constructor.
 */
package com.cyvenor.newbee.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.cyvenor.newbee.model.video.VideoAlbumInfo;

public abstract class NewbeeItemFilmPieceLandscapeBinding extends ViewDataBinding {
    @Bindable
    public VideoAlbumInfo mAlbumInfo;

    @NonNull
    public final ImageView cover;

    @NonNull
    public final ImageView ivBadge;

    public NewbeeItemFilmPieceLandscapeBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView cover, ImageView ivBadge) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cover = cover;
        this.ivBadge = ivBadge;
    }
}
