package com.cyvenor.newbee.utils.screen_orientation;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.OrientationEventListener;

/**
 * Turns the player screen between portrait and landscape, by a button (performClick) or by
 * holding the device sideways. Only an enabled, not paused switcher follows the sensor; the
 * listener hears every turn.
 */
public class OrientationSwitcher {

    public interface OnOrientationChangeListener {
        void onOrientationChange(boolean portrait);
    }

    public final Activity mActivity;
    public OrientationEventListener mSensorListener;
    public OnOrientationChangeListener mListener;
    public boolean mEnable;
    public boolean mPause;
    /**
     * 0 landscape, 1 portrait.
     */
    public int mOrientation = 1;
    /**
     * The orientation the sensor last reported, -1 before the first; a turn follows only a change
     * of it, so a button turn is not undone while the device is held still.
     */
    public int mSensorOrientation = -1;

    public OrientationSwitcher(Activity activity) {
        mActivity = activity;
        mSensorListener = new OrientationEventListener(activity) {
            @Override
            public void onOrientationChanged(int degrees) {
                onSensor(degrees);
            }
        };
        if (mSensorListener.canDetectOrientation()) {
            mSensorListener.enable();
        }
    }

    public final void onSensor(int degrees) {
        if (degrees == OrientationEventListener.ORIENTATION_UNKNOWN) {
            return;
        }
        int sensed;
        if (degrees <= 30 || degrees >= 330) {
            sensed = 1;
        } else if ((degrees >= 60 && degrees <= 120) || (degrees >= 240 && degrees <= 300)) {
            sensed = 0;
        } else {
            return;
        }
        if (sensed == mSensorOrientation) {
            return;
        }
        mSensorOrientation = sensed;
        if (mEnable && !mPause && sensed != mOrientation) {
            switchTo(sensed);
        }
    }

    public void setEnable(boolean enable) {
        mEnable = enable;
    }

    public void setPause(boolean pause) {
        mPause = pause;
    }

    public void setOrientationChangeListener(OnOrientationChangeListener listener) {
        mListener = listener;
    }

    public void releaseListener() {
        mListener = null;
        if (mSensorListener != null) {
            mSensorListener.disable();
            mSensorListener = null;
        }
    }

    public int getScreenOrientation() {
        return mOrientation;
    }

    /**
     * The button: turns to the other orientation.
     */
    public void performClick() {
        switchTo(mOrientation == 1 ? 0 : 1);
    }

    public final void switchTo(int orientation) {
        mOrientation = orientation;
        mActivity.setRequestedOrientation(orientation == 0
                ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        if (mListener != null) {
            mListener.onOrientationChange(orientation == 1);
        }
    }
}
