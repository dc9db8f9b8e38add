/*
 * The constructor calls the subclass's onCreateDataBinding to inflate the layout, then init
 * connects the control layer, the thin bottom seek bar and a gesture detector to the listeners. A
 * main-looper Handler drives every timed step: auto-hiding the controls, the delayed loading view,
 * notice expiry and the end of the collect guide, and detaching from the window cancels all of
 * them. The player pushes its state in through the setters (progress, playback, status, album and
 * video info), and the flags mIsPlaying, mControlShow and mSeekTracking decide when the controls
 * may hide and whether the seek bar follows playback.
 */
package com.cyvenor.newbee.ui.view.player;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.airbnb.lottie.LottieAnimationView;
import com.cyvenor.newbee.R;
import com.cyvenor.newbee.bcal.imageload.NBImageLoadService;
import com.cyvenor.newbee.model.video.AlbumBean;
import com.cyvenor.newbee.model.video.NBVideoInfo;
import com.cyvenor.newbee.model.video.NBVideoTagBean;
import com.cyvenor.newbee.model.video.VideoAlbumInfo;
import com.cyvenor.newbee.model.video.VideoAnthologyInfo;
import com.cyvenor.newbee.model.video.VideoArtistLabelInfo;
import com.cyvenor.newbee.ui.view.NewBeeNetworkTipView;
import com.cyvenor.newbee.ui.view.NewBeeSubscribeView;
import com.cyvenor.newbee.ui.view.player.i.ChangeSeriesClickListener;
import com.cyvenor.newbee.ui.view.player.i.NBTagClickListener;
import com.cyvenor.newbee.ui.view.player.i.OnControlPanelListener;
import com.cyvenor.newbee.ui.view.player.i.OnControlPanelStatusListener;
import com.cyvenor.newbee.ui.view.player.i.OnOptListener;
import com.cyvenor.newbee.ui.view.player.i.OnSwitchAndSeekListener;
import com.cyvenor.newbee.ui.view.player.i.VideoLoadErrorViewListener;
import com.cyvenor.newbee.utils.StringUtil;

/**
 * Overlay of one feed player. A tap shows the control layer (hidden again after a while), a long
 * press plays fast while held, the bottom seek bar seeks, and the error layer, notices and the
 * mobile network tip are added on demand. Every user action goes to the OnControlPanelListener.
 * Subclasses inflate their layout in onCreateDataBinding and hand out its views.
 */
public abstract class NBControlPanel extends FrameLayout {

    /**
     * ERROR shows the error layer and blocks the long-press speed-up; IDLE hides the loading view
     * and the controls; PLAYING only hides the error layer.
     */
    public enum Status {
        IDLE, PLAYING, ERROR
    }

    /**
     * Message 2 hides the control layer, message 3 shows the delayed loading view.
     */
    public static final int MSG_AUTO_HIDE = 2;
    public static final int MSG_SHOW_LOADING = 3;
    public static final long AUTO_HIDE_DELAY = 5000L;
    public static final long LOADING_DELAY = 500L;
    /**
     * An int because it is passed as the showMs argument of addNotice.
     */
    public static final int NOTICE_DURATION = 5000;
    public static final long COLLECT_GUIDE_DURATION = 3000L;

    /**
     * Bound to the main looper so timed steps touch views on the UI thread. Returning true marks
     * each message handled. Notice expiry and the collect-guide end are posted to this same
     * handler, so a single removeCallbacksAndMessages clears them all.
     */
    public final Handler mHandler = new Handler(Looper.getMainLooper(), msg -> {
        handleMessage(msg);
        return true;
    });

