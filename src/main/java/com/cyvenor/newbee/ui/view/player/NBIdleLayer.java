/*
 * Serves as the base for the player's idle overlay, which holds a brand area and a back control.
 * Subclasses inflate their own binding and return the brand view and back view. This class
 * forwards video, artist and album data, and click listeners, to those views.
 */
package com.cyvenor.newbee.ui.view.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyvenor.newbee.model.video.VideoAlbumInfo;
import com.cyvenor.newbee.model.video.VideoAnthologyInfo;
import com.cyvenor.newbee.model.video.VideoArtistLabelInfo;
import com.cyvenor.newbee.ui.view.player.i.OnBrandClickListener;
import com.cyvenor.newbee.utils.NBViewCompat;

public abstract class NBIdleLayer extends FrameLayout {
    public NBIdleLayer(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Calls onCreateDataBinding before init, from inside the superclass constructor. Subclass
     * fields assigned there must have no initializers, because those would run afterwards and
     * overwrite them.
     */
    public NBIdleLayer(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        onCreateDataBinding();
        init();
    }

    public abstract void onCreateDataBinding();

    @CallSuper
    public void init() {

    }

    public abstract NBVideoBrandView brandView();

    public abstract View backView();

    /**
     * Adapts the brand view's title and nickname callbacks to OnBrandClickListener. A null
     * listener still installs a wrapper, whose callbacks then do nothing.
     */
    public void setOnBrandTitleClickListener(OnBrandClickListener listener) {
        brandView().setOnTitleClickListener(new NBVideoBrandView.OnTitleClickListener() {
            @Override
            public void onTitleClick() {
                if (null != listener) {
                    listener.onTitleClick();
                }
            }

            @Override
            public void onNickNameClick() {
                if (null != listener) {
                    listener.onNicknameClick();
                }
            }
        });
    }

    /**
     * Adds the scale animation helper to the back view and then sets the click listener on it.
     */
    public void setOnBackClickListener(OnClickListener listener) {
        NBViewCompat.animatorScale(backView());
        backView().setOnClickListener(listener);
    }

    public void setVideoInfo(VideoAnthologyInfo videoInfo) {
        brandView().setVideoInfo(videoInfo);
    }

    public void setArtistLabelInfo(VideoArtistLabelInfo artistLabelInfo) {
        brandView().setArtistLabelInfo(artistLabelInfo);
    }

    public void setMasterAlbumInfo(VideoAlbumInfo masterAlbumInfo) {
        brandView().setMasterAlbumInfo(masterAlbumInfo);
    }
}
