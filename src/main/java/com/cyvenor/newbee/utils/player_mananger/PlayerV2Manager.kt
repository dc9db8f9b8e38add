package com.cyvenor.newbee.utils.player_mananger

import com.cyvenor.newbee.bcal.player.NBPlayer
import java.lang.ref.WeakReference

/**
 * Holds the feed's inline player so the VOD page can take it over. Only a weak reference is
 * kept: the feed owns the player.
 */
class PlayerV2Manager private constructor() {
    private var curPlayer: WeakReference<NBPlayer>? = null

    fun bindCurPlayer(player: NBPlayer?) {
        curPlayer = player?.let { WeakReference(it) }
    }

    fun provideCurPlayer(): NBPlayer? = curPlayer?.get()

    companion object {
        private val instance by lazy { PlayerV2Manager() }

        fun get(): PlayerV2Manager = instance
    }
}
