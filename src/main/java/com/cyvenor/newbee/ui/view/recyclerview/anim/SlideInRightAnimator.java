/*
 * Animates RecyclerView item changes horizontally. Added items start one root-view width to the
 * right and slide to rest, and removed items slide from rest out to the right. Duration, delay and
 * interpolator come from the BaseItemAnimator base class.
 */
package com.cyvenor.newbee.ui.view.recyclerview.anim;

import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Slide in right animation.
 */
public class SlideInRightAnimator extends BaseItemAnimator {

    @Override
    public void preAnimateAddImpl(RecyclerView.ViewHolder holder) {
        super.preAnimateAddImpl(holder);
        final View view = holder.itemView;
        // Uses the root view's width rather than the item's, so a narrower item still starts fully
        // beyond the root's right edge.
        view.setTranslationX(view.getRootView().getWidth());
    }

    @Override
    public void preAnimateRemoveImpl(RecyclerView.ViewHolder holder) {
        super.preAnimateRemoveImpl(holder);
        final View view = holder.itemView;
        // Clears any leftover offset so the exit slide starts from the resting position.
        view.setTranslationX(0);
    }

    @Override
    public void animateRemoveImpl(RecyclerView.ViewHolder holder) {
        final ViewPropertyAnimator animator = holder.itemView.animate();
        // Completion is handled by the base class's default remove listener for this holder.
        animator.translationX(holder.itemView.getRootView().getWidth())
                .setDuration(getRemoveDuration())
                .setInterpolator(mInterpolator)
                .setStartDelay(getRemoveDelay(holder))
                .setListener(new BaseItemAnimator.DefaultRemoveAnimatorListener(holder))
                .start();
    }

    @Override
    public void animateAddImpl(RecyclerView.ViewHolder holder) {
        final ViewPropertyAnimator animator = holder.itemView.animate();
        // Slides back to zero offset, undoing the shift set in preAnimateAddImpl; the base class's
        // add listener handles the finish.
        animator.translationX(0)
                .setDuration(getAddDuration())
                .setInterpolator(mInterpolator)
                .setStartDelay(getAddDelay(holder))
                .setListener(new BaseItemAnimator.DefaultAddAnimatorListener(holder))
                .start();
    }
}
