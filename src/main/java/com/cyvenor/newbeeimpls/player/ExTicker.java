package com.cyvenor.newbeeimpls.player;

import android.os.Handler;
import android.os.Looper;

/**
 * Fixed-period ticker on the main thread. The count starts at 1 for the first tick after start
 * and keeps counting across pause and resume; stop clears it.
 */
public class ExTicker {
    public interface Callback {
        void onTick(int tickCount);
    }

    public final long mPeriodMs;
    public final Handler mHandler = new Handler(Looper.getMainLooper());
    public Callback mCallback;
    public int mTickCount;
    public boolean mStarted;
    public boolean mRunning;

    public final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            if (!mRunning) {
                return;
            }
            mTickCount++;
            // The next tick is queued first, so a callback that pauses or stops cancels it.
            mHandler.postDelayed(this, mPeriodMs);
            if (mCallback != null) {
                mCallback.onTick(mTickCount);
            }
        }
    };

    public ExTicker(long periodMs) {
        mPeriodMs = periodMs;
    }

    public void setCallback(Callback callback) {
        mCallback = callback;
    }

    public void start() {
        mHandler.removeCallbacks(mTick);
        mTickCount = 0;
        mStarted = true;
        mRunning = true;
        mHandler.postDelayed(mTick, mPeriodMs);
    }

    /**
     * The tick in progress is dropped; resume waits a full period again.
     */
    public void pause() {
        mRunning = false;
        mHandler.removeCallbacks(mTick);
    }

    public void resume() {
        if (!mStarted || mRunning) {
            return;
        }
        mRunning = true;
        mHandler.postDelayed(mTick, mPeriodMs);
    }

    public void stop() {
        mHandler.removeCallbacks(mTick);
        mStarted = false;
        mRunning = false;
        mTickCount = 0;
    }

    public boolean isStarted() {
        return mStarted;
    }
}
