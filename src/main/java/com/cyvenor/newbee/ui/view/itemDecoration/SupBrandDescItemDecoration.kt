/*
 * Spaces the items of a RecyclerView that uses a GridLayoutManager by filling outRect for each
 * child. In a vertical grid, every item gets a bottom gap. Only the second span group gets an
 * extra top gap. In rows that are not full width, the first span gets the outer edge inset plus a
 * half gap and the last span gets the mirror of that. In a horizontal grid, the tb gap is split
 * across the spans so that each item's top plus bottom stays near tb*(spanCount+1)/spanCount.
 */
package com.cyvenor.newbee.ui.view.itemDecoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class SupBrandDescItemDecoration(private val lr: Int, private val tb: Int,private val edges:Int) :
    RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Both casts throw ClassCastException unless the parent's layout manager is a
        // GridLayoutManager and the child's params are its LayoutParams.
        val layoutManager = parent.layoutManager as GridLayoutManager
        val layoutParams = view.layoutParams as GridLayoutManager.LayoutParams
        val currentPosition = parent.getChildAdapterPosition(view)
        val spanCount = layoutManager.spanCount
        if (layoutManager.orientation == RecyclerView.VERTICAL) {
            //竖直方向
            if (layoutManager.spanSizeLookup.getSpanGroupIndex(currentPosition, spanCount) == 1) {
                //第二排有上间距
                outRect.top = tb
            }
            outRect.bottom = tb
            // Full-span items keep zero left and right insets, and spans between the first and the
            // last get no horizontal inset either.
            if (layoutParams.spanSize != spanCount) {
                //当前view非占满一行
                if (layoutParams.spanIndex == 0) {
                    //第一个
                    outRect.left = edges
                    outRect.right = lr / 2
                } else if (layoutParams.spanIndex == spanCount - 1) {
                    //最后一个
                    outRect.left = lr / 2
                    outRect.right = edges
                }
            }
        } else {
            //水平方向
            if (layoutManager.spanSizeLookup.getSpanGroupIndex(currentPosition, spanCount) == 0) {
                //第一排有左间距
                outRect.left = lr
            }
            outRect.right = lr
            if (layoutParams.spanSize == spanCount) {
                //当前view占满一行
                outRect.top = tb
                outRect.bottom = tb
                return
            }
            // With spanCount 3 and tb 30, spanIndex 0, 1 and 2 give top 30, 20 and 10, and the
            // next line gives bottom 10, 20 and 30, so every cell's top plus bottom is 40.
            outRect.top = ((spanCount - layoutParams.spanIndex) / spanCount.toFloat() * tb).toInt()
            outRect.bottom = (tb.toFloat() * (spanCount + 1) / spanCount - outRect.top).toInt()
        }

    }
}
