package com.cyvenor.newbee.utils.snapshot.bean

/**
 * The newest image in the media store: its file path and the time it was taken (epoch ms).
 */
class SnapshotEntity {
    var path: String? = null
    var addTime: Long = 0L
}
