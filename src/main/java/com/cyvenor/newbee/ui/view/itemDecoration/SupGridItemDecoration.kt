package com.cyvenor.newbee.ui.view.itemDecoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Gaps of a vertical grid, in px: [horizontalSpace] between columns (split so every column keeps
 * the same width, none at the grid's edges) and [verticalSpace] under every item. Items that span
 * the whole row, such as a header, get no side gaps.
 */
open class SupGridItemDecoration(private val horizontalSpace: Int, private val verticalSpace: Int) :
    RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val layoutManager = parent.layoutManager as? GridLayoutManager ?: return
        val layoutParams = view.layoutParams as? GridLayoutManager.LayoutParams ?: return
        val spanCount = layoutManager.spanCount
        outRect.bottom = verticalSpace
        if (layoutParams.spanSize == spanCount) {
            return
        }
        // Column i gets i/n of the gap on its left and the rest of it on its right. For example,
        // with 3 columns and a 30 px gap: 0|20, 10|10, 20|0.
        val column = layoutParams.spanIndex
        outRect.left = column * horizontalSpace / spanCount
        outRect.right = horizontalSpace - (column + 1) * horizontalSpace / spanCount
    }
}
