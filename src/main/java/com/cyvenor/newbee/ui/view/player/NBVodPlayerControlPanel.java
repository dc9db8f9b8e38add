/*
 * Draws a video player's control overlay and turns touches on it into calls to an OnEventListener.
 * The overlay has a control bar (play/pause, progress, duration, full screen, share) and a drag
 * layer that previews a seek target. The view's touch listener feeds each event to a
 * GestureDetectorCompat. Its callbacks set the flags mInLongPress and mInScrolling, and on
 * ACTION_UP the touch listener reads those flags to end a speed-up or commit a seek. setState
 * picks which group is visible; NORMAL also starts a 5000 ms timer on a main-looper Handler that
 * hides the bar. The host must keep setProgress and setPlaying current, because seeking reads
 * mProgress and mDuration and the auto-hide reads mPlaying.
 */
package com.cyvenor.newbee.ui.view.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.GestureDetectorCompat;

import com.cyvenor.newbee.R;
import com.cyvenor.newbee.ui.view.NewBeeLoadingView;
import com.cyvenor.newbee.utils.ScreenUtil;
import com.cyvenor.newbee.utils.StringUtil;

public class NBVodPlayerControlPanel extends FrameLayout {

    /**
     * A single tap only switches between HIDE and NORMAL; in DRAG, ERROR or INTERCEPT a tap leaves
     * the state unchanged.
     */
    public enum State {
        INTERCEPT, ERROR, DRAG, NORMAL, HIDE
    }

    /**
     * init ends with setState(State.NORMAL), so a constructed panel starts in NORMAL with the hide
     * timer running.
     */
    public State mState = State.HIDE;

    public NewBeeLoadingView mLoadingView;
    public ViewGroup mNormalStateGroup;

    public CheckBox mPlayPauseButton;
    public SeekBar mProgressbar;
    public TextView mDurationText;
    public TextView mCurrentProgressText;
    public View mFullScreenButton;

    /**
     * These hold the last values passed to setProgress. A drag with the drag bar at 0 starts from
     * mProgress and is scaled by mDuration.
     */
    public int mProgress;
    public int mDuration;

    public GestureDetectorCompat mGestureDetector;

    public ViewGroup mDragStateGroup;

    public TextView mDragCurrentProgressText;
    public TextView mDragDurationText;

    public View mSpeedUpView;

    public SeekBar mDragSeekBar;

    public OnEventListener mEventListener;
    /**
     * The auto-hide only hides while this is true, so a paused player keeps its controls on
     * screen.
     */
    public boolean mPlaying;

    public interface OnEventListener {
        void onPlayPauseChange(boolean playing);

        void onProgressChange(int progress, int maxVal);

        void onSpeedUp();

        void onSpeedNormal();

        void onFullScreen();

        void onShare();
    }

    public NBVodPlayerControlPanel(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public NBVodPlayerControlPanel(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Message 1 is the auto-hide timer posted by setNormalState. If it fires while paused, the bar
     * stays and no new timer is posted, so it remains until a tap or another state change.
     */
    public Handler mInnerHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            if (msg.what == 1) {
                if (!mPlaying) {
                    return;
                }
                setState(State.HIDE);
            }
        }
    };

    /**
     * setChecked does not fire the CheckBox's OnClickListener, so syncing from the player never
     * reports onPlayPauseChange back.
     */
    public void setPlaying(boolean playing) {
        mPlaying = playing;
        mPlayPauseButton.setChecked(playing);
    }

    /**
     * Also caches both values for the drag math, and writes the total with a leading "/" beside
     * the current time.
     */
    public void setProgress(int progress, int maxVal) {
        mProgressbar.setProgress(progress);
        mProgressbar.setMax(maxVal);

        String progressStr = StringUtil.getVideoFormatTime(progress);
        String totalStr = "/" + StringUtil.getVideoFormatTime(maxVal);
        mCurrentProgressText.setText(progressStr);
        mDurationText.setText(totalStr);

        mProgress = progress;
        mDuration = maxVal;
    }

    /**
     * Set by onLongPress and cleared by the next onDown or by ACTION_UP. While it is true,
     * horizontal scrolls do not seek.
     */
    public boolean mInLongPress;

    /**
     * Set on the first horizontal scroll, so the following ACTION_UP knows to report the drag
     * target.
     */
    public boolean mInScrolling;

