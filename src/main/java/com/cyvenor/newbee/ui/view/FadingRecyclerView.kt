/*
 * RecyclerView subclass whose only change is the bottom fading-edge strength override.
 */
package com.cyvenor.newbee.ui.view

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

// 返回 0 使底部 fading edge 失效
open class FadingRecyclerView @JvmOverloads constructor(ctx: Context, set: AttributeSet? = null, defStyleAttr: Int = 0) : RecyclerView(ctx, set, defStyleAttr) {
    override fun getBottomFadingEdgeStrength(): Float {
        return 0.0f
    }
}
