/*
 * Abstract base for the film-piece row. It holds the bindable entity field and the six views that
 * the concrete binding passes in, so code using the binding can reach the cover, badge, container
 * and sub recycler, none of which carry expressions.
 */
package com.cyvenor.newbee.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvenor.newbee.model.filmpiece.NBFilmPieceItemEntity;
import com.cyvenor.newbee.ui.view.NewBeeFixedRatioLayout;
import com.cyvenor.newbee.ui.view.NewBeeNumberTextView;

public abstract class NewbeeItemFilmPieceBinding extends ViewDataBinding {
    @Bindable
    public NBFilmPieceItemEntity mFilmPieceItemEntity;

    @NonNull
    public final NewBeeNumberTextView count;

    @NonNull
    public final ImageView ivRotateBadge;

    @NonNull
    public final NewBeeFixedRatioLayout mainContainer;

    @NonNull
    public final ImageView mainCover;

    @NonNull
    public final AppCompatTextView mainText;

    @NonNull
    public final RecyclerView subRecycler;

    /**
     * The constructor only stores the given views; the subclass decides which bindings slot feeds
     * each parameter.
     */
    public NewbeeItemFilmPieceBinding(Object _bindingComponent, View _root, int _localFieldCount, NewBeeNumberTextView count, ImageView ivRotateBadge, NewBeeFixedRatioLayout mainContainer, ImageView mainCover, AppCompatTextView mainText, RecyclerView subRecycler) {
        super(_bindingComponent, _root, _localFieldCount);
        this.count = count;
        this.ivRotateBadge = ivRotateBadge;
        this.mainContainer = mainContainer;
        this.mainCover = mainCover;
        this.mainText = mainText;
        this.subRecycler = subRecycler;
    }
}
