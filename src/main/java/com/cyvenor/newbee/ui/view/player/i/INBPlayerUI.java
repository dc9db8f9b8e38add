/*
 * Contract for the player overlay UI. Callers push video, title, DRM, subscription and mark state
 * into it, and toggle the loading, error, network-tip and back views. They also notify it of
 * video, orientation, network and history-playback changes, and call reset and onDestroy for
 * cleanup.
 */
package com.cyvenor.newbee.ui.view.player.i;

import androidx.annotation.Nullable;

import com.cyvenor.newbee.databinding.NewbeeItemFeedPlayerBinding;
import com.cyvenor.newbee.model.video.NBVideoInfo;
import com.cyvenor.newbee.model.video.VideoAnthologyInfo;

public interface INBPlayerUI {

    void showFilmLib();

    void setTitleLayoutParams(NBVideoInfo videoInfo);

    void switchPanel(NewbeeItemFeedPlayerBinding binding, VideoAnthologyInfo videoInfo, boolean portrait);

    void setSob(String sob);

    void setAcp(boolean acp);

    void setMarked(boolean mark);

    void setDrm(int drm);

    void setSubscribe(boolean subscribe);

    void clearSpeedUpStatus();

    /**
     * desc may be null, so implementations must cope with a missing error description.
     */
    void toggleLoadErrorView(boolean show, @Nullable String desc);

    void toggleNetworkTip(boolean show);

    void setHighEnergyEndPoint(int point);

    void toggleLoadingViewImmediately(boolean show);

    void onVideoChange(VideoAnthologyInfo videoInfo, boolean firstFrameLoad);

    void onLandscapeVideoScale(boolean isVertical);

    void toggleBackViewVisible(boolean visible);

    void toggleScreenInfo(boolean show);

    boolean isNetworkTipShow();

    void onNetworkChange(int type);

    void reset();

    void switchUIVisible(boolean show);

    void onPlayFromHistory();

    void onDestroy();


}
