package com.cyvenor.newbee.ui.view.recyclerview.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Gaps of a vertical grid (GridLayoutManager), in px: rowSpace between rows, columnSpace between
 * columns shared so every column keeps the same width, and edgeSpace at the left and right of the
 * grid.
 */
public class GridDividerItemDecoration extends RecyclerView.ItemDecoration {

    public final int mRowSpace;
    public final int mColumnSpace;
    public final int mEdgeSpace;

    public GridDividerItemDecoration(int rowSpace, int columnSpace, int edgeSpace) {
        mRowSpace = rowSpace;
        mColumnSpace = columnSpace;
        mEdgeSpace = edgeSpace;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (!(parent.getLayoutManager() instanceof GridLayoutManager)
                || !(view.getLayoutParams() instanceof GridLayoutManager.LayoutParams)) {
            return;
        }
        GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
        GridLayoutManager.LayoutParams lp = (GridLayoutManager.LayoutParams) view.getLayoutParams();
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int spanCount = layoutManager.getSpanCount();
        int column = lp.getSpanIndex();
        int span = lp.getSpanSize();
        // Each column takes the same share of the edges and gaps: total / spanCount.
        float share = (2f * mEdgeSpace + (spanCount - 1) * mColumnSpace) / spanCount;
        float left = mEdgeSpace + column * (mColumnSpace - share);
        outRect.left = Math.round(left);
        outRect.right = Math.max(0, Math.round(share * span - left - (span - 1) * mColumnSpace));
        int row = layoutManager.getSpanSizeLookup().getSpanGroupIndex(position, spanCount);
        outRect.top = row > 0 ? mRowSpace : 0;
    }
}
