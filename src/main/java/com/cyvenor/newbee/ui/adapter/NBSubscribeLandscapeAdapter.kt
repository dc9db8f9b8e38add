/*
 * Uses a landscape card layout and an 18dp card radius, which the base convert picks up through
 * the overridden getCardRadius().
 */
package com.cyvenor.newbee.ui.adapter

import com.cyvenor.newbee.NBApplication
import com.cyvenor.newbee.R
import com.cyvenor.newbee.utils.ScreenUtil

class NBSubscribeLandscapeAdapter :
    NBSubscribeAdapter(R.layout.newbee_item_subscribe_landscape) {

    @get:JvmName("cardRadiusPx")
    private val cardRadius: Int by lazy(LazyThreadSafetyMode.NONE) { ScreenUtil.dp2px(NBApplication.getApp(), 18f) }

    override fun getCardRadius(): Int {
        return cardRadius
    }
}
