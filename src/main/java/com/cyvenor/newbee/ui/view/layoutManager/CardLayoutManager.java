package com.cyvenor.newbee.ui.view.layoutManager;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical list of cards that stack as they scroll away: cards below the top one sit one card
 * height plus Config.space apart; a card scrolled past the top stays pinned there, shrinking by
 * childScaleRatio and shifting by childTranslationX/Y per card scrolled past, hidden behind the
 * next card, until more than maxStackCount cards lie on it. All cards are taken to be as high as
 * the first.
 */
public class CardLayoutManager extends RecyclerView.LayoutManager {

    public final Config mConfig;
    public final Context mContext;
    /**
     * Distance scrolled, in px; card i is at the top when it equals i times mUnit.
     */
    public int mOffset;
    /**
     * Card height plus the gap; 0 until the first card is measured.
     */
    public int mUnit;
    public boolean mInitialOffsetSet;
    private int mPendingPosition = RecyclerView.NO_POSITION;

    public CardLayoutManager(Config config, Context context) {
        mConfig = config;
        mContext = context;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean canScrollVertically() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (state.getItemCount() == 0) {
            removeAndRecycleAllViews(recycler);
            return;
        }
        if (mUnit == 0) {
            View first = recycler.getViewForPosition(0);
            measureChildWithMargins(first, 0, 0);
            mUnit = getDecoratedMeasuredHeight(first) + mConfig.space;
            recycler.recycleView(first);
        }
        if (!mInitialOffsetSet) {
            mInitialOffsetSet = true;
            mOffset = mConfig.initialStackCount * mUnit;
        }
        if (mPendingPosition != RecyclerView.NO_POSITION) {
            mOffset = mPendingPosition * mUnit;
            mPendingPosition = RecyclerView.NO_POSITION;
        }
        mOffset = clampOffset(mOffset, state.getItemCount());
        fill(recycler, state);
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getChildCount() == 0 || mUnit == 0) {
            return 0;
        }
        int newOffset = clampOffset(mOffset + dy, state.getItemCount());
        int consumed = newOffset - mOffset;
        mOffset = newOffset;
        fill(recycler, state);
        return consumed;
    }

    @Override
    public void scrollToPosition(int position) {
        mOffset = Math.max(0, position) * mUnit;
        mPendingPosition = mUnit == 0 ? Math.max(0, position) : RecyclerView.NO_POSITION;
        mInitialOffsetSet = true;
        requestLayout();
    }

    /**
     * Scroll needed for a fling of velocity to end with a card exactly at the top: the next card
     * when flung forwards, the previous when flung back, the nearest when let go.
     */
    public int distanceToFinalSnap(int velocity) {
        if (mUnit == 0) {
            return 0;
        }
        float position = (float) mOffset / mUnit;
        int target;
        if (velocity > 0) {
            target = (int) Math.ceil(position);
        } else if (velocity < 0) {
            target = (int) Math.floor(position);
        } else {
            target = Math.round(position);
        }
        return clampOffset(target * mUnit, getItemCount()) - mOffset;
    }

    private int clampOffset(int offset, int itemCount) {
        int max = Math.max(0, (itemCount - 1) * mUnit);
        return Math.max(0, Math.min(offset, max));
    }

    private void fill(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int top = getPaddingTop();
        int bottom = getHeight() - getPaddingBottom();
        int availableWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int first = Math.max(0, mOffset / mUnit - mConfig.maxStackCount);
        for (int i = first; i < state.getItemCount(); i++) {
            float naturalTop = top + (float) i * mUnit - mOffset;
            if (naturalTop > bottom) {
                break;
            }
            float stacked = (top - naturalTop) / mUnit;
            if (stacked > mConfig.maxStackCount) {
                continue;
            }
            View child = recycler.getViewForPosition(i);
            addView(child);
            measureChildWithMargins(child, 0, 0);
            int width = getDecoratedMeasuredWidth(child);
            int height = getDecoratedMeasuredHeight(child);
            int left = getPaddingLeft() + (availableWidth - width) / 2;
            float scale;
            float translationX = 0f;
            float translationY = 0f;
            int layoutTop;
            if (stacked > 0) {
                layoutTop = top;
                scale = Math.max(0f, 1f - mConfig.childScaleRatio * stacked);
                translationX = mConfig.childTranslationX * stacked;
                translationY = -mConfig.childTranslationY * stacked;
            } else {
                layoutTop = Math.round(naturalTop);
                float below = -stacked;
                scale = below <= 1f
                        ? 1f - (1f - mConfig.secondaryScale) * below
                        : mConfig.secondaryScale - mConfig.scaleRatio * (below - 1f);
                scale = Math.max(0f, scale);
            }
            layoutDecoratedWithMargins(child, left, layoutTop, left + width, layoutTop + height);
            child.setPivotX(width / 2f);
            child.setPivotY(0f);
            child.setScaleX(scale);
            child.setScaleY(scale);
            child.setTranslationX(translationX);
            child.setTranslationY(translationY);
        }
        List<RecyclerView.ViewHolder> scrap = new ArrayList<>(recycler.getScrapList());
        for (RecyclerView.ViewHolder holder : scrap) {
            removeAndRecycleView(holder.itemView, recycler);
        }
    }
}
