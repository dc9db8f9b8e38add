package com.cyvenor.newbee.ui.view.anim;

import android.animation.Animator;

/**
 * AnimatorListener with nothing to implement: override onAnimationStop, which runs once when the
 * animation stops, whether it ended or was cancelled.
 */
public abstract class SimpleAnimatorListener implements Animator.AnimatorListener {

    /**
     * Set by a cancel, so the end that follows it does not stop the animation a second time.
     */
    private boolean mCanceled;

    public void onAnimationStop(Animator animation) {

    }

    @Override
    public void onAnimationStart(Animator animation) {
        mCanceled = false;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (!mCanceled) {
            onAnimationStop(animation);
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        mCanceled = true;
        onAnimationStop(animation);
    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
