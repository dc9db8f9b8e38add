/*
 * Every Transition.TransitionListener callback is an empty method here, and the class is not
 * abstract, so it can also be created as is, as a listener that ignores every event.
 */
package com.cyvenor.newbee.ui.view.anim;

import android.transition.Transition;

/**
 * TransitionListener with nothing to implement: override only the callbacks needed.
 */
public class SimpleTransitionListener implements Transition.TransitionListener {

    @Override
    public void onTransitionStart(Transition transition) {

    }

    @Override
    public void onTransitionEnd(Transition transition) {

    }

    @Override
    public void onTransitionCancel(Transition transition) {

    }

    @Override
    public void onTransitionPause(Transition transition) {

    }

    @Override
    public void onTransitionResume(Transition transition) {

    }
}
