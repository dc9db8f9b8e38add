package com.cyvenor.newbee.common.route

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import com.cyvenor.newbee.bcal.log.NBLogService
import com.cyvenor.newbee.model.video.NBFeedItemVideoEntityLocal
import java.lang.reflect.Method

/**
 * Page routes. An album opens in the feed player the context belongs to (NBPlayerActivity and its
 * subclasses, through their insertVideo(String, boolean, FeedItemLoadListener)): the player loads
 * the item and inserts it into its feed, and afterNavigation runs once the item is in (the callers
 * close their popups there). The player is found by that method rather than by its class, so the
 * routes do not depend on the player screens being built. A route whose target screen is not in
 * the app yet logs and does nothing.
 */
object SupPageRouter {
    private const val TAG = "SupPageRouter"

    fun navigation(ctx: Context?, albumId: String?, isVertical: Boolean, afterNavigation: () -> Unit) {
        val player = findActivity(ctx)
        val insertVideo = player?.let { insertVideoMethod(it) }
        if (insertVideo == null || albumId == null || albumId.isEmpty()) {
            NBLogService.w(TAG, "navigation: no feed player or album for $albumId")
            return
        }
        insertVideo.invoke(player, albumId, isVertical, object : FeedItemLoadListener {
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
     * The album page (the VOD player) has no screen in the app yet.
     */
    fun navigationToVodPlayer(ctx: Context?, screenStyle: Int, albumId: String?) {
        NBLogService.w(TAG, "navigationToVodPlayer: no album page for $albumId (style $screenStyle)")
    }

    /**
     * The web page screen is not in the app yet. The bundle carries "url" and, optionally, "title".
     */
    fun navigationToWeb(ctx: Context?, bundle: Bundle) {
        NBLogService.w(TAG, "navigationToWeb: no web screen for ${bundle.getString("url")}")
    }

    private fun insertVideoMethod(activity: Activity): Method? {
        return try {
            activity.javaClass.getMethod(
                "insertVideo",
                String::class.java,
                Boolean::class.javaPrimitiveType,
                FeedItemLoadListener::class.java
            )
        } catch (e: NoSuchMethodException) {
            null
        }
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
