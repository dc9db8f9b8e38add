/*
 * Inflates the portrait layer layout through data binding and hands its bar, operation view and
 * play/pause animation to NBControlLayer; the previous/next accessors return null because this
 * layout has no such buttons. setVideoInfo, setAlbumInfo and setBrandInfo all write the same
 * subtitle label, so whichever runs last decides its text. setBrandInfo also fills the
 * album-detail entry, and setAlbumDetailVisible shows or hides it.
 */
package com.cyvenor.newbee.ui.view.player;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.airbnb.lottie.LottieAnimationView;
import com.cyvenor.newbee.R;
import com.cyvenor.newbee.databinding.NewbeeViewPlayerLayerControlBinding;
import com.cyvenor.newbee.model.video.AlbumBean;
import com.cyvenor.newbee.model.video.VideoAlbumInfo;
import com.cyvenor.newbee.model.video.VideoAnthologyInfo;
import com.cyvenor.newbee.model.video.VideoArtistLabelInfo;
import com.cyvenor.newbee.model.video.VideoBean;
import com.cyvenor.newbee.ui.view.player.i.NBTagClickListener;

/**
 * Portrait control layer: no previous/next buttons; the album detail and choose-episodes entries
 * sit under the bar.
 */
public class NBControlLayerPortrait extends NBControlLayer {
    /**
     * Assigned from the super constructor, so it has no initializer.
     */
    public NewbeeViewPlayerLayerControlBinding mDB;
    /**
     * Only stored by setTagClickListener.
     */
    public NBTagClickListener mTagClickListener;

    public NBControlLayerPortrait(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NBControlLayerPortrait(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * attachToRoot true makes the inflated root a child of this layer before the super constructor
     * goes on to wire it.
     */
    @Override
    public void onCreateDataBinding() {
        mDB = DataBindingUtil.inflate(LayoutInflater.from(getContext()),
                R.layout.newbee_view_player_layer_control, this, true);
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

    /**
     * Null tells callers there is no previous button in this orientation.
     */
    @Override
    public View playFrontView() {
        return null;
    }

    @Override
    public View playNextView() {
        return null;
    }

    @Override
    public void setChooseEpisodesClickListener(OnClickListener onClickListener) {
        mDB.chooseEpisodes.setOnClickListener(onClickListener);
    }

    @Override
    public void setVideoInfo(VideoBean videoBean) {
        // A null bean leaves the label's current text in place rather than clearing it.
        if (videoBean == null) {
            return;
        }
        mDB.controlPanelSubTitle.setText(videoBean.getSubTitle());
    }

    @Override
    public void setAlbumInfo(AlbumBean albumBean) {
        // Same rule as setVideoInfo: null keeps the previous subtitle.
        if (albumBean == null) {
            return;
        }
        mDB.controlPanelSubTitle.setText(albumBean.getAlbumTitle());
    }

    @Override
    public void setBrandInfo(VideoAlbumInfo album, VideoAnthologyInfo video, VideoArtistLabelInfo artist) {
        // Unlike landscape, the album title goes into brandText, because this orientation has no
        // separate title label.
        mDB.controlPanelSubTitle.setText(brandText(album == null ? null : album.getTitle(), video, artist));
        // With a null album the detail entry keeps its previous text.
        if (album != null) {
            // The album-detail entry shows the album's subtitle, or its title when it has none.
            ((TextView) findViewById(R.id.album_detail_text)).setText(
                    TextUtils.isEmpty(album.getSubTitle()) ? album.getTitle() : album.getSubTitle());
        }
    }

    @Override
    public void setTagClickListener(NBTagClickListener tagClickListener) {
        mTagClickListener = tagClickListener;
    }

    @Override
    public void setAlbumDetailClickListener(OnClickListener albumDetailClickListener) {
        mDB.albumDetail.setOnClickListener(albumDetailClickListener);
    }

    /**
     * A hidden entry is GONE, so it also gives up its layout space.
     */
    @Override
    public void setAlbumDetailVisible(boolean visible) {
        mDB.albumDetail.setVisibility(visible ? VISIBLE : GONE);
    }
}
