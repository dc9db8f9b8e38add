package com.cyvenor.newbee.utils

import com.cyvenor.newbee.model.video.AlbumBean
import com.cyvenor.newbee.model.video.VideoBean
import com.cyvenor.newbee.model.video.VideoBeanWrapper

/**
 * The video the mini window offers to resume: the album page puts its current video in, the mini
 * window reads it, and a dismiss clears it.
 */
object SuspendedExt {
    private var video: VideoBeanWrapper? = null

    fun inputVideo(album: AlbumBean?, videoBean: VideoBean?) {
        video = if (album == null || videoBean == null) null else VideoBeanWrapper(album, videoBean)
    }

    fun outputVideo(): VideoBeanWrapper? = video

    fun clearVideo() {
        video = null
    }
}
