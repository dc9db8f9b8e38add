/*
 * Builds one alpha ObjectAnimator per non-null view and plays them together in a single
 * AnimatorSet, so all share one duration and the listener hears the set's start and end.
 */
package com.cyvenor.newbee.utils;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Fades several views in or out together.
 */
public class AnimationUtils {

    public static void playFadeInTogether(long duration, Animator.AnimatorListener listener, View... views) {
        playAlphaTogether(duration, 0f, 1f, listener, views);
    }

    public static void playFadeOutTogether(long duration, Animator.AnimatorListener listener, View... views) {
        playAlphaTogether(duration, 1f, 0f, listener, views);
    }

    public static void playAlphaTogether(long duration, float from, float to, Animator.AnimatorListener listener, View... views) {
        List<Animator> animators = new ArrayList<>();
        if (views != null) {
            for (View view : views) {
                if (view != null) {
                    // Both ends are given, so each view jumps to from before animating, whatever
                    // its alpha was.
                    animators.add(ObjectAnimator.ofFloat(view, "alpha", from, to));
                }
            }
        }
        // With no views left the set is still created and started, empty.
        AnimatorSet set = new AnimatorSet();
        set.playTogether(animators);
        set.setDuration(duration);
        if (listener != null) {
            set.addListener(listener);
        }
        set.start();
    }
}
