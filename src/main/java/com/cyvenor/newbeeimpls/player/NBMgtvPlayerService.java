/*
 * Plays one video at a time on a platform MediaPlayer and reports its state through the listener
 * fields. attach puts a lazily made TextureView into the caller's frame. setVideoPath, or
 * setVideoDataSource after writing the playlist to a file, goes through openSource, which clears
 * state and prepares asynchronously, counting the prepare as buffer type 0. onPrepared applies
 * mute, the pending start position and any start asked for earlier; start then drives
 * mProgressTick once a second. runOnMain moves player callbacks to the main thread, and state
 * changes end in notifyStatus. reset clears source and listeners; release also frees player,
 * surface and pending posts.
 */
package com.cyvenor.newbeeimpls.player;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyvenor.newbee.bcal.player.INBMediaPlayerService;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * The "mediaPlayer" service, played on the platform MediaPlayer and shown in a TextureView.
 * Every listener runs on the main thread. A player whose frame is laid out but off screen (a
 * preloaded next page) prepares and waits; it starts on the first start() made while its frame
 * is on screen.
 */
public class NBMgtvPlayerService implements INBMediaPlayerService {
    /**
     * Tick length in ms; progress is reported after each full tick of play, and this value goes to
     * the listener alongside the count.
     */
    public static final int TICK_UNIT = 1000;

    public final Handler mMainHandler = new Handler(Looper.getMainLooper());
    public Context mContext;
    public MediaPlayer mPlayer;
    public TextureView mTextureView;
    public Surface mSurface;
    public FrameLayout mContainer;

    public String mVid = "";
    public int mDefinition;
    public int mRenderType;
    public int mVideoWidth;
    public int mVideoHeight;

    /**
     * mConfigUrl is set once a source has been handed to the player; start and seekTo do nothing
     * without it.
     */
    public boolean mConfigUrl;
    public boolean mPreparing;
    public boolean mPrepared;
    /**
     * mStartWhenPrepared records a start that was asked for before the source was ready to play;
     * onPrepared acts on it.
     */
    public boolean mStartWhenPrepared;
    public boolean mPlaying;
    public boolean mCompletion;
    public boolean mFirstFrame;
    public boolean mBackground;
    public boolean mNetBroken;
    public boolean mNoNetBufferNotEnough;
    public boolean mMute;
    public float mSpeed = 1f;
    /**
     * mStartMs is the position to seek to when prepare ends, and it stands in for the current
     * position until then.
     */
    public int mStartMs;
    /**
     * mBufferType: -1 none, 0 waiting for prepare, 1 waiting for a seek, 2 a stall reported by the
     * player.
     */
    public int mBufferType = -1;
    /**
     * Count of buffers that have ended, the prepare one included.
     */
    public int mTotalBuffering;
    public int mTickCount;

    public String mKeyInfo;
    public Bundle mReportParams;

    public OnStartListener mStartListener;
    public OnPauseListener mPauseListener;
    public OnCompletionListener mCompletionListener;
    public OnErrorListener mErrorListener;
    public OnFirstFrameListener mFirstFrameListener;
    public OnProgressListener mProgressListener;
    public OnBufferListener mBufferListener;
    public OnNoNetBufferNotEnoughListener mNoNetBufferNotEnoughListener;
    public OnUpdateStatusListener mUpdateStatusListener;

    /**
     * Counts whole ticks of play since the source was set.
     */
    public final Runnable mProgressTick = new Runnable() {
        @Override
        public void run() {
            // A tick that runs after play has stopped or the player is gone ends the loop instead
            // of reposting.
            if (!mPlaying || mPlayer == null) {
                return;
            }
            mTickCount++;
            // Reposted before the listener runs, so a listener that pauses removes the next tick.
            mMainHandler.postDelayed(this, TICK_UNIT);
            if (mProgressListener != null) {
                mProgressListener.onProgress(getCurrentPosition(), getDuration(), mTickCount, TICK_UNIT);
            }
        }
    };

    @Override
    public void init(Context context) {
        mContext = context;
    }

    /*********************************** render view ********************************************/

