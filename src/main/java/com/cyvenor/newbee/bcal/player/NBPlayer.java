/*
 * Wraps one media player service instance per object, forwarding each call when the instance
 * exists and otherwise doing nothing, returning false, 0 or null, or reporting an error. Start,
 * pause, completion and error events from the service go through wrappers that first update the
 * shared heartbeat and then call the caller's listener. The static set of live players lets a
 * pause, completion, error, reset or release stop the heartbeat only when no other player is still
 * playing. Listeners for first frame, progress, buffering and status go straight to the service
 * instead.
 */
package com.cyvenor.newbee.bcal.player;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.cyvenor.newbee.bcal.NewBeeBCALContext;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * 播放器。Owns its own instance of the "mediaPlayer" service, so several players can run side
 * by side. It also drives the player heartbeat: the heartbeat ticks while any player plays.
 */
public class NBPlayer {
    /**
     * Every live player; the heartbeat runs while one of them plays. Players that are dropped
     * without release leave the set with the garbage collector.
     */
    public static final Set<NBPlayer> sPlayers = Collections.newSetFromMap(new WeakHashMap<>());

    /**
     * Null when no "mediaPlayer" service is registered or a new instance of it could not be made;
     * every method checks it, so a player without a service stays usable but silent.
     */
    @Nullable
    public final INBMediaPlayerService mService;
    /**
     * Caller listeners, read by the wrappers when an event arrives, so replacing one takes effect
     * at the next event without binding again; reset sets all four to null.
     */
    public INBMediaPlayerService.OnStartListener mStartListener;
    public INBMediaPlayerService.OnPauseListener mPauseListener;
    public INBMediaPlayerService.OnCompletionListener mCompletionListener;
    public INBMediaPlayerService.OnErrorListener mErrorListener;

    public NBPlayer(Context context) {
        mService = newService();
        if (mService != null) {
            mService.init(context);
        }
        // The shared heartbeat is given the application context, not the context this player was
        // built with; every new player repeats this call.
        NBPlayerHeartbeatService.init(context.getApplicationContext());
        sPlayers.add(this);
        bindListeners();
    }

    /**
     * The context keeps one instance per key, so a fresh instance of the registered class is made
     * for every player.
     */
    @Nullable
    public static INBMediaPlayerService newService() {
        // The registered instance only serves as a template; its class must have a no-argument
        // constructor that can be reached from here.
        Object registered = NewBeeBCALContext.getIns().getService("mediaPlayer");
        if (registered == null) {
            return null;
        }
        try {
            return (INBMediaPlayerService) registered.getClass().getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            // Any failure to construct, such as a missing or inaccessible no-argument constructor,
            // yields null and the player runs without a service.
            return null;
        }
    }

    /**
     * The service always holds this player's wrappers, so start, pause, completion and errors
     * reach the heartbeat whatever the caller sets.
     */
    public final void bindListeners() {
        if (mService == null) {
            return;
        }
        // Each start event starts the heartbeat before the caller hears it; firstFrameLoad is
        // passed on unchanged.
        mService.setOnStartListener(firstFrameLoad -> {
            NBPlayerHeartbeatService.start();
            if (mStartListener != null) {
                mStartListener.onStart(firstFrameLoad);
            }
        });
        // Pause, completion and error all go through pauseHeartbeat, which stops the heartbeat
        // only when no player in sPlayers still reports playing.
        mService.setOnPauseListener(() -> {
            pauseHeartbeat();
            if (mPauseListener != null) {
                mPauseListener.onPause();
            }
        });
        mService.setOnCompletionListener(() -> {
            pauseHeartbeat();
            if (mCompletionListener != null) {
                mCompletionListener.onCompletion();
            }
        });
        mService.setOnErrorListener(e -> {
            pauseHeartbeat();
            if (mErrorListener != null) {
                mErrorListener.onError(e);
            }
        });
    }

    /**
     * The heartbeat stops once no player plays.
     */
    public static void pauseHeartbeat() {
        // Iterates a copy, because the weak set can lose entries to the garbage collector while
        // the loop runs.
        for (NBPlayer player : new ArrayList<>(sPlayers)) {
            // One playing player is enough to keep the heartbeat: with A playing and B paused, B's
            // pause returns here and the heartbeat keeps ticking.
            if (player.isPlaying()) {
                return;
            }
        }
        NBPlayerHeartbeatService.pause();
    }

    public void attach(@Nullable FrameLayout container, String vid, int definition) {
        if (mService != null) {
            mService.attach(container, vid, definition);
        }
    }

    public void detach() {
        if (mService != null) {
            mService.detach();
        }
    }

    public void setRenderType(int renderType) {
        if (mService != null) {
            mService.setRenderType(renderType);
        }
    }

    public void setVideoPath(String url) {
        setVideoPath(url, 0);
    }

    public void setVideoPath(String url, int startMs) {
        // Without a service the source cannot be set, so the caller is told through the error
        // listener instead of the call silently doing nothing.
        if (mService == null) {
            reportNoService();
            return;
        }
        mService.setVideoPath(url, startMs);
    }

    public void setVideoDataSource(String m3u8Content) {
        setVideoDataSource(m3u8Content, 0);
    }

    public void setVideoDataSource(String m3u8Content, int startMs) {
        if (mService == null) {
            reportNoService();
            return;
        }
        mService.setVideoDataSource(m3u8Content, startMs);
    }

