/*
 * Queued holders wait in the pending lists until runPendingAnimations moves them to the running
 * lists, starting every removal before any addition. A running holder leaves its list only in a
 * Default*AnimatorListener's onAnimationEnd, so isRunning, and with it dispatchAnimationsFinished,
 * waits until all four lists are empty.
 */
package com.cyvenor.newbee.ui.view.recyclerview.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.TimeInterpolator;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import java.util.ArrayList;
import java.util.List;

/**
 * Item animator for adds and removes that subclasses describe per holder: preAnimate*Impl puts the
 * item in its start state, animate*Impl starts the animation (ViewPropertyAnimator with the
 * Default*AnimatorListener below, which ends it). Moves and changes are not animated: the items
 * simply take their new place and content.
 */
public abstract class BaseItemAnimator extends SimpleItemAnimator {

    public TimeInterpolator mInterpolator = new LinearInterpolator();

    /**
     * Queued holders whose start state is set but whose animation has not started;
     * runPendingAnimations or endAnimation takes them out.
     */
    private final List<RecyclerView.ViewHolder> mPendingRemovals = new ArrayList<>();
    private final List<RecyclerView.ViewHolder> mPendingAdditions = new ArrayList<>();
    private final List<RecyclerView.ViewHolder> mAddAnimations = new ArrayList<>();
    private final List<RecyclerView.ViewHolder> mRemoveAnimations = new ArrayList<>();

    public BaseItemAnimator() {
        // With change animations off, RecyclerView can rebind an updated item in its own holder,
        // so animateChange may get the same holder as old and new.
        setSupportsChangeAnimations(false);
    }

    public void preAnimateAddImpl(RecyclerView.ViewHolder holder) {
    }

    public void preAnimateRemoveImpl(RecyclerView.ViewHolder holder) {
    }

    /**
     * Called from runPendingAnimations after the holder joined mAddAnimations; it has to set a
     * DefaultAddAnimatorListener on itemView.animate(), or the holder never leaves that list.
     */
    public abstract void animateAddImpl(RecyclerView.ViewHolder holder);

    public abstract void animateRemoveImpl(RecyclerView.ViewHolder holder);

    /**
     * Adds are staggered a little by position so a block of new items comes in one after another.
     */
    public long getAddDelay(RecyclerView.ViewHolder holder) {
        // Multiplying first keeps the quarter exact: with an add duration of 120 ms, position 3
        // starts 360 / 4 = 90 ms late; position -1 gives -30, which abs makes 30.
        return Math.abs(holder.getAdapterPosition() * getAddDuration() / 4);
    }

    public long getRemoveDelay(RecyclerView.ViewHolder holder) {
        // Old position 2 with a 120 ms remove duration gives 60 ms.
        return Math.abs(holder.getOldPosition() * getRemoveDuration() / 4);
    }

    @Override
    public boolean animateRemove(RecyclerView.ViewHolder holder) {
        // Ends anything still queued for this holder first, so it is never in a pending list twice
        // and its earlier state is reset and reported.
        endAnimation(holder);
        preAnimateRemoveImpl(holder);
        mPendingRemovals.add(holder);
        return true;
    }

    @Override
    public boolean animateAdd(RecyclerView.ViewHolder holder) {
        endAnimation(holder);
        preAnimateAddImpl(holder);
        mPendingAdditions.add(holder);
        return true;
    }

    @Override
    public boolean animateMove(RecyclerView.ViewHolder holder, int fromX, int fromY, int toX, int toY) {
        dispatchMoveFinished(holder);
        return false;
    }

    @Override
    public boolean animateChange(RecyclerView.ViewHolder oldHolder, RecyclerView.ViewHolder newHolder,
                                 int fromLeft, int fromTop, int toLeft, int toTop) {
        // The new holder is reported only when it is a different object, so a reused holder is not
        // reported finished twice.
        dispatchChangeFinished(oldHolder, true);
        if (newHolder != null && newHolder != oldHolder) {
            dispatchChangeFinished(newHolder, false);
        }
        return false;
    }

    @Override
    public void runPendingAnimations() {
        for (RecyclerView.ViewHolder holder : mPendingRemovals) {
            // Joins the running list before animate*Impl starts it, so the listener's
            // onAnimationEnd finds it there to remove.
            mRemoveAnimations.add(holder);
            animateRemoveImpl(holder);
        }
        mPendingRemovals.clear();
        for (RecyclerView.ViewHolder holder : mPendingAdditions) {
            mAddAnimations.add(holder);
            animateAddImpl(holder);
        }
        mPendingAdditions.clear();
    }

