package com.cyvenor.newbee.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * List of the play history and collection pages.
 * <p>
 * In landscape (setLandscape) it shows the rows as a gallery: the adapters tag each row's root with
 * its cover container, and the cover of the row nearest the middle of the list is drawn full size
 * while the others shrink with their distance from it, down to MIN_COVER_SCALE.
 */
public class PlayHistoryRecyclerView extends RecyclerView {

    public static final float MIN_COVER_SCALE = 0.85f;

    public boolean mLandscape;

    public PlayHistoryRecyclerView(Context context) {
        this(context, null);
    }

    public PlayHistoryRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayHistoryRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setLandscape() {
        mLandscape = true;
        updateCoverScale();
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        updateCoverScale();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        updateCoverScale();
    }

    private void updateCoverScale() {
        if (!mLandscape) {
            return;
        }
        boolean horizontal = getLayoutManager() != null && getLayoutManager().canScrollHorizontally();
        float listCenter = horizontal ? getWidth() / 2f : getHeight() / 2f;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (!(child.getTag() instanceof View)) {
                continue;
            }
            View cover = (View) child.getTag();
            float size = horizontal ? child.getWidth() : child.getHeight();
            if (size <= 0) {
                continue;
            }
            float childCenter = horizontal ? (child.getLeft() + child.getRight()) / 2f : (child.getTop() + child.getBottom()) / 2f;
            float distance = Math.min(1f, Math.abs(childCenter - listCenter) / size);
            float scale = 1f - distance * (1f - MIN_COVER_SCALE);
            cover.setScaleX(scale);
            cover.setScaleY(scale);
        }
    }
}