    public final TextureView textureView() {
        // Made once and kept across attach, detach and reset; init must have supplied a context
        // first.
        if (mTextureView == null) {
            mTextureView = new TextureView(mContext);
            mTextureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
                @Override
                public void onSurfaceTextureAvailable(@NonNull SurfaceTexture texture, int width, int height) {
                    // The surface reaches the player here if one exists; a player made later gets
                    // it in openSource.
                    mSurface = new Surface(texture);
                    if (mPlayer != null) {
                        mPlayer.setSurface(mSurface);
                    }
                    applyRenderType();
                }

                @Override
                public void onSurfaceTextureSizeChanged(@NonNull SurfaceTexture texture, int width, int height) {
                    applyRenderType();
                }

                @Override
                public boolean onSurfaceTextureDestroyed(@NonNull SurfaceTexture texture) {
                    // The player lets go of the surface before it is released; returning true lets
                    // the TextureView release its SurfaceTexture.
                    if (mPlayer != null) {
                        mPlayer.setSurface(null);
                    }
                    if (mSurface != null) {
                        mSurface.release();
                        mSurface = null;
                    }
                    return true;
                }

                @Override
                public void onSurfaceTextureUpdated(@NonNull SurfaceTexture texture) {
                }
            });
        }
        return mTextureView;
    }

    @Override
    public void attach(@Nullable FrameLayout container, String vid, int definition) {
        mVid = vid == null ? "" : vid;
        mDefinition = definition;
        TextureView view = textureView();
        // Already in this frame, there is nothing to move. Otherwise the view leaves its old
        // parent first, since a view can have only one; a null container just detaches it.
        if (view.getParent() == container && container != null) {
            return;
        }
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        mContainer = container;
        if (container != null) {
            container.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        }
    }

    @Override
    public void detach() {
        if (mTextureView != null && mTextureView.getParent() instanceof ViewGroup) {
            ((ViewGroup) mTextureView.getParent()).removeView(mTextureView);
        }
        mContainer = null;
    }

    @Override
    public void setRenderType(int renderType) {
        mRenderType = renderType;
        applyRenderType();
    }

    /**
     * Scales the stretched texture back to the video's aspect: type 0 fits it inside the view,
     * type 1 crops it to fill the view.
     */
    public final void applyRenderType() {
        if (mTextureView == null || mVideoWidth <= 0 || mVideoHeight <= 0) {
            return;
        }
        float viewWidth = mTextureView.getWidth();
        float viewHeight = mTextureView.getHeight();
        if (viewWidth <= 0 || viewHeight <= 0) {
            return;
        }
        float scaleX = viewWidth / mVideoWidth;
        float scaleY = viewHeight / mVideoHeight;
        // Worked numbers: a 1920x1080 video in a 1080x1920 view gives scaleX 0.5625 and scaleY
        // about 1.78. Type 0 takes 0.5625, so the matrix is 1 across and about 0.32 down, a
        // letterboxed band in the middle. Type 1 takes 1.78, giving about 3.16 across and 1 down,
        // cropped at the sides.
        float scale = mRenderType == 1 ? Math.max(scaleX, scaleY) : Math.min(scaleX, scaleY);
        Matrix matrix = new Matrix();
        // Scaling about the view centre keeps the picture centred.
        matrix.setScale(mVideoWidth * scale / viewWidth, mVideoHeight * scale / viewHeight,
                viewWidth / 2f, viewHeight / 2f);
        mTextureView.setTransform(matrix);
    }

    /**
     * True for a frame that has been laid out but shows nothing on screen.
     */
    public final boolean isOffScreen() {
        // A missing or not yet measured frame counts as on screen, so playback is not held back
        // before layout.
        if (mContainer == null || mContainer.getWidth() <= 0 || mContainer.getHeight() <= 0) {
            return false;
        }
        // Off screen when the frame or an ancestor is not shown, or when no part of it lies inside
        // the visible window area.
        return !mContainer.isShown() || !mContainer.getGlobalVisibleRect(new Rect());
    }

    /*********************************** sources ************************************************/

    @Override
    public void setVideoPath(String url, int startMs) {
        openSource(url, startMs);
    }

    /**
     * The playlist text is written to cacheDir/nbplayer/&lt;vid&gt;_&lt;definition&gt;.m3u8 and
     * played from there.
     */
    @Override
    public void setVideoDataSource(String m3u8Content, int startMs) {
        File dir = new File(mContext.getCacheDir(), "nbplayer");
        // For example vid "abc" at definition 2 writes abc_2.m3u8, and an empty vid gives
        // source_2.m3u8; the same vid and definition again overwrite the file.
        String name = (TextUtils.isEmpty(mVid) ? "source" : mVid) + "_" + mDefinition + ".m3u8";
        File file = new File(dir, name);
        try {
            if (!dir.exists() && !dir.mkdirs()) {
                throw new IOException("cannot create " + dir);
            }
            try (FileOutputStream out = new FileOutputStream(file)) {
                // A null playlist writes an empty file.
                out.write((m3u8Content == null ? "" : m3u8Content).getBytes(StandardCharsets.UTF_8));
            }
        } catch (IOException e) {
            // On a write failure the old source state is cleared and the error arrives posted,
            // after this method has returned.
            clearSourceState();
            postError(e);
            return;
        }
        openSource(file.getAbsolutePath(), startMs);
    }

    public final void openSource(String path, int startMs) {
        // Clearing state first also zeroes mStartMs and mConfigUrl, so both are set after it.
        clearSourceState();
        mConfigUrl = true;
        mStartMs = Math.max(startMs, 0);
        try {
            if (mPlayer == null) {
                mPlayer = newMediaPlayer();
            } else {
                // reset returns a used player to the idle state, where setDataSource is allowed
                // again.
                mPlayer.reset();
            }
            if (TextUtils.isEmpty(path)) {
                throw new IllegalArgumentException("empty video path");
            }
            mPlayer.setDataSource(path);
            // A surface already available is handed over now; one that appears later reaches the
            // player in onSurfaceTextureAvailable.
            if (mSurface != null) {
                mPlayer.setSurface(mSurface);
            }
            mPreparing = true;
            mPlayer.prepareAsync();
        } catch (Exception e) {
            mPreparing = false;
            mConfigUrl = false;
            postError(e);
            return;
        }
        // Preparing is reported as buffer type 0 until onPrepared ends it.
        startBuffer(0);
        notifyStatus();
    }

    public final MediaPlayer newMediaPlayer() {
        MediaPlayer player = new MediaPlayer();
        player.setOnPreparedListener(this::onPrepared);
        // Each player callback is moved to the main thread before it touches the shared fields.
        player.setOnCompletionListener(mp -> runOnMain(this::onCompleted));
        player.setOnErrorListener((mp, what, extra) -> {
            runOnMain(() -> onPlayError(new Exception("media player error what=" + what + " extra=" + extra)));
            // Returning true marks the error handled, so MediaPlayer does not also call the
            // completion listener.
            return true;
        });
        player.setOnInfoListener((mp, what, extra) -> {
            runOnMain(() -> onInfo(what));
            return false;
        });
        player.setOnSeekCompleteListener(mp -> runOnMain(() -> {
            // A finished seek closes only the seek's buffer, not a stall or the prepare.
            if (mBufferType == 1) {
                endBuffer();
            }
        }));
        player.setOnBufferingUpdateListener((mp, percent) -> runOnMain(() -> {
            if (mBufferListener != null) {
                mBufferListener.onBufferUpdate(percent);
            }
        }));
        // A new video size re-runs the aspect fit.
        player.setOnVideoSizeChangedListener((mp, width, height) -> runOnMain(() -> {
            mVideoWidth = width;
            mVideoHeight = height;
            applyRenderType();
        }));
        return player;
    }

    public final void clearSourceState() {
        mMainHandler.removeCallbacks(mProgressTick);
        mPreparing = false;
        mPrepared = false;
        mStartWhenPrepared = false;
        mPlaying = false;
        mCompletion = false;
        mFirstFrame = false;
        mNoNetBufferNotEnough = false;
        mBufferType = -1;
        mTotalBuffering = 0;
        mTickCount = 0;
        mStartMs = 0;
        mVideoWidth = 0;
        mVideoHeight = 0;
        mConfigUrl = false;
    }

    @Override
    public void setKeyInfoData(@Nullable String seekContent, String vid, int definition) {
        mKeyInfo = seekContent;
        // An empty vid keeps the previous vid and definition, which also name the cached playlist
        // file.
        if (!TextUtils.isEmpty(vid)) {
            mVid = vid;
            mDefinition = definition;
        }
    }

    @Override
    public void setReportParams(Bundle params) {
        mReportParams = params;
    }

    /*********************************** player callbacks ***************************************/

    public final void onPrepared(MediaPlayer mp) {
        runOnMain(() -> {
            // A prepare that arrives after the source was cleared or failed, or from a player no
            // longer held, is ignored.
            if (mp != mPlayer || !mPreparing) {
                return;
            }
            mPreparing = false;
            mPrepared = true;
            // Mute set before prepare was only stored; it is applied here.
            mPlayer.setVolume(mMute ? 0f : 1f, mMute ? 0f : 1f);
            if (mStartMs > 0) {
                mPlayer.seekTo(mStartMs);
            }
            if (mBufferType == 0) {
                endBuffer();
            }
            // A deferred start goes through start() again, so it still waits if the app is in the
            // background or the frame is off screen.
            if (mStartWhenPrepared) {
                start();
            }
            notifyStatus();
        });
    }

    public final void onInfo(int what) {
        if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
            onFirstFrame();
        } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
            startBuffer(2);
            notifyStatus();
        } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
            // Only a stall is closed here, so the player's buffering end cannot close a seek's
            // buffer.
            if (mBufferType == 2) {
                endBuffer();
                notifyStatus();
            }
        }
    }

    public final void onFirstFrame() {
        // Reported once per source; clearSourceState allows it again.
        if (mFirstFrame) {
            return;
        }
        mFirstFrame = true;
        if (mFirstFrameListener != null) {
            mFirstFrameListener.onFirstFrame();
        }
    }

    public final void onCompleted() {
        // Completion without a prepared source, such as after an error, is ignored.
        if (mPlayer == null || !mPrepared) {
            return;
        }
        mMainHandler.removeCallbacks(mProgressTick);
        mPlaying = false;
        mCompletion = true;
        if (mCompletionListener != null) {
            mCompletionListener.onCompletion();
        }
        notifyStatus();
    }

    public final void onPlayError(Exception e) {
        // An error stops progress and clears the prepare and play flags, but keeps the player
        // object and mConfigUrl.
        mMainHandler.removeCallbacks(mProgressTick);
        mPlaying = false;
        mPreparing = false;
        mPrepared = false;
        mStartWhenPrepared = false;
        mBufferType = -1;
        if (mErrorListener != null) {
            mErrorListener.onError(e);
        }
        notifyStatus();
    }

    public final void postError(Exception e) {
        // Always posted, so the error listener runs after the failing call has returned, even on
        // the main thread.
        mMainHandler.post(() -> onPlayError(e));
    }

    public final void startBuffer(int type) {
        mBufferType = type;
        if (mBufferListener != null) {
            mBufferListener.onStartBuffer(type);
        }
        // A buffer starting while the network is already marked broken fires the no-network notice
        // at once.
        checkNoNetBuffer();
    }

    public final void endBuffer() {
        int type = mBufferType;
        mBufferType = -1;
        // Every ended buffer counts: a prepare, one seek and one stall make 3.
        mTotalBuffering++;
        // Any ended buffer re-arms the no-network notice.
        mNoNetBufferNotEnough = false;
        if (mBufferListener != null) {
            mBufferListener.onEndBuffer(type);
        }
    }

    /**
     * Buffering while the network is broken cannot finish: the listener hears it once.
     */
    public final void checkNoNetBuffer() {
        if (mNetBroken && mBufferType >= 0 && !mNoNetBufferNotEnough) {
            mNoNetBufferNotEnough = true;
            if (mNoNetBufferNotEnoughListener != null) {
                mNoNetBufferNotEnoughListener.onNoNetBufferNotEnough();
            }
        }
    }

    public final void notifyStatus() {
        if (mUpdateStatusListener != null) {
            // The second value means loading: preparing, or any buffer open.
            mUpdateStatusListener.onUpdateStatus(mPlaying, mPreparing || mBufferType >= 0, mCompletion);
        }
    }

    public final void runOnMain(Runnable runnable) {
        // On the main thread the runnable runs inline, keeping callback order; otherwise it is
        // posted.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mMainHandler.post(runnable);
        }
    }

    /*********************************** controls ***********************************************/

    /**
     * Before the source is prepared, in the background or off screen, this only asks for play to
     * begin once it can.
     */
    @Override
    public void start() {
        if (mPlayer == null || !mConfigUrl) {
            return;
        }
        // A start deferred before prepare is picked up by onPrepared. After prepare, leaving the
        // background or coming on screen needs another start() call.
        if (!mPrepared || mBackground || isOffScreen()) {
            mStartWhenPrepared = true;
            return;
        }
        mStartWhenPrepared = false;
        // Calling start while already playing only clears a pending request.
        if (mPlaying) {
            return;
        }
        mPlayer.start();
        mPlaying = true;
        mCompletion = false;
        // Speed is applied after start because applySpeed skips a player not marked playing.
        applySpeed();
        mMainHandler.removeCallbacks(mProgressTick);
        // The first progress tick comes one full TICK_UNIT after start.
        mMainHandler.postDelayed(mProgressTick, TICK_UNIT);
        // firstFrameLoad tells the listener whether a frame had been shown before this start, so a
        // resume after frames were shown reads true.
        boolean firstFrameLoad = mFirstFrame;
        if (mStartListener != null) {
            mStartListener.onStart(firstFrameLoad);
        }
        // Without a surface no frame is rendered and no rendering-start info comes; playback
        // itself then counts as the first frame.
        if (!mFirstFrame && mSurface == null) {
            mMainHandler.post(this::onFirstFrame);
        }
        notifyStatus();
    }

    @Override
    public void pause() {
        // Cleared first, so pause also cancels a start still waiting for prepare, the foreground
        // or the screen.
        mStartWhenPrepared = false;
        if (!mPlaying || mPlayer == null) {
            return;
        }
        mPlayer.pause();
        mPlaying = false;
        mMainHandler.removeCallbacks(mProgressTick);
        if (mPauseListener != null) {
            mPauseListener.onPause();
        }
        notifyStatus();
    }

    @Override
    public void resume() {
        start();
    }

    @Override
    public void seekTo(long positionMs) {
        if (mPlayer == null || !mConfigUrl) {
            return;
        }
        if (!mPrepared) {
            // Before prepare the position is kept as the start point that onPrepared seeks to.
            mStartMs = (int) positionMs;
            return;
        }
        mCompletion = false;
        // Buffer type 1 stays open until the seek-complete callback; clearing mCompletion lets a
        // finished video seek back.
        startBuffer(1);
        mPlayer.seekTo((int) positionMs);
        notifyStatus();
    }

    @Override
    public void reset() {
        // The player object is kept, reset to idle for the next source. Mute, background and
        // network state, vid and the attached frame also survive.
        clearSourceState();
        if (mPlayer != null) {
            mPlayer.reset();
        }
        mKeyInfo = null;
        mReportParams = null;
        mSpeed = 1f;
        mStartListener = null;
        mPauseListener = null;
        mCompletionListener = null;
        mErrorListener = null;
        mFirstFrameListener = null;
        mProgressListener = null;
        mBufferListener = null;
        mNoNetBufferNotEnoughListener = null;
        mUpdateStatusListener = null;
    }

    @Override
    public void release() {
        reset();
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
        detach();
        if (mSurface != null) {
            mSurface.release();
            mSurface = null;
        }
        // Drops every pending post, including ticks and errors queued for listeners already
        // cleared.
        mMainHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void dispose() {
        release();
    }

    @Override
    public boolean isPlaying() {
        return mPlaying;
    }

    @Override
    public boolean isCompletion() {
        return mCompletion;
    }

    @Override
    public boolean isFirstFrameLoad() {
        return mFirstFrame;
    }

    @Override
    public boolean isConfigUrl() {
        return mConfigUrl;
    }

    @Override
    public void setConfigUrl(boolean configUrl) {
        // Sets the flag that start and seekTo check, without touching the player.
        mConfigUrl = configUrl;
    }

    @Override
    public long getCurrentPosition() {
        if (mPlayer == null || !mPrepared) {
            // Before prepare the pending start position stands in for the current one.
            return mStartMs;
        }
        return mPlayer.getCurrentPosition();
    }

    @Override
    public long getDuration() {
        if (mPlayer == null || !mPrepared) {
            return 0;
        }
        // A negative duration from the player reads as 0.
        return Math.max(mPlayer.getDuration(), 0);
    }

    @Override
    public void setSpeed(float speed) {
        mSpeed = speed;
        applySpeed();
    }

    /**
     * Playback params start a paused player, so the speed is only applied while playing.
     */
    public final void applySpeed() {
        // setPlaybackParams needs API 23 (M); on older devices the speed is stored but not
        // applied.
        if (mPlayer == null || !mPlaying || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        try {
            mPlayer.setPlaybackParams(mPlayer.getPlaybackParams().setSpeed(mSpeed));
        } catch (Exception e) {
            // A source or device that cannot change speed keeps playing at its own speed.
        }
    }

    @Override
    public void mute(boolean mute) {
        mMute = mute;
        // Before prepare the setting is only stored; onPrepared applies it.
        if (mPlayer != null && mPrepared) {
            mPlayer.setVolume(mute ? 0f : 1f, mute ? 0f : 1f);
        }
    }

    @Override
    public void setBackground(boolean background) {
        // Only start() reads this; returning to the foreground does not restart play by itself.
        mBackground = background;
    }

    @Override
    public void setNetIsBroken(boolean broken) {
        mNetBroken = broken;
        // Breaking while a buffer is open fires the notice now; a restored network re-arms it
        // without a call.
        if (broken) {
            checkNoNetBuffer();
        } else {
            mNoNetBufferNotEnough = false;
        }
    }

    @Override
    public boolean isNoNetBufferNotEnough() {
        return mNoNetBufferNotEnough;
    }

    @Override
    public int getTotalBuffering() {
        return mTotalBuffering;
    }

    @Nullable
    @Override
    public Bitmap getSnapShot(int width, int height) {
        if (mTextureView == null || !mTextureView.isAvailable()) {
            return null;
        }
        // A non-positive size takes the view's own size.
        if (width <= 0 || height <= 0) {
            return mTextureView.getBitmap();
        }
        return mTextureView.getBitmap(width, height);
    }

    @Override
    public void setOnStartListener(@Nullable OnStartListener listener) {
        mStartListener = listener;
    }

    @Override
    public void setOnPauseListener(@Nullable OnPauseListener listener) {
        mPauseListener = listener;
    }

    @Override
    public void setOnCompletionListener(@Nullable OnCompletionListener listener) {
        mCompletionListener = listener;
    }

    @Override
    public void setOnErrorListener(@Nullable OnErrorListener listener) {
        mErrorListener = listener;
    }

    @Override
    public void setOnFirstFrameListener(@Nullable OnFirstFrameListener listener) {
        mFirstFrameListener = listener;
    }

    @Override
    public void setOnProgressListener(@Nullable OnProgressListener listener) {
        mProgressListener = listener;
    }

    @Override
    public void setOnBufferListener(@Nullable OnBufferListener listener) {
        mBufferListener = listener;
    }

    @Override
    public void setOnNoNetBufferNotEnoughListener(@Nullable OnNoNetBufferNotEnoughListener listener) {
        mNoNetBufferNotEnoughListener = listener;
    }

    @Override
    public void setOnUpdateStatusListener(@Nullable OnUpdateStatusListener listener) {
        mUpdateStatusListener = listener;
    }
}