    @Override
    public void endAnimation(@NonNull RecyclerView.ViewHolder holder) {
        holder.itemView.animate().cancel();
        // A queued holder still carries the start state from preAnimate*Impl, so it is reset
        // before being reported finished.
        if (mPendingRemovals.remove(holder)) {
            clear(holder.itemView);
            dispatchRemoveFinished(holder);
        }
        if (mPendingAdditions.remove(holder)) {
            clear(holder.itemView);
            dispatchAddFinished(holder);
        }
        dispatchFinishedWhenDone();
    }

    @Override
    public void endAnimations() {
        // Iterates copies because endAnimation removes from the pending lists.
        for (RecyclerView.ViewHolder holder : new ArrayList<>(mPendingRemovals)) {
            endAnimation(holder);
        }
        for (RecyclerView.ViewHolder holder : new ArrayList<>(mPendingAdditions)) {
            endAnimation(holder);
        }
        // Started holders are only cancelled here; their listeners reset, report and unlist them.
        for (RecyclerView.ViewHolder holder : new ArrayList<>(mRemoveAnimations)) {
            holder.itemView.animate().cancel();
        }
        for (RecyclerView.ViewHolder holder : new ArrayList<>(mAddAnimations)) {
            holder.itemView.animate().cancel();
        }
        dispatchAnimationsFinished();
    }

    @Override
    public boolean isRunning() {
        return !mPendingRemovals.isEmpty() || !mPendingAdditions.isEmpty()
                || !mRemoveAnimations.isEmpty() || !mAddAnimations.isEmpty();
    }

    private void dispatchFinishedWhenDone() {
        if (!isRunning()) {
            dispatchAnimationsFinished();
        }
    }

    /**
     * Puts a view back in its resting state.
     */
    private static void clear(View view) {
        // Resets only alpha, scale, translation and rotation; a subclass animating any other
        // property has to reset it itself.
        view.setAlpha(1f);
        view.setScaleX(1f);
        view.setScaleY(1f);
        view.setTranslationX(0f);
        view.setTranslationY(0f);
        view.setRotation(0f);
    }

    /**
     * For animateAddImpl to set on itemView.animate(): reports the start, and on end resets,
     * reports and unlists the holder.
     */
    public class DefaultAddAnimatorListener extends AnimatorListenerAdapter {
        public final RecyclerView.ViewHolder mViewHolder;

        public DefaultAddAnimatorListener(RecyclerView.ViewHolder holder) {
            mViewHolder = holder;
        }

        @Override
        public void onAnimationStart(Animator animator) {
            dispatchAddStarting(mViewHolder);
        }

        @Override
        public void onAnimationCancel(Animator animator) {
            // Cancel only resets the view; the report and unlisting follow in onAnimationEnd,
            // which an Animator calls after a cancel.
            clear(mViewHolder.itemView);
        }

        @Override
        public void onAnimationEnd(Animator animator) {
            clear(mViewHolder.itemView);
            // The listener is reused by the view's animator; it is dropped so a later animation
            // does not report this holder again.
            mViewHolder.itemView.animate().setListener(null);
            dispatchAddFinished(mViewHolder);
            // Removed from the list before the check, so the last ending animation lets isRunning
            // turn false.
            mAddAnimations.remove(mViewHolder);
            dispatchFinishedWhenDone();
        }
    }

    public class DefaultRemoveAnimatorListener extends AnimatorListenerAdapter {
        public final RecyclerView.ViewHolder mViewHolder;

        public DefaultRemoveAnimatorListener(RecyclerView.ViewHolder holder) {
            mViewHolder = holder;
        }

        @Override
        public void onAnimationStart(Animator animator) {
            dispatchRemoveStarting(mViewHolder);
        }

        @Override
        public void onAnimationCancel(Animator animator) {
            clear(mViewHolder.itemView);
        }

        @Override
        public void onAnimationEnd(Animator animator) {
            clear(mViewHolder.itemView);
            mViewHolder.itemView.animate().setListener(null);
            dispatchRemoveFinished(mViewHolder);
            mRemoveAnimations.remove(mViewHolder);
            dispatchFinishedWhenDone();
        }
    }
}
