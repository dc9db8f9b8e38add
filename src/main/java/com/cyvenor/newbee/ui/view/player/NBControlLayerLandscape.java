/*
 * Inflates the landscape layer layout through data binding and hands its bar, operation view,
 * play/pause animation and previous/next buttons to NBControlLayer through the accessor overrides.
 * All brand and album data goes to the single brand view: the album title in its title label, the
 * text from brandText in its serial label. The brand view also serves as the album-detail entry.
 * Calls that set the choose-episodes listener have no effect here.
 */
package com.cyvenor.newbee.ui.view.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.airbnb.lottie.LottieAnimationView;
import com.cyvenor.newbee.R;
import com.cyvenor.newbee.databinding.NewbeeViewPlayerLayerControlLandscapeBinding;
import com.cyvenor.newbee.model.video.AlbumBean;
import com.cyvenor.newbee.model.video.VideoAlbumInfo;
import com.cyvenor.newbee.model.video.VideoAnthologyInfo;
import com.cyvenor.newbee.model.video.VideoArtistLabelInfo;
import com.cyvenor.newbee.model.video.VideoBean;
import com.cyvenor.newbee.ui.view.player.i.NBTagClickListener;

/**
 * Landscape control layer: previous/next buttons and the landscape brand view; it has no
 * choose-episodes entry.
 */
public class NBControlLayerLandscape extends NBControlLayer {
    /**
     * Assigned from the super constructor, so it has no initializer.
     */
    public NewbeeViewPlayerLayerControlLandscapeBinding mDB;
    /**
     * Only stored by setTagClickListener.
     */
    public NBTagClickListener mTagClickListener;

    public NBControlLayerLandscape(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NBControlLayerLandscape(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Inflates with attachToRoot true, so the layout's root becomes a child of this layer.
     */
    @Override
    public void onCreateDataBinding() {
        mDB = DataBindingUtil.inflate(LayoutInflater.from(getContext()),
                R.layout.newbee_view_player_layer_control_landscape, this, true);
    }

    @Override
    public NBControlBar controlBar() {
        return mDB.playerController;
    }

    @Override
    public NBOperationView operationView() {
        return mDB.optView;
    }

    @Override
    public LottieAnimationView playOrPauseCheckBox() {
        return mDB.playPause;
    }

    @Override
    public View playFrontView() {
        return mDB.btnFront;
    }

    /**
     * Returns the real next button, unlike portrait, which has none.
     */
    @Override
    public View playNextView() {
        return mDB.btnNext;
    }

    /**
     * Left empty, so any listener passed here is dropped.
     */
    @Override
    public void setChooseEpisodesClickListener(OnClickListener onClickListener) {
    }

    @Override
    public void setVideoInfo(VideoBean videoBean) {
        mDB.brandView.setVideoInfo(videoBean);
    }

    @Override
    public void setAlbumInfo(AlbumBean albumBean) {
        mDB.brandView.setAlbumInfo(albumBean);
    }

    /**
     * A null album clears the title label. The title is passed to brandText as null because the
     * title label shows it on its own.
     */
    @Override
    public void setBrandInfo(VideoAlbumInfo album, VideoAnthologyInfo video, VideoArtistLabelInfo artist) {
        mDB.brandView.mTitleTv.setText(album == null ? null : album.getTitle());
        mDB.brandView.mSerialNoTv.setText(brandText(null, video, artist));
    }

    @Override
    public void setTagClickListener(NBTagClickListener tagClickListener) {
        mTagClickListener = tagClickListener;
    }

    /**
     * Tapping anywhere on the brand view opens the album details.
     */
    @Override
    public void setAlbumDetailClickListener(OnClickListener albumDetailClickListener) {
        mDB.brandView.setOnClickListener(albumDetailClickListener);
    }
}