    public OnControlPanelListener mControlPanelListener;
    public OnControlPanelStatusListener mControlStatusListener;
    /**
     * Starts at IDLE, so the long press and the error layer stay inactive until the player reports
     * otherwise.
     */
    public Status mStatus = Status.IDLE;
    /**
     * Kept up to date by setPlaybackStatusChange; a paused player neither auto-hides its controls
     * nor speeds up on a long press.
     */
    public boolean mIsPlaying;
    public boolean mControlShow;
    /**
     * Set by a long press and cleared on the next finger up or cancel in onTouchEvent.
     */
    public boolean mSpeedUp;
    /**
     * True during a drag on the bottom seek bar. While set, setProgress stops moving that bar and
     * the auto-hide message does nothing.
     */
    public boolean mSeekTracking;
    /**
     * Remembered so an error layer created later starts with the right back-button visibility.
     */
    public boolean mBackVisible;
    /**
     * While true, taps on the subscribe control do not reach onFollow.
     */
    public boolean mSubscribed;
    /**
     * Duration in ms from the last setProgress; toMs and the seek duration label use it, and it
     * stays 0 until the first progress update.
     */
    public int mDuration;
    /**
     * These three are kept so each setter can pass all of them to setBrandInfo and seed a newly
     * created error layer, whatever order they arrive in.
     */
    public VideoAlbumInfo mMasterAlbumInfo;
    public VideoAnthologyInfo mVideoInfo;
    public VideoArtistLabelInfo mArtistLabelInfo;
    /**
     * Null until errorLayer() first creates it; code that only hides it checks for null first.
     */
    public NBVideoLoadErrorView mErrorLayer;
    public NewBeeNetworkTipView mNetworkTipView;
    /**
     * The notice currently attached, or null. An expiry timer compares against it, so a stale
     * timer cannot remove a newer notice.
     */
    public NBNotice mNotice;
    public GestureDetector mGestureDetector;
    /**
     * The pending end step of the collect guide; it is set back to null when it runs, so
     * onAttachedToWindow re-posts only an unfinished guide.
     */
    private Runnable mCollectGuideEnd;

    public NBControlPanel(@NonNull Context context) {
        this(context, null);
    }

