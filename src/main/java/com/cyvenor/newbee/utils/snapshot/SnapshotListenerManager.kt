/*
 * Sets up screenshot detection for one activity. A MediaContentObserver is paired with each of
 * MediaStore's internal and external image URIs, and both share one main-looper handler and the
 * same callback. startListener registers both observers, including descendant URIs, and
 * stopListener unregisters the same two instances.
 */
package com.cyvenor.newbee.utils.snapshot

import android.database.ContentObserver
import android.os.Handler
import android.provider.MediaStore
import androidx.fragment.app.FragmentActivity

/**
 * <p> 文件描述：<截屏管理对象>
 */
class SnapshotListenerManager(
    private val act: FragmentActivity,
    snapshotCallback: (token: String) -> Unit
) {
    companion object {
        //uri地址
        private val INTERNAL_URI = MediaStore.Images.Media.INTERNAL_CONTENT_URI
        private val EXTERNAL_URI = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
    }

    private var internalObserver: ContentObserver?
    private var externalObserver: ContentObserver?

    init {
        // Both observers are created here and the fields are never reassigned, so the ?.also
        // checks below always run their blocks.
        val handler = Handler(act.mainLooper)
        internalObserver = MediaContentObserver(INTERNAL_URI, act, handler, snapshotCallback)
        externalObserver = MediaContentObserver(EXTERNAL_URI, act, handler, snapshotCallback)
    }


    fun startListener() {
        internalObserver?.also {
            act.contentResolver.registerContentObserver(INTERNAL_URI, true, it)
        }
        externalObserver?.also {
            act.contentResolver.registerContentObserver(EXTERNAL_URI, true, it)
        }
    }

    fun stopListener() {
        internalObserver?.also {
            act.contentResolver.unregisterContentObserver(it)
        }
        externalObserver?.also {
            act.contentResolver.unregisterContentObserver(it)
        }
    }
}
