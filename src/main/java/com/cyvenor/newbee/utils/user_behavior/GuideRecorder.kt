package com.cyvenor.newbee.utils.user_behavior

import com.cyvenor.newbee.bcal.kv.NBKV

/**
 * Remembers which guides the user has been offered. Asking marks the guide as offered: the
 * first ask answers false (show it), every later ask true.
 */
class GuideRecorder private constructor() {

    fun hasSlideGuide(): Boolean {
        synchronized(this) {
            if (NBKV.getBool(KEY_SLIDE, false)) return true
            NBKV.putBool(KEY_SLIDE, true)
            return false
        }
    }

    /**
     * The collect guide is offered once per album.
     */
    fun hasCollectGuide(albumId: String?): Boolean {
        if (albumId.isNullOrEmpty()) return true
        synchronized(this) {
            val ids = NBKV.getString(KEY_COLLECT, "").orEmpty().split(",").filter { it.isNotEmpty() }
            if (ids.contains(albumId)) return true
            NBKV.putString(KEY_COLLECT, (ids + albumId).takeLast(MAX_ALBUMS).joinToString(","))
            return false
        }
    }

    companion object {
        private const val KEY_SLIDE = "guide_slide"
        private const val KEY_COLLECT = "guide_collect_albums"
        private const val MAX_ALBUMS = 500
        private val sInstance by lazy { GuideRecorder() }

        fun getInstance(): GuideRecorder = sInstance
    }
}
