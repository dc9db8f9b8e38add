package com.cyvenor.newbee.utils

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.cyvenor.newbee.R

/**
 * The list footer and the empty views shared by the list pages.
 */
object FunctionViewExt {
    /** A request failed: the view offers a retry. */
    const val FAIL_STATUS_ERROR = -1001

    /** The request succeeded with nothing in it. */
    const val FAIL_STATUS_EMPTY = -1002

    /**
     * Adds the "no more data" footer under the list, once.
     */
    fun renderFooter(adapter: BaseQuickAdapter<*, *>, rv: RecyclerView, ctx: Context, isPortrait: Boolean) {
        if (adapter.hasFooterLayout()) {
            return
        }
        val layout = if (isPortrait) R.layout.newbee_footer_no_more_data else R.layout.newbee_footer_no_more_data_landscape
        val footer = LayoutInflater.from(ctx).inflate(layout, rv, false)
        adapter.addFooterView(footer)
    }

    /**
     * Shows the adapter's empty view for a failed load: the error view with a retry button
     * (FAIL_STATUS_ERROR) or the empty view (FAIL_STATUS_EMPTY). Other statuses change nothing.
     */
    fun renderEmpty(failStatus: Int, adapter: BaseQuickAdapter<*, *>, isPortrait: Boolean, retry: () -> Unit) {
        // The views are inflated against the adapter's list, so nothing shows before it is attached.
        val rv = adapter.recyclerViewOrNull ?: return
        val inflater = LayoutInflater.from(rv.context)
        when (failStatus) {
            FAIL_STATUS_ERROR -> {
                val layout = if (isPortrait) R.layout.newbee_empty_view_fail else R.layout.newbee_empty_view_fail_landscape
                val view = inflater.inflate(layout, rv, false)
                view.findViewById<View>(R.id.empty_retry)?.setOnClickListener(ShakeClickProxy { retry() })
                adapter.setEmptyView(view)
            }
            FAIL_STATUS_EMPTY -> {
                val layout = if (isPortrait) R.layout.newbee_empty_view_empty else R.layout.newbee_empty_view_empty_landscape
                adapter.setEmptyView(inflater.inflate(layout, rv, false))
            }
            else -> {
            }
        }
    }
}
