/*
 * Abstract base for the large episode cell. It declares the two bindable fields and an abstract
 * setter for the current video id, and it holds no views because the concrete binding keeps all
 * three as its own fields.
 */
package com.cyvenor.newbee.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.cyvenor.newbee.model.video.VideoAnthologyInfo;

public abstract class NewbeeItemEpisodesLargeBinding extends ViewDataBinding {
    @Bindable
    public VideoAnthologyInfo mAnthologyInfo;

    @Bindable
    public String mCurrentVideoId;

    public NewbeeItemEpisodesLargeBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setCurrentVideoId(@Nullable String CurrentVideoId);
}