    public NBControlPanel(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * This class's field initializers, the handler among them, have already run before this body.
     * onCreateDataBinding must come first because init uses the abstract view getters. A subclass
     * field assigned inside onCreateDataBinding must have no initializer, or that initializer
     * would run after this constructor and reset it.
     */
    public NBControlPanel(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        onCreateDataBinding();
        init();
    }

    public abstract void onCreateDataBinding();

    /**
     * Subclasses that override must call this, because it does all the base wiring and sets the
     * starting visibility of the views.
     */
    @CallSuper
    public void init() {
        NBControlLayer layer = controlLayer();
        layer.setOnPlayOrPauseChangeListener(play -> {
            if (mControlPanelListener != null) {
                mControlPanelListener.onPlayPauseChange(play);
            }
            // mIsPlaying still holds the old state at this point; once the player reports the
            // change, setPlaybackStatusChange calls scheduleAutoHide again with the new one.
            scheduleAutoHide();
        });
        layer.setOnSeekListener(new OnSwitchAndSeekListener() {
            @Override
            public void onSwitch() {
                if (mControlPanelListener != null) {
                    mControlPanelListener.onSwitchOrientation();
                }
            }

            @Override
            public void onStartTrackingTouch(int progress) {
                // Keeps the controls up for the whole drag; onStopTrackingTouch restarts the
                // timer.
                removeMessage(MSG_AUTO_HIDE);
                if (mControlPanelListener != null) {
                    mControlPanelListener.onStartTrackingTouch(progress);
                }
            }

            // Drag positions from the layer's bar stay local; only the start and the end reach the
            // listener.
            @Override
            public void onProgressChanged(int progress, int max) {
            }

            @Override
            public void onStopTrackingTouch(int progress, int max) {
                if (mControlPanelListener != null) {
                    mControlPanelListener.onStopTrackingTouch(progress, max);
                }
                scheduleAutoHide();
            }
        });
        layer.setOptionViewListener(new OnOptListener() {
            @Override
            public void onMark(boolean mark) {
                if (mControlPanelListener != null) {
                    mControlPanelListener.onMark(mark);
                }
            }

            @Override
            public void onShare() {
                if (mControlPanelListener != null) {
                    mControlPanelListener.onShare();
                }
            }
        });
        layer.setOnChangeSeriesClickListener(new ChangeSeriesClickListener() {
            @Override
            public void onFrontClick() {
                if (mControlPanelListener != null) {
                    mControlPanelListener.onPlayFrontClick();
                }
            }

            @Override
            public void onNextClick() {
                if (mControlPanelListener != null) {
                    mControlPanelListener.onPlayNextClick();
                }
            }
        });
        layer.setChooseEpisodesClickListener(v -> {
            if (mControlPanelListener != null) {
                mControlPanelListener.onChooseEpisodesClick(v);
            }
        });
        layer.setAlbumDetailClickListener(v -> {
            if (mControlPanelListener != null) {
                mControlPanelListener.onShowFilmIntro();
            }
        });
        layer.setTagClickListener(new NBTagClickListener() {
            @Override
            public void onTag(NBVideoTagBean bean) {
                if (mControlPanelListener != null) {
                    mControlPanelListener.onTag(bean);
                }
            }
        });
        // The brand's subscribe control only follows; the brand page unsubscribes.
        View subscribe = findViewById(R.id.subscribe);
        if (subscribe != null) {
            subscribe.setOnClickListener(v -> {
                if (mControlPanelListener != null && !mSubscribed) {
                    mControlPanelListener.onFollow();
                }
            });
        }
        // Starts as not subscribed and puts the subscribe view in that state until the player
        // sends the real status.
        setSubscribeStatus(false);
        View menu = findViewById(R.id.menu);
        if (menu != null) {
            menu.setOnClickListener(v -> {
                if (mControlPanelListener != null) {
                    mControlPanelListener.onToggleMenu(true);
                }
            });
        }

        // Both bars run on the seekPrecision scale, not in ms; setProgress and toMs convert
        // between the two.
        seekBar().setMax(seekPrecision());
        progressBar().setMax(seekPrecision());
        seekBar().setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                // Only user drags update the seek label; player updates pass fromUser false.
                if (fromUser) {
                    seekProgressTv().setText(StringUtil.getVideoFormatTime(toMs(progress)));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
                // Set first so that progress updates arriving during the drag leave the thumb
                // alone, and the pending auto-hide is cancelled so the controls cannot vanish
                // under the finger.
                mSeekTracking = true;
                removeMessage(MSG_AUTO_HIDE);
                seekProgressTv().setText(StringUtil.getVideoFormatTime(toMs(bar.getProgress())));
                seekDurationTv().setText(StringUtil.getVideoFormatTime(mDuration));
                seekContainer().setVisibility(VISIBLE);
                if (mControlStatusListener != null) {
                    // The bar's starting position goes to the listener on the seekPrecision scale,
                    // not in ms.
                    mControlStatusListener.onSeekShow(1);
                }
                if (mControlPanelListener != null) {
                    mControlPanelListener.onStartTrackingTouch(bar.getProgress());
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                mSeekTracking = false;
                seekContainer().setVisibility(GONE);
                if (mControlPanelListener != null) {
                    // Sends the position together with seekPrecision as the max, so the listener
                    // can compute the fraction; for example 250 of 1000 means a quarter of the
                    // video.
                    mControlPanelListener.onStopTrackingTouch(bar.getProgress(), seekPrecision());
                }
                scheduleAutoHide();
            }
        });

        // onDown must return true, or the detector stops receiving the rest of the gesture and
        // neither the confirmed tap nor the long press would fire.
        mGestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                onSingleTap();
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                // No speed-up while an error is shown or while paused.
                if (mStatus == Status.ERROR || !mIsPlaying) {
                    return;
                }
                mSpeedUp = true;
                noticeSpeedUpView().setVisibility(VISIBLE);
                if (mControlPanelListener != null) {
                    mControlPanelListener.onSpeedUpChange(true);
                }
            }
        });
        seekContainer().setVisibility(GONE);
        noticeSpeedUpView().setVisibility(GONE);
        loadingView().setVisibility(GONE);
        hideControlLayer();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector sees every event; the panel itself only watches for the end of a held
        // press.
        mGestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        // Ends the speed-up that onLongPress started, both on lifting the finger and on a cancel
        // such as a parent taking over the gesture.
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && mSpeedUp) {
            clearSpeedupView();
            if (mControlPanelListener != null) {
                mControlPanelListener.onSpeedUpChange(false);
            }
        }
        // Consumes every event so the detector gets the whole gesture even when no child handles
        // it.
        return true;
    }

    /**
     * The listener hears about every single tap, whichever way the controls were toggled.
     */
    public void onSingleTap() {
        if (mControlShow) {
            hideControlLayer();
        } else {
            showControlLayer();
        }
        if (mControlPanelListener != null) {
            mControlPanelListener.onLayerSingleTab();
        }
    }

    /**
     * The thin progress line is hidden while the full controls are showing and comes back in
     * hideControlLayer.
     */
    public void showControlLayer() {
        mControlShow = true;
        controlLayer().setVisibility(VISIBLE);
        shadowView().setVisibility(VISIBLE);
        progressBar().setVisibility(GONE);
        if (mControlStatusListener != null) {
            mControlStatusListener.onControlLayerShow();
        }
        scheduleAutoHide();
    }

    /**
     * Cancels any pending auto-hide so a stale message cannot act after an explicit hide.
     */
    public void hideControlLayer() {
        mControlShow = false;
        removeMessage(MSG_AUTO_HIDE);
        controlLayer().setVisibility(GONE);
        shadowView().setVisibility(GONE);
        progressBar().setVisibility(VISIBLE);
    }

    /**
     * A paused player keeps its controls up.
     */
    public final void scheduleAutoHide() {
        removeMessage(MSG_AUTO_HIDE);
        if (mControlShow && mIsPlaying) {
            sendMessage(MSG_AUTO_HIDE, AUTO_HIDE_DELAY);
        }
    }

    /**
     * An auto-hide that fires during a bottom-bar drag is dropped, and the drag's end schedules a
     * new one.
     */
    public void handleMessage(Message msg) {
        if (msg.what == MSG_AUTO_HIDE) {
            if (!mSeekTracking) {
                hideControlLayer();
            }
        } else if (msg.what == MSG_SHOW_LOADING) {
            loadingView().setVisibility(VISIBLE);
        }
    }

    public void removeMessage(int what) {
        mHandler.removeMessages(what);
    }

    public void sendMessage(int what, long delayMs) {
        mHandler.sendEmptyMessageDelayed(what, delayMs);
    }

    /**
     * The long product avoids int overflow. For example, with a precision of 1000 and a duration
     * of 120000 ms, progress 250 gives 250 * 120000 / 1000 = 30000 ms.
     */
    public final int toMs(int progress) {
        return (int) ((long) progress * mDuration / seekPrecision());
    }

    /*********************************** state from the player **********************************/

    public void setControlPanelListener(OnControlPanelListener listener) {
        mControlPanelListener = listener;
    }

    public void setControlStatusListener(OnControlPanelStatusListener listener) {
        mControlStatusListener = listener;
    }

    /**
     * A null or image-less album leaves the current cover as it is.
     */
    public void setMasterAlbumInfo(VideoAlbumInfo albumInfo) {
        mMasterAlbumInfo = albumInfo;
        if (albumInfo != null && !TextUtils.isEmpty(albumInfo.getVerticalImg())) {
            NBImageLoadService.loadImage(coverView(), albumInfo.getVerticalImg());
        }
        if (mErrorLayer != null) {
            mErrorLayer.setMasterAlbumInfo(albumInfo);
        }
        // The brand text is rebuilt from all three stored values each time, so it stays right
        // whatever order the setters come in.
        controlLayer().setBrandInfo(mMasterAlbumInfo, mVideoInfo, mArtistLabelInfo);
    }

    public void setVideoInfo(VideoAnthologyInfo videoInfo) {
        mVideoInfo = videoInfo;
        if (mErrorLayer != null) {
            mErrorLayer.setVideoInfo(videoInfo);
        }
        controlLayer().setBrandInfo(mMasterAlbumInfo, mVideoInfo, mArtistLabelInfo);
    }

    /**
     * The album's brand (its artist): shown with the title and in the error layer.
     */
    public void setArtistLabelInfo(VideoArtistLabelInfo artistLabelInfo) {
        mArtistLabelInfo = artistLabelInfo;
        if (mErrorLayer != null) {
            mErrorLayer.setArtistLabelInfo(artistLabelInfo);
        }
        controlLayer().setBrandInfo(mMasterAlbumInfo, mVideoInfo, mArtistLabelInfo);
    }

    public void setAlbumInfo(AlbumBean albumBean) {
        controlLayer().setAlbumInfo(albumBean);
    }

    /**
     * Rescheduling after the state change means pausing cancels a pending hide and resuming starts
     * one while the controls are up.
     */
    public void setPlaybackStatusChange(boolean isPlaying) {
        mIsPlaying = isPlaying;
        controlLayer().onPlaybackStatusChange(isPlaying);
        scheduleAutoHide();
    }

    public boolean isPlaying() {
        return mIsPlaying;
    }

    public void setMarkStatus(boolean mark) {
        controlLayer().setMarkStatus(mark);
    }

    /**
     * Also called from init before the player has sent a status; a layout without the subscribe
     * view only keeps the flag.
     */
    public void setSubscribeStatus(boolean subscribed) {
        mSubscribed = subscribed;
        NewBeeSubscribeView subscribe = findViewById(R.id.subscribe);
        if (subscribe != null) {
            subscribe.changeState(subscribed);
        }
    }

    /**
     * Shows the collect guide for three seconds, then runs onEnd (may be null).
     */
    public void startCollectGuide(@Nullable Runnable onEnd) {
        View guide = findViewById(R.id.gv_collect);
        if (guide == null) {
            return;
        }
        guide.setVisibility(VISIBLE);
        mCollectGuideEnd = () -> {
            mCollectGuideEnd = null;
            guide.setVisibility(GONE);
            if (onEnd != null) {
                onEnd.run();
            }
        };
        mHandler.postDelayed(mCollectGuideEnd, COLLECT_GUIDE_DURATION);
    }

    /**
     * For example, current 30000 and duration 120000 with a precision of 1000 give progress 250. A
     * duration of 0 or below gives 0 and avoids dividing by zero.
     */
    public void setProgress(int current, int duration) {
        mDuration = duration;
        controlLayer().setProgress(current, duration);
        int progress = duration > 0 ? (int) ((long) current * seekPrecision() / duration) : 0;
        progressBar().setProgress(progress);
        // The thin line always follows playback; the seek bar does so only when no drag is in
        // progress.
        if (!mSeekTracking) {
            seekBar().setProgress(progress);
        }
    }

    public void setStatus(Status status) {
        setStatus(status, null);
    }

    /**
     * ERROR shows the error layer with text (or the default message); any other status hides it.
     */
    public void setStatus(Status status, @Nullable String text) {
        mStatus = status;
        if (status == Status.ERROR) {
            // errorLayer() creates the layer on first use, so the cast always meets an
            // NBVideoLoadErrorView.
            NBVideoLoadErrorView layer = (NBVideoLoadErrorView) errorLayer();
            if (TextUtils.isEmpty(text)) {
                layer.setLoadErrorText(R.string.newbee_video_load_error);
            } else {
                layer.setLoadErrorText(text);
            }
            layer.setVisibility(VISIBLE);
            // Hides the loading view at once and cancels any delayed show, so it cannot appear
            // over the error.
            toggleLoadingViewImmediately(false);
            hideControlLayer();
        } else {
            if (mErrorLayer != null) {
                mErrorLayer.setVisibility(GONE);
            }
            // PLAYING leaves the loading view and the controls as they are.
            if (status == Status.IDLE) {
                toggleLoadingViewImmediately(false);
                hideControlLayer();
            }
        }
    }

    public boolean isErrorStatus() {
        return mStatus == Status.ERROR;
    }

    /**
     * Leaves IDLE and PLAYING untouched; only an error becomes PLAYING, which also hides the error
     * layer.
     */
    public void recoverStatus() {
        if (mStatus == Status.ERROR) {
            setStatus(Status.PLAYING);
        }
    }

    /**
     * Made on first use (hidden): the load-error view of this orientation, whose retry, back,
     * title and nickname taps go to the listener.
     */
    public View errorLayer() {
        // The orientation is decided by the panel's own class. The layer copies the stored album,
        // video, artist and back-button state, so creating it late still shows current data. It is
        // added last to rootView at full size.
        if (mErrorLayer == null) {
            mErrorLayer = this instanceof NBControlPanelLandscape
                    ? new NBVideoLoadErrorLandscapeView(getContext(), null)
                    : new NBVideoLoadErrorPortraitView(getContext(), null);
            mErrorLayer.setVisibility(GONE);
            mErrorLayer.setVideoLoadErrorViewListener(new VideoLoadErrorViewListener() {
                @Override
                public void onBackClick() {
                    if (mControlPanelListener != null) {
                        mControlPanelListener.onBackPressed();
                    }
                }

                @Override
                public void onRetryClick() {
                    if (mControlPanelListener != null) {
                        mControlPanelListener.onLoadErrorRetry();
                    }
                }

                @Override
                public void onNicknameClick() {
                    if (mControlPanelListener != null) {
                        mControlPanelListener.onBrandDesc();
                    }
                }

                @Override
                public void onTitleClick() {
                    if (mControlPanelListener != null) {
                        mControlPanelListener.onShowFilmIntro();
                    }
                }
            });
            mErrorLayer.setMasterAlbumInfo(mMasterAlbumInfo);
            mErrorLayer.setVideoInfo(mVideoInfo);
            mErrorLayer.setArtistLabelInfo(mArtistLabelInfo);
            if (mErrorLayer.mBackView != null) {
                mErrorLayer.mBackView.setVisibility(mBackVisible ? VISIBLE : GONE);
            }
            ((ViewGroup) rootView()).addView(mErrorLayer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        return mErrorLayer;
    }

    /**
     * Shows the loading view after a short delay, so quick loads do not flash it; hiding is at
     * once.
     */
    public void toggleLoadingView(boolean show) {
        // For example, show followed by hide within 500 ms removes the pending message, so the
        // loading view never appears.
        removeMessage(MSG_SHOW_LOADING);
        if (show) {
            sendMessage(MSG_SHOW_LOADING, LOADING_DELAY);
        } else {
            loadingView().setVisibility(GONE);
        }
    }

    /**
     * Also cancels any delayed show, so a stale message cannot undo this call.
     */
    public void toggleLoadingViewImmediately(boolean show) {
        removeMessage(MSG_SHOW_LOADING);
        loadingView().setVisibility(show ? VISIBLE : GONE);
    }

    public void toggleVideoCover(boolean show) {
        coverView().setVisibility(show ? VISIBLE : GONE);
    }

    public void addNotice(@StringRes int prefixRes, @StringRes int actionRes, NBNotice.OnActionListener listener) {
        addNotice(prefixRes, actionRes, NOTICE_DURATION, listener);
    }

    /**
     * One notice at a time: a new one replaces the old. actionRes 0 shows no action. The notice
     * goes after showMs, or at once when its action is tapped.
     */
    public void addNotice(@StringRes int prefixRes, @StringRes int actionRes, int showMs, NBNotice.OnActionListener listener) {
        // Removing the previous notice first keeps at most one on screen.
        removeNotice();
        NBNotice notice = this instanceof NBControlPanelLandscape
                ? new NBNoticeLandscape(getContext())
                : new NBNoticePortrait(getContext());
        notice.setPrefixText(getContext().getString(prefixRes));
        if (actionRes != 0) {
            notice.setActionText(getContext().getString(actionRes));
        } else {
            // With no action resource the action label is hidden, though its tap handler is still
            // set.
            notice.mActionTv.setVisibility(GONE);
        }
        notice.setOnActionListener(() -> {
            removeNotice();
            if (listener != null) {
                listener.onAction();
            }
        });
        View container = findViewById(R.id.notice_container);
        // Uses the layout's notice container when it has one, otherwise the root view.
        ViewGroup parent = container instanceof ViewGroup ? (ViewGroup) container : (ViewGroup) rootView();
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.START);
        int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        // The 16dp margin on three sides and five times that at the bottom (80dp) keep the notice
        // clear of the bottom bar.
        lp.setMargins(margin, margin, margin, margin * 5);
        parent.addView(notice, lp);
        mNotice = notice;
        mHandler.postDelayed(() -> {
            // The identity check stops an old timer from removing a newer notice. For example,
            // notice A at 0 ms and B at 2000 ms: A's timer at 5000 ms finds B and does nothing,
            // and B goes at 7000 ms.
            if (mNotice == notice) {
                removeNotice();
            }
        }, showMs);
    }

    /**
     * Safe to call with no notice. The reference is always cleared, even when the notice has no
     * ViewGroup parent.
     */
    public final void removeNotice() {
        if (mNotice != null && mNotice.getParent() instanceof ViewGroup) {
            ((ViewGroup) mNotice.getParent()).removeView(mNotice);
        }
        mNotice = null;
    }

    public void switchUIVisible(boolean visible) {
        controlLayer().switchUIVisible(visible);
    }

    /**
     * Stored even when no error layer exists yet, so errorLayer() can apply it later.
     */
    public void toggleBackViewVisible(boolean visible) {
        mBackVisible = visible;
        if (mErrorLayer != null && mErrorLayer.mBackView != null) {
            mErrorLayer.mBackView.setVisibility(visible ? VISIBLE : GONE);
        }
    }

    /**
     * While the landscape menu is open the controls stay hidden.
     */
    public void onLandscapeVideoScale(boolean menuOpen) {
        // Closing the menu does not bring the controls back; the next tap does.
        if (menuOpen) {
            hideControlLayer();
        }
    }

    /**
     * The panel layouts place the title themselves; nothing depends on the video's size here.
     */
    public void setTitleLayoutParams(NBVideoInfo videoInfo) {
    }

    /**
     * Album details are offered for landscape videos only.
     */
    public void toggleScreenInfo(boolean show) {
        // The portrait layer shows or hides its album-detail entry here.
        controlLayer().setAlbumDetailVisible(show);
    }

    public boolean isNetworkTipShow() {
        return mNetworkTipView != null && mNetworkTipView.getVisibility() == VISIBLE;
    }

    /**
     * Hiding a tip that was never created does nothing. The tip is created and added to rootView
     * on first show and reused after that.
     */
    public void toggleNetworkTipView(boolean show) {
        if (!show) {
            if (mNetworkTipView != null) {
                mNetworkTipView.setVisibility(GONE);
            }
            return;
        }
        if (mNetworkTipView == null) {
            mNetworkTipView = new NewBeeNetworkTipView(getContext(), null);
            // The tip hides itself before the listener hears about it, so the listener may show it
            // again.
            mNetworkTipView.setContinueListener(v -> {
                mNetworkTipView.setVisibility(GONE);
                if (mControlPanelListener != null) {
                    mControlPanelListener.onNetworkContinue();
                }
            });
            ((ViewGroup) rootView()).addView(mNetworkTipView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        mNetworkTipView.setVisibility(VISIBLE);
    }

    /**
     * Ends the speed-up state here; onTouchEvent sends the listener the off change itself.
     */
    public void clearSpeedupView() {
        mSpeedUp = false;
        noticeSpeedUpView().setVisibility(GONE);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Detaching removed the pending guide end, so it is posted again here, restarting the full
        // three seconds and letting the guide still hide and run onEnd.
        if (mCollectGuideEnd != null) {
            mHandler.removeCallbacks(mCollectGuideEnd);
            mHandler.postDelayed(mCollectGuideEnd, COLLECT_GUIDE_DURATION);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        // Cancels the auto-hide, the delayed loading view, notice expiry and the guide end; a
        // notice that was showing then stays until removeNotice runs.
        mHandler.removeCallbacksAndMessages(null);
        super.onDetachedFromWindow();
    }

    /*********************************** views of the layout ************************************/

    public abstract View rootView();

    public abstract NBControlLayer controlLayer();

    /**
     * The thin line shown while the controls are hidden, scaled to seekPrecision.
     */
    public abstract ProgressBar progressBar();

    public abstract View loadingView();

    public abstract ImageView coverView();

    /**
     * Shown only while the bottom seek bar is being dragged, with the dragged time and the
     * duration.
     */
    public abstract View seekContainer();

    public abstract View shadowView();

    public abstract SeekBar seekBar();

    public abstract TextView seekProgressTv();

    public abstract TextView seekDurationTv();

    /**
     * Shown during a long-press speed-up and hidden by clearSpeedupView.
     */
    public abstract View noticeSpeedUpView();

    public abstract LottieAnimationView collectLottie();

    /**
     * Full scale of the seek bar and the progress line.
     */
    public abstract int seekPrecision();
}
