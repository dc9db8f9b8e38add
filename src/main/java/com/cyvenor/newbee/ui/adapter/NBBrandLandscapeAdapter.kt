/*
 * Landscape variant of the brand adapter. It inflates landscape header and card layouts, uses a
 * 10dp card radius and renders the header differently. The base onCreateViewHolder and
 * onBindViewHolder still drive everything and call these overrides, so the click callbacks and the
 * header-at-position-0 rule are unchanged.
 */
package com.cyvenor.newbee.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.cyvenor.newbee.NBApplication
import com.cyvenor.newbee.R
import com.cyvenor.newbee.bcal.imageload.NBImageLoadService
import com.cyvenor.newbee.common.extension.checkNum
import com.cyvenor.newbee.model.subscribe.NBBrandArtistLabelInfo
import com.cyvenor.newbee.utils.ScreenUtil

/**
 * desc : 品牌界面横屏适配器
 */
class NBBrandLandscapeAdapter : NBBrandAdapter() {

    /**
     * Separate from the base class's private 15dp value; it reaches card loading only through the
     * provideCardRadius override below.
     */
    private val cardRadius by lazy(LazyThreadSafetyMode.NONE) { ScreenUtil.dp2px(NBApplication.getApp(), 10f) }
    override fun provideContentViewHolder(parent: ViewGroup): BrandContentVH {
        val itemView =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.newbee_item_brand_landscape, parent, false)
        return BrandContentVH(itemView)
    }

    override fun provideHeaderViewHolder(parent: ViewGroup): BrandHeaderVH {
        val itemView =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.newbee_item_brand_header_landscape, parent, false)
        return BrandHeaderVH(itemView)
    }

    override fun provideCardRadius(): Int {
        return cardRadius
    }

    /**
     * Unlike the base version, this never loads the imgCross banner. It formats the subscriber
     * count into newbee_subscribe_count and draws the avatar with the 10dp rounded radius instead
     * of a circle.
     */
    override fun renderHeader(holder: BrandHeaderVH, item: NBBrandArtistLabelInfo?) {
        item?.let {
            holder.tvBrandName?.text = item.nickname
            holder.tvSubscription?.text = NBApplication.getApp().getString(R.string.newbee_subscribe_count, item.subscribeCountStr.checkNum())
            holder.tvFire?.text = item.heatValue.toString()
            holder.tvBrandDesc?.text = item.introduction.toString()
            holder.tvSubscribe.changeState(item.isSubscribe)
            NBImageLoadService.loadRadiusImage(holder.ivBrandId, item.avatar, cardRadius)
        }
    }

    /**
     * Same rule as the base class: only position 0 is the header.
     */
    override fun getItemViewType(position: Int): Int {
        return when (position) {
            0 -> HEADER
            else -> CONTENT
        }
    }
}