    /**
     * Without a player service nothing can play; the error listener hears it, so a caller
     * waiting for completion or error still moves on.
     */
    public final void reportNoService() {
        // Posting to the main looper delivers the error after the current call returns, and the
        // field is read only then, so an error listener set right after setVideoPath on the main
        // thread still receives it.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (mErrorListener != null) {
                mErrorListener.onError(new IllegalStateException("no media player service"));
            }
        });
    }

    public void setKeyInfoData(@Nullable String seekContent, String vid, int definition) {
        if (mService != null) {
            mService.setKeyInfoData(seekContent, vid, definition);
        }
    }

    public void setReportParams(Bundle params) {
        if (mService != null) {
            mService.setReportParams(params);
        }
    }

    public void start() {
        if (mService != null) {
            mService.start();
        }
    }

    public void pause() {
        if (mService != null) {
            mService.pause();
        }
    }

    public void resume() {
        if (mService != null) {
            mService.resume();
        }
    }

    public void seekTo(long positionMs) {
        if (mService != null) {
            mService.seekTo(positionMs);
        }
    }

    /**
     * Clears the source, the state and every listener the caller set.
     */
    public void reset() {
        mStartListener = null;
        mPauseListener = null;
        mCompletionListener = null;
        mErrorListener = null;
        if (mService != null) {
            mService.reset();
        }
        // The service gets the wrappers again after its own reset, so the next source still feeds
        // the heartbeat, now with no caller listener behind them.
        bindListeners();
        // Checks again whether any player still plays, since reset may have ended this one's
        // playback.
        pauseHeartbeat();
    }

    public void release() {
        if (mService != null) {
            mService.release();
        }
        // Removed before pauseHeartbeat so the released player cannot be counted as playing in
        // that check.
        sPlayers.remove(this);
        pauseHeartbeat();
    }

    public boolean isPlaying() {
        // False without a service, so such a player never keeps the heartbeat alive.
        return mService != null && mService.isPlaying();
    }

    public boolean isCompletion() {
        return mService != null && mService.isCompletion();
    }

    public boolean isFirstFrameLoad() {
        return mService != null && mService.isFirstFrameLoad();
    }

    /**
     * Same as isFirstFrameLoad.
     */
    public boolean isFrameLoaded() {
        return isFirstFrameLoad();
    }

    public boolean isConfigUrl() {
        return mService != null && mService.isConfigUrl();
    }

    public void setConfigUrl(boolean configUrl) {
        if (mService != null) {
            mService.setConfigUrl(configUrl);
        }
    }

    public long getCurrentPosition() {
        return mService == null ? 0 : mService.getCurrentPosition();
    }

    public long getDuration() {
        return mService == null ? 0 : mService.getDuration();
    }

    public void setSpeed(float speed) {
        if (mService != null) {
            mService.setSpeed(speed);
        }
    }

    public void mute(boolean mute) {
        if (mService != null) {
            mService.mute(mute);
        }
    }

    public void setBackground(boolean background) {
        if (mService != null) {
            mService.setBackground(background);
        }
    }

    public void setNetIsBroken(boolean broken) {
        if (mService != null) {
            mService.setNetIsBroken(broken);
        }
    }

    public boolean isNoNetBufferNotEnough() {
        return mService != null && mService.isNoNetBufferNotEnough();
    }

    public int getTotalBuffering() {
        return mService == null ? 0 : mService.getTotalBuffering();
    }

    @Nullable
    public Bitmap getSnapShot(int width, int height) {
        return mService == null ? null : mService.getSnapShot(width, height);
    }

    public void setOnStartListener(@Nullable INBMediaPlayerService.OnStartListener listener) {
        // Only stored; the wrapper bound to the service calls it after the heartbeat update.
        mStartListener = listener;
    }

    public void setOnPauseListener(@Nullable INBMediaPlayerService.OnPauseListener listener) {
        mPauseListener = listener;
    }

    public void setOnCompletionListener(@Nullable INBMediaPlayerService.OnCompletionListener listener) {
        mCompletionListener = listener;
    }

    public void setOnErrorListener(@Nullable INBMediaPlayerService.OnErrorListener listener) {
        mErrorListener = listener;
    }

    public void setOnFirstFrameListener(@Nullable INBMediaPlayerService.OnFirstFrameListener listener) {
        // Passed straight to the service, not wrapped or kept here, so these listeners never touch
        // the heartbeat, are not among the four fields reset clears, and are dropped when there is
        // no service.
        if (mService != null) {
            mService.setOnFirstFrameListener(listener);
        }
    }

    public void setOnProgressListener(@Nullable INBMediaPlayerService.OnProgressListener listener) {
        if (mService != null) {
            mService.setOnProgressListener(listener);
        }
    }

    public void setOnBufferListener(@Nullable INBMediaPlayerService.OnBufferListener listener) {
        if (mService != null) {
            mService.setOnBufferListener(listener);
        }
    }

    public void setOnNoNetBufferNotEnoughListener(@Nullable INBMediaPlayerService.OnNoNetBufferNotEnoughListener listener) {
        if (mService != null) {
            mService.setOnNoNetBufferNotEnoughListener(listener);
        }
    }

    public void setOnUpdateStatusListener(@Nullable INBMediaPlayerService.OnUpdateStatusListener listener) {
        if (mService != null) {
            mService.setOnUpdateStatusListener(listener);
        }
    }
}
