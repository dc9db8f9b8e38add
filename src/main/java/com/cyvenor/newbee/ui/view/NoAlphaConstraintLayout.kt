/*
 * A ConstraintLayout whose setAlpha override has an empty body, so any opacity set through that
 * call leaves the view drawn unchanged.
 */
package com.cyvenor.newbee.ui.view

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout

class NoAlphaConstraintLayout @JvmOverloads constructor(
    ctx: Context,
    set: AttributeSet?,
    defStyleAttr: Int = 0,
) : ConstraintLayout(ctx, set, defStyleAttr) {
    // Alpha changes are ignored on purpose.
    override fun setAlpha(alpha: Float) {
    }
}
