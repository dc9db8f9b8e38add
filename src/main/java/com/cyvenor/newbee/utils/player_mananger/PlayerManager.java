/*
 * Keeps the view holders of the previous, current and next feed items and controls the players
 * they hold. The append methods fill the three shared slots, the provide methods read a player
 * back out of a slot, and clear empties all three. Each control method finds its player through a
 * provide method and does nothing when the slot or its player is null, so calls made before a slot
 * is filled are ignored. playerFrameLayout maps a slot number to the player container in that
 * holder's layout binding, which may be a portrait or a landscape binding.
 */
package com.cyvenor.newbee.utils.player_mananger;

import android.widget.FrameLayout;

import com.cyvenor.newbee.bcal.player.NBPlayer;
import com.cyvenor.newbee.common.NBSetting;
import com.cyvenor.newbee.databinding.NewbeeItemFeedPlayerBinding;
import com.cyvenor.newbee.databinding.NewbeeItemFeedPlayerLandscapeBinding;
import com.cyvenor.newbee.ui.vh.NBPlayerVH;

/**
 * desc:   播放器管理和控制工具
 */
public class PlayerManager {

    public final int mScreenType;

    //上一个 当前 下一个 三个视频View的控制持有
    public NBPlayerVH mPreVh;
    public NBPlayerVH mCurVh;
    public NBPlayerVH mNextVh;

    public PlayerManager(int screenType) {
        this.mScreenType = screenType;
    }

    public void appendPreVh(NBPlayerVH preVh) {
        this.mPreVh = preVh;
    }

    public void appendCurVh(NBPlayerVH curVh) {
        this.mCurVh = curVh;
    }

    public void appendNextVh(NBPlayerVH nextVh) {
        this.mNextVh = nextVh;
    }

    /**
     * Only drops the references and does not pause or reset any player, so call curPause, curReset
     * or releaseExtra first if the players must stop.
     */
    public void clear(){
        this.mPreVh = null;
        this.mNextVh = null;
        this.mCurVh = null;
    }


    /**
     * 重置当前播放器
     */
    public void curReset() {
        NBPlayer player = provideCurPlayer();
        if (player == null) {
            return;
        }
        player.reset();
    }

    /**
     * 暂停上一个Item的播放器
     */
    public void prePause() {
        NBPlayer prePlayer = providePrePlayer();
        if (prePlayer == null) {
            return;
        }
        prePlayer.pause();
    }

    /**
     * 暂停当前播放器
     */
    public void curPause() {
        NBPlayer player = provideCurPlayer();
        if (player == null) {
            return;
        }

        player.pause();

    }

    /**
     * Releases both neighbours but never the current player, calling setConfigUrl(false), then
     * detach, then reset on each. A null neighbour is skipped without affecting the other one.
     */
    public void releaseExtra() {
        NBPlayer prePlayer = providePrePlayer();
        if (prePlayer != null) {
            prePlayer.setConfigUrl(false);
            prePlayer.detach();
            prePlayer.reset();

        }

        NBPlayer nextPlayer = provideNextPlayer();
        if (nextPlayer != null) {
            nextPlayer.setConfigUrl(false);
            nextPlayer.detach();
            nextPlayer.reset();
        }
    }

    public NBPlayer provideCurPlayer() {
        // Returns null when either the holder or its player is missing. The next and previous
        // providers only check the holder, so they can also return null and callers must check.
        if (mCurVh != null && mCurVh.getNbPlayer() != null) {
            return mCurVh.getNbPlayer();
        }
        return null;
    }

    public NBPlayer provideNextPlayer() {
        if (mNextVh != null) return mNextVh.getNbPlayer();
        return null;
    }

    public NBPlayer providePrePlayer() {
        if (mPreVh != null) return mPreVh.getNbPlayer();
        return null;
    }

    public NBPlayerVH provideCurVh() {
        return mCurVh;
    }

    /**
     * 重新设置播放器渲染模式
     */
    public void configRenderType(boolean isStartPortrait, boolean isVideoPortrait) {
        NBPlayer player = provideCurPlayer();
        if (player == null) return;
        if (isStartPortrait) {
            //竖屏时按视频方向选择渲染模式
            player.setRenderType(isVideoPortrait
                    ? 1 : 0);
        } else {
            // In landscape the video's own orientation is ignored and the global setting decides,
            // so isStartPortrait=false with isVideoPortrait=true and the setting off gives 0.
            player.setRenderType(NBSetting.isFitterLandscapePlay()
                    ? 1 : 0);
        }
    }


    /**
     * 1: 上一个 2: 当前 3: 下一个
     */
    public FrameLayout playerFrameLayout(int whichPlayer) {
        // A whichPlayer value other than 1, 2 or 3 leaves vh null and returns null, the same
        // result as an empty slot.
        NBPlayerVH vh = null;
        if (whichPlayer == 1) {
            vh = mPreVh;
        } else if (whichPlayer == 2) {
            vh = mCurVh;
        } else if (whichPlayer == 3) {
            vh = mNextVh;
        }
        if (vh == null) return null;


        // Both binding classes expose a field called player, so each instanceof branch casts to
        // the matching type before reading it.
        if (vh.getDataBinding() instanceof NewbeeItemFeedPlayerBinding) {
            NewbeeItemFeedPlayerBinding binding = (NewbeeItemFeedPlayerBinding) vh.getDataBinding();
            return binding.player;
        } else if (vh.getDataBinding() instanceof NewbeeItemFeedPlayerLandscapeBinding) {
            NewbeeItemFeedPlayerLandscapeBinding binding =
                    (NewbeeItemFeedPlayerLandscapeBinding) vh.getDataBinding();
            return binding.player;
        } else {
            NewbeeItemFeedPlayerBinding binding = (NewbeeItemFeedPlayerBinding) vh.getDataBinding();
            return binding.player;
        }
    }


}