    /**
     * setState(State.NORMAL) must come last, because setNormalState shows and hides groups that
     * are looked up first.
     */
    public void init() {
        inflate(getContext(), R.layout.newbee_layout_vod_player_control_panel, this);

        mDragStateGroup = findViewById(R.id.drag_state);
        mNormalStateGroup = findViewById(R.id.normal_state);

        mSpeedUpView = findViewById(R.id.notice_speedUp);

        mLoadingView = findViewById(R.id.loading_view);

        mGestureDetector = new GestureDetectorCompat(getContext(), new GestureDetector.SimpleOnGestureListener() {

            @Override
            public boolean onDown(MotionEvent e) {
                mInLongPress = false;
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                // The flag is set even with no listener, so scrolls stay blocked. The notice and
                // onSpeedUp happen only when a listener is set.
                mInLongPress = true;
                if (mEventListener != null) {
                    mSpeedUpView.setVisibility(VISIBLE);
                    mEventListener.onSpeedUp();
                }
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (mState == State.HIDE) {
                    setState(State.NORMAL);
                } else if (mState == State.NORMAL) {
                    setState(State.HIDE);
                }
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // A scroll counts as a seek only when it is more horizontal than vertical.
                // distanceX is the previous x minus the current x, so it is negated to make a
                // rightward drag positive. The parent is told not to intercept, so a scrolling
                // container cannot steal the drag.
                if (!mInLongPress && Math.abs(distanceX) > Math.abs(distanceY)) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                    mInScrolling = true;
                    handleSeekInternal(-distanceX);
                    setState(State.DRAG);
                }

                return super.onScroll(e1, e2, distanceX, distanceY);
            }
        });

        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // The detector runs first so its callbacks update the flags before ACTION_UP is
                // checked. The long-press branch comes first, so lifting after a long press ends
                // the speed-up and never commits a seek.
                boolean result = mGestureDetector.onTouchEvent(motionEvent);
                boolean isActionUp = motionEvent.getAction() == MotionEvent.ACTION_UP;
                if (mInLongPress && isActionUp) {
                    mInLongPress = false;
                    if (mEventListener != null) {
                        mSpeedUpView.setVisibility(GONE);
                        mEventListener.onSpeedNormal();
                    }
                } else if (mInScrolling && isActionUp) {
                    mInScrolling = false;
                    // Going back to NORMAL restarts the hide timer after the seek ends.
                    setState(State.NORMAL);
                    if (mEventListener != null) {
                        mEventListener.onProgressChange(mDragSeekBar.getProgress(), mDragSeekBar.getMax());
                    }
                    // Resetting to 0 makes the next drag start from the progress the player later
                    // reports through setProgress.
                    mDragSeekBar.setProgress(0);
                }
                return result;
            }
        });
        initControlBar();
        initDragLayer();
        setState(State.NORMAL);
    }

    public final void initControlBar() {
        mPlayPauseButton = findViewById(R.id.play_or_pause);
        // CheckBox toggles itself before calling the click listener, so isChecked already gives
        // the new play state.
        mPlayPauseButton.setOnClickListener(view -> {
            if (mEventListener != null) {
                mEventListener.onPlayPauseChange(mPlayPauseButton.isChecked());
            }
        });

        mProgressbar = findViewById(R.id.progress_bar);
        mDurationText = findViewById(R.id.duration);
        mCurrentProgressText = findViewById(R.id.current);
        mFullScreenButton = findViewById(R.id.fullscreen_mode);
        mFullScreenButton.setOnClickListener(view -> {
            if (mEventListener != null) {
                mEventListener.onFullScreen();
            }
        });

        findViewById(R.id.tv_share).setOnClickListener(v->{
            if (mEventListener!=null){
                mEventListener.onShare();
            }
        });
    }

    public final void initDragLayer() {
        mDragSeekBar = findViewById(R.id.drag_seek_bar);
        mDragCurrentProgressText = findViewById(R.id.drag_current_text);
        mDragDurationText = findViewById(R.id.drag_duration_text);
    }

    public void setOnEventListener(OnEventListener eventListener) {
        mEventListener = eventListener;
    }

    public void setState(State state) {
        // A null state is ignored and leaves mState as it was.
        if (state == null) {
            return;
        }
        mState = state;
        switch (state) {
            case NORMAL:
                setNormalState();
                break;
            case HIDE:
                setHideState();
                break;
            case DRAG:
                setDragState();
                break;
            case ERROR:
                setErrorState();
                break;
            case INTERCEPT:
                setInterceptState();
                break;
            default:
                break;
        }
    }

    public void setErrorState() {

    }

    public void setInterceptState() {

    }

    public void setNormalState() {
        // Removing the pending message first keeps only one timer queued, so every entry into
        // NORMAL gives a full 5000 ms before hiding.
        mInnerHandler.removeMessages(1);
        mInnerHandler.sendEmptyMessageDelayed(1, 5000);

        mDragStateGroup.setVisibility(GONE);
        mNormalStateGroup.setVisibility(VISIBLE);
    }

    public void setHideState() {
        // Cancels the auto-hide timer.
        mInnerHandler.removeMessages(1);
        mDragStateGroup.setVisibility(GONE);
        mNormalStateGroup.setVisibility(GONE);

    }

    public void setDragState() {
        mDragStateGroup.setVisibility(VISIBLE);
        mNormalStateGroup.setVisibility(GONE);
    }

    public void showLoadingView() {
        mLoadingView.setVisibility(VISIBLE);
    }

    public void dismissLoadingView() {
        mLoadingView.setVisibility(GONE);
    }

    /**
     * Example: screen width 1080, a 108 px drag to the right gives percent 0.1. With mProgress
     * 30000 and mDuration 120000, the target is 30000 + 12000 = 42000, then clamped to the range 0
     * to max.
     */
    public final void handleSeekInternal(float distanceX) {//change progress
        Log.d("distanceX", distanceX + "");
        float percent = distanceX / ScreenUtil.getScreenWidth(getContext());
        // Within a drag the bar's position carries the target. The end of a drag sets it back to
        // 0, so the next drag starts from the last reported playback progress.
        int progress = mDragSeekBar.getProgress() > 0 ? mDragSeekBar.getProgress() : mProgress;
        int duration = mDuration;
        String totalStr = StringUtil.getVideoFormatTime(duration);

        // With an unknown duration of 0, max falls back to 100 and the offset is 0, so the target
        // is the start progress capped at 100.
        int max = duration == 0 ? 100 : mDuration;
        int target = (int) (progress + (duration * percent));

        if (target < 0) {
            target = 0;
        } else if (target > max) {
            target = max;
        }

        mDragSeekBar.setMax(max);
        mDragSeekBar.setProgress(target);

        String currentStr = StringUtil.getVideoFormatTime(target);
        mDragCurrentProgressText.setText(currentStr);
        mDragDurationText.setText(String.format("/ %s", totalStr));
    }
}
