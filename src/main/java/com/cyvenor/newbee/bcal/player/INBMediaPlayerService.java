package com.cyvenor.newbee.bcal.player;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.cyvenor.newbee.bcal.INewBeeBCALService;

/**
 * 播放器服务。One instance plays one video at a time; NBPlayer owns one instance each.
 * Every listener is called on the main thread and every setter accepts null.
 */
public interface INBMediaPlayerService extends INewBeeBCALService {

    /**
     * Binds the instance to a context before any other call.
     */
    void init(Context context);

    /**
     * Moves the render view into container (which may be null).
     */
    void attach(@Nullable FrameLayout container, String vid, int definition);

    void detach();

    /**
     * 0 fits the video into the view, 1 crops it to fill the view.
     */
    void setRenderType(int renderType);

    /**
     * Plays a URL or a path, from startMs (0 = beginning).
     */
    void setVideoPath(String url, int startMs);

    /**
     * Plays an m3u8 playlist given as text, from startMs.
     */
    void setVideoDataSource(String m3u8Content, int startMs);

    void setKeyInfoData(@Nullable String seekContent, String vid, int definition);

    void setReportParams(Bundle params);

    void start();

    void pause();

    void resume();

    void seekTo(long positionMs);

    /**
     * Clears the source, the state and every listener.
     */
    void reset();

    void release();

    boolean isPlaying();

    boolean isCompletion();

    boolean isFirstFrameLoad();

    boolean isConfigUrl();

    void setConfigUrl(boolean configUrl);

    long getCurrentPosition();

    long getDuration();

    void setSpeed(float speed);

    void mute(boolean mute);

    void setBackground(boolean background);

    void setNetIsBroken(boolean broken);

    boolean isNoNetBufferNotEnough();

    int getTotalBuffering();

    /**
     * -1, -1 gives the render view's size.
     */
    @Nullable
    Bitmap getSnapShot(int width, int height);

    void setOnStartListener(@Nullable OnStartListener listener);

    void setOnPauseListener(@Nullable OnPauseListener listener);

    void setOnCompletionListener(@Nullable OnCompletionListener listener);

    void setOnErrorListener(@Nullable OnErrorListener listener);

    void setOnFirstFrameListener(@Nullable OnFirstFrameListener listener);

    void setOnProgressListener(@Nullable OnProgressListener listener);

    void setOnBufferListener(@Nullable OnBufferListener listener);

    void setOnNoNetBufferNotEnoughListener(@Nullable OnNoNetBufferNotEnoughListener listener);

    void setOnUpdateStatusListener(@Nullable OnUpdateStatusListener listener);

    /**
     * Each start or resume; firstFrameLoad tells whether the first frame has already been shown.
     */
    interface OnStartListener {
        void onStart(boolean firstFrameLoad);
    }

    interface OnPauseListener {
        void onPause();
    }

    interface OnCompletionListener {
        void onCompletion();
    }

    interface OnErrorListener {
        void onError(Exception e);
    }

    interface OnFirstFrameListener {
        void onFirstFrame();
    }

    /**
     * tickCount counts the ticks played since the source was set; tickCount * tickUnit is the
     * played time in ms, always whole seconds.
     */
    interface OnProgressListener {
        void onProgress(long position, long duration, int tickCount, int tickUnit);
    }

    /**
     * Buffer types: 0 first load, 1 after a seek, 2 a stall while playing.
     */
    interface OnBufferListener {
        void onStartBuffer(int type);

        void onEndBuffer(int type);

        void onBufferUpdate(int percent);
    }

    interface OnNoNetBufferNotEnoughListener {
        void onNoNetBufferNotEnough();
    }

    interface OnUpdateStatusListener {
        void onUpdateStatus(boolean isPlaying, boolean isLoading, boolean isCompletion);
    }
}
