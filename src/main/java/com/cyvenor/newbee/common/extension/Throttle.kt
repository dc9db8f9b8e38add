package com.cyvenor.newbee.common.extension

import android.view.View
import com.cyvenor.newbee.utils.ShakeClickProxy

/**
 * Wraps the listener so that clicks coming faster than ShakeClickProxy's interval are dropped.
 */
fun View.OnClickListener.throttle(): View.OnClickListener {
    return ShakeClickProxy(this)
}
