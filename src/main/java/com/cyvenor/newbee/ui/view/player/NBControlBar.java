/*
 * Inflates the subclass's layout into itself and finds the played-time label, seek bar, duration
 * label and switch view, then init wires the seek bar and switch to a single
 * OnSwitchAndSeekListener. The player feeds the bar through setDuration, which sets the bar's max,
 * and setProgress, which moves the thumb; both values are in milliseconds. mTracking, set while
 * the finger is on the thumb, makes setProgress skip player updates so they do not pull the thumb
 * away from the user.
 */
package com.cyvenor.newbee.ui.view.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyvenor.newbee.R;
import com.cyvenor.newbee.ui.view.player.i.OnSwitchAndSeekListener;
import com.cyvenor.newbee.utils.StringUtil;

/**
 * Bottom bar of the control layer: played time, a seek bar in ms, the duration and the
 * orientation switch. Subclasses give the layout, which holds those four ids.
 */
public abstract class NBControlBar extends FrameLayout {
    public TextView mCurrentTv;
    public TextView mDurationTv;
    public SeekBar mSeekBar;
    public View mSwitchView;
    public OnSwitchAndSeekListener mSwitchAndSeekListener;
    /**
     * True between the start and end of a drag on the seek bar; setProgress reads it.
     */
    public boolean mTracking;

    public NBControlBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NBControlBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // layoutRes() runs here, inside the super constructor, so an override must return a
        // constant and cannot rely on its own class's fields.
        inflate(getContext(), layoutRes(), this);
        mCurrentTv = findViewById(R.id.control_bar_current);
        mDurationTv = findViewById(R.id.control_bar_duration);
        mSeekBar = findViewById(R.id.control_bar_seek);
        mSwitchView = findViewById(R.id.control_bar_switch);
        // Runs after the lookups because it dereferences mSeekBar and mSwitchView; a layout
        // lacking either id fails here with a NullPointerException.
        init();
    }

    public void init() {
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Calls from setProgress arrive with fromUser false, so player updates neither
                // rewrite the label twice nor echo back to the listener.
                if (!fromUser) {
                    return;
                }
                mCurrentTv.setText(StringUtil.getVideoFormatTime(progress));
                if (mSwitchAndSeekListener != null) {
                    // Forwards the thumb position in ms with the bar's max, which setDuration set
                    // to the duration in ms.
                    mSwitchAndSeekListener.onProgressChanged(progress, seekBar.getMax());
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Set before notifying so any setProgress made from inside the listener is already
                // ignored.
                mTracking = true;
                if (mSwitchAndSeekListener != null) {
                    mSwitchAndSeekListener.onStartTrackingTouch(seekBar.getProgress());
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Cleared before notifying, so a seek the listener triggers can move the thumb
                // again.
                mTracking = false;
                if (mSwitchAndSeekListener != null) {
                    mSwitchAndSeekListener.onStopTrackingTouch(seekBar.getProgress(), seekBar.getMax());
                }
            }
        });
        // The listener may be set after init; it is read on each click.
        mSwitchView.setOnClickListener(v -> {
            if (mSwitchAndSeekListener != null) {
                mSwitchAndSeekListener.onSwitch();
            }
        });
    }

    public void setSwitchAndSeekListener(OnSwitchAndSeekListener listener) {
        mSwitchAndSeekListener = listener;
    }

    /**
     * Shows the orientation switch only where the video may rotate.
     */
    public void switchUIVisible(boolean visible) {
        mSwitchView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * A drag in progress keeps the thumb where the finger is.
     */
    public void setProgress(int currentMs) {
        // The played-time label is skipped too, as onProgressChanged keeps it on the dragged time.
        if (mTracking) {
            return;
        }
        mSeekBar.setProgress(currentMs);
        mCurrentTv.setText(StringUtil.getVideoFormatTime(currentMs));
    }

    public void setDuration(int durationMs) {
        // A negative duration gives a max of 0 instead of an invalid range; the label still shows
        // the value passed in.
        mSeekBar.setMax(Math.max(durationMs, 0));
        mDurationTv.setText(StringUtil.getVideoFormatTime(durationMs));
    }

    @LayoutRes
    public abstract int layoutRes();
}
