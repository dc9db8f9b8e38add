package com.cyvenor.newbee.common.route

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import com.cyvenor.newbee.bcal.log.NBLogService
import com.cyvenor.newbee.model.video.NBFeedItemVideoEntityLocal
import com.cyvenor.newbee.ui.activity.NBPlayerActivity
import com.cyvenor.newbee.ui.activity.NBVodPlayerPageActivity
import com.cyvenor.newbee.webview.ui.NBWebActivity

/**
 * Page routes. An album opens in the feed player the context belongs to: the player loads the
 * item and inserts it into its feed, and afterNavigation runs once the item is in (the callers
 * close their popups there). A route whose target screen is not in the app yet logs and does
 * nothing.
 */
object SupPageRouter {
    private const val TAG = "SupPageRouter"

    fun navigation(ctx: Context?, albumId: String?, isVertical: Boolean, afterNavigation: () -> Unit) {
        val player = findActivity(ctx) as? NBPlayerActivity
        if (player == null || albumId == null || albumId.isEmpty()) {
            NBLogService.w(TAG, "navigation: no feed player or album for $albumId")
            return
        }
        player.insertVideo(albumId, isVertical, object : FeedItemLoadListener {
            override fun onSuccess(data: NBFeedItemVideoEntityLocal?) {
                afterNavigation()
            }

            override fun onFail(code: Int) {
                NBLogService.w(TAG, "navigation: album $albumId failed with $code")
            }
        })
    }

    /**
     * From history and collection (from = 2). The feed player resumes the album from its play
     * history, so the album id is what it loads.
     */
    fun navigation(
        ctx: Context?,
        albumId: String?,
        videoId: String?,
        from: Int,
        isVertical: Boolean,
        afterNavigation: () -> Unit
    ) {
        NBLogService.d(TAG, "navigation: album $albumId video $videoId from $from")
        navigation(ctx, albumId, isVertical, afterNavigation)
    }

    /**
     * The album page (the VOD player).
     */
    fun navigationToVodPlayer(ctx: Context?, screenStyle: Int, albumId: String?) {
        if (ctx == null || albumId.isNullOrEmpty()) {
            NBLogService.w(TAG, "navigationToVodPlayer: no album page for $albumId (style $screenStyle)")
            return
        }
        NBVodPlayerPageActivity.start(ctx, albumId)
    }

    /**
     * The web page screen is not in the app yet. The bundle carries "url" and, optionally, "title".
     */
    fun navigationToWeb(ctx: Context?, bundle: Bundle) {
        ctx?.let { NBWebActivity.start(it, bundle) }
    }

    private fun findActivity(ctx: Context?): Activity? {
        var c = ctx
        while (c is ContextWrapper) {
            if (c is Activity) return c
            c = c.baseContext
        }
        return null
    }
}
