package com.cyvenor.newbee.utils;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.TouchDelegate;
import android.view.View;

/**
 * Small view helpers: press feedback, the mark bounce, visibility changes and larger touch areas.
 */
public class NBViewCompat {
    public static final float PRESSED_SCALE = 0.85f;

    /**
     * The view shrinks while pressed and springs back on release. The touch is not consumed, so
     * clicks still reach the view.
     */
    @SuppressLint("ClickableViewAccessibility")
    public static void animatorScale(View view) {
        if (view == null) {
            return;
        }
        view.setOnTouchListener((v, event) -> {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    v.animate().scaleX(PRESSED_SCALE).scaleY(PRESSED_SCALE).setDuration(100).start();
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    v.animate().scaleX(1f).scaleY(1f).setDuration(100).start();
                    break;
                default:
                    break;
            }
            return false;
        });
    }

    /**
     * A short bounce played when something is marked or unmarked.
     */
    public static void markAnimator(View view) {
        if (view == null) {
            return;
        }
        AnimatorSet set = new AnimatorSet();
        set.playTogether(
                ObjectAnimator.ofFloat(view, "scaleX", 1f, 1.3f, 0.9f, 1f),
                ObjectAnimator.ofFloat(view, "scaleY", 1f, 1.3f, 0.9f, 1f));
        set.setDuration(400);
        set.start();
    }

    /**
     * Sets the visibility only when it differs, so an unchanged view is not laid out again.
     */
    public static void changeVisibility(View view, int visibility) {
        if (view == null || view.getVisibility() == visibility) {
            return;
        }
        view.setVisibility(visibility);
    }

    public static void expandTouchArea(View view) {
        if (view == null) {
            return;
        }
        expandTouchArea(view, ScreenUtil.dp2px(view.getContext(), 10f));
    }

    /**
     * Grows the view's touch area by size px on every side, through a TouchDelegate on its parent
     * once it has been laid out. A parent holds one delegate, so the last call on it wins.
     */
    public static void expandTouchArea(View view, int size) {
        if (view == null || !(view.getParent() instanceof View)) {
            return;
        }
        View parent = (View) view.getParent();
        parent.post(() -> {
            Rect bounds = new Rect();
            view.getHitRect(bounds);
            bounds.left -= size;
            bounds.top -= size;
            bounds.right += size;
            bounds.bottom += size;
            parent.setTouchDelegate(new TouchDelegate(bounds, view));
        });
    }
}
