/*
 * getItemOffsets reserves the divider size on each side the subclass flags, and onDraw fills that
 * same space just outside the child's bounds; both ask getItemSidesIsHaveOffsets by adapter
 * position for every child on every pass.
 */
package com.cyvenor.newbee.ui.view.recyclerview.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Divider between list items: subclasses say per position which sides (left, top, right, bottom)
 * get a divider of dividerDp (dp with a context, px without); a dividerColor of 0 leaves the gap
 * empty, any other colour fills it.
 */
public abstract class NBRecyclerItemDecoration extends RecyclerView.ItemDecoration {

    public final int mDividerSize;
    @ColorInt
    public final int mDividerColor;
    public final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public NBRecyclerItemDecoration(@Nullable Context context, float dividerDp, @ColorInt int dividerColor) {
        float density = context == null ? 1f : context.getResources().getDisplayMetrics().density;
        // Rounded to whole px: 1 dp at density 2.75 gives 2.75, so 3 px; without a context 1.5
        // gives 2.
        mDividerSize = Math.round(dividerDp * density);
        mDividerColor = dividerColor;
        mPaint.setColor(dividerColor);
    }

    /**
     * @return for the item at position, whether its left, top, right and bottom get a divider
     */
    public abstract boolean[] getItemSidesIsHaveOffsets(int position);

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // A child with no adapter position, such as one being removed, gets no divider space here.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        boolean[] sides = getItemSidesIsHaveOffsets(position);
        // The array is read by index 0 to 3 as left, top, right, bottom, so it needs at least four
        // entries.
        outRect.set(sides[0] ? mDividerSize : 0, sides[1] ? mDividerSize : 0,
                sides[2] ? mDividerSize : 0, sides[3] ? mDividerSize : 0);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // The space is still reserved by getItemOffsets; only the painting is skipped.
        if (mDividerColor == 0 || mDividerSize <= 0) {
            return;
        }
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            // Skipped the same way as in getItemOffsets.
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            boolean[] sides = getItemSidesIsHaveOffsets(position);
            int left = child.getLeft();
            int top = child.getTop();
            int right = child.getRight();
            int bottom = child.getBottom();
            // Each rect reaches from the child's edge outward by the divider size, inside the
            // offset reserved for it.
            if (sides[0]) c.drawRect(left - mDividerSize, top, left, bottom, mPaint);
            if (sides[1]) c.drawRect(left, top - mDividerSize, right, top, mPaint);
            if (sides[2]) c.drawRect(right, top, right + mDividerSize, bottom, mPaint);
            if (sides[3]) c.drawRect(left, bottom, right, bottom + mDividerSize, mPaint);
        }
    }
}
