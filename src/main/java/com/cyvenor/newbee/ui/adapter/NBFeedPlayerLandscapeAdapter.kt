/*
 * Landscape feed player adapter that hands the list and context to NBFeedPlayerAdapter unchanged
 * and overrides only row creation. The list is passed up as a MutableList.
 */
package com.cyvenor.newbee.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.cyvenor.newbee.R
import com.cyvenor.newbee.databinding.NewbeeItemFeedPlayerLandscapeBinding
import com.cyvenor.newbee.model.video.NBFeedItemVideoEntityLocal
import com.cyvenor.newbee.ui.vh.NBPlayerVH

/**
 * @desc : 横屏feed流播放器adapter
 */
class NBFeedPlayerLandscapeAdapter(
    dataSet: List<NBFeedItemVideoEntityLocal>, ctx: Context
) : NBFeedPlayerAdapter(dataSet as MutableList<NBFeedItemVideoEntityLocal>, ctx) {

    /**
     * Every view type gets the same landscape row, inflated through data binding rather than as a
     * plain view.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(parent.context),
            R.layout.newbee_item_feed_player_landscape,
            parent,
            false
        )
        // The cast holds because newbee_item_feed_player_landscape generates
        // NewbeeItemFeedPlayerLandscapeBinding, the binding NBPlayerVH is built from here.
        return NBPlayerVH(holder as NewbeeItemFeedPlayerLandscapeBinding)
    }
}
