/*
 * Shows a brand page as a RecyclerView list whose first row is a brand header and whose later rows
 * are album cards. Callers fill dataSet through setNewInstance. getItemViewType makes only
 * position 0 the header, so the first entry's artistLabelInfo feeds the header and every other
 * entry's albumItem feeds a card. Subclasses change layouts, card corner radius and header
 * rendering through the open provide and render methods. Taps go out through itemCallback for
 * cards and subscribeCallback for the header's subscribe button.
 */
package com.cyvenor.newbee.ui.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cyvenor.newbee.NBApplication
import com.cyvenor.newbee.R
import com.cyvenor.newbee.bcal.imageload.NBImageLoadService
import com.cyvenor.newbee.common.extension.checkNum
import com.cyvenor.newbee.model.subscribe.NBBrandArtistLabelInfo
import com.cyvenor.newbee.model.subscribe.NBBrandMultiEntity
import com.cyvenor.newbee.model.vault.NBVaultLabelItemEntity
import com.cyvenor.newbee.ui.view.NewBeeSubscribeView
import com.cyvenor.newbee.utils.ScreenUtil

open class NBBrandAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Receives the tapped card view and its layout position; position 0 is the header, so card
     * positions index dataSet directly.
     */
    var itemCallback: ((View, Int) -> Unit)? = null

    /**
     * Called when the header's subscribe button is tapped, before the button's own state is
     * changed.
     */
    var subscribeCallback: (() -> Unit)? = null

    /**
     * 15dp card corner radius, converted on first use without locking, so it is meant to be read
     * on the main thread.
     */
    private val cardRadius by lazy(LazyThreadSafetyMode.NONE) { ScreenUtil.dp2px(NBApplication.getApp(), 15f) }

    /**
     * Index i here matches adapter position i, so entry 0 must carry artistLabelInfo for the
     * header row.
     */
    val dataSet = mutableListOf<NBBrandMultiEntity>()
    /**
     * Read by renderHeader at bind time, so set it before the header is bound or the list is
     * refreshed.
     */
    var imgCross: String = "" //横幅大图

    companion object {
        const val HEADER = 1
        const val CONTENT = 2
    }

    class BrandContentVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ivCover = itemView.findViewById<ImageView>(R.id.iv_cover)
        val tvTitle = itemView.findViewById<TextView>(R.id.tv_title)
        val shadow = itemView.findViewById<View>(R.id.shadow)
    }

    class BrandHeaderVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The header text views are nullable and are written with safe calls, so a header layout
         * may leave any of them out.
         */
        val tvFire: TextView? = itemView.findViewById(R.id.tv_fire)
        val tvSubscription: TextView? = itemView.findViewById(R.id.tv_subscription)
        val tvBrandName: TextView? = itemView.findViewById(R.id.tv_brand_name)
        val tvBrandDesc: TextView? = itemView.findViewById(R.id.tv_band_desc)
        val ivBrandId = itemView.findViewById<ImageView>(R.id.iv_brand_id)
        val tvSubscribe = itemView.findViewById<NewBeeSubscribeView>(R.id.tv_subscribe)
        val ivCover = itemView.findViewById<ImageView>(R.id.iv_cover)
    }

    /**
     * Open hook so subclasses can supply another header layout while keeping the base click wiring
     * in onCreateViewHolder.
     */
    open fun provideHeaderViewHolder(parent: ViewGroup): BrandHeaderVH {
        val itemView =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.newbee_item_brand_header, parent, false)
        return BrandHeaderVH(itemView)
    }

    open fun provideContentViewHolder(parent: ViewGroup): BrandContentVH {
        val itemView =
            LayoutInflater.from(parent.context).inflate(R.layout.newbee_item_brand, parent, false)
        return BrandContentVH(itemView)
    }

    /**
     * Radius passed to card image loading; subclasses override this to apply their own radius.
     */
    open fun provideCardRadius(): Int {
        return cardRadius
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == HEADER) {
            val vh = provideHeaderViewHolder(parent)
            vh.tvSubscribe?.setOnClickListener {
                subscribeCallback?.invoke()
                // Calls changeState with the negation of the current selected flag, so the button
                // changes at once without waiting on anything the callback starts.
                vh.tvSubscribe.changeState(!vh.tvSubscribe.isSelected)
            }
            return vh
        }
        val vh = provideContentViewHolder(parent)
        // layoutPosition is read at tap time, so the callback gets the row's current position, not
        // the one it had when created.
        vh.itemView.setOnClickListener {
            itemCallback?.invoke(vh.itemView, vh.layoutPosition)
        }
        return vh
    }

    /**
     * The type depends only on position: 0 is HEADER and all others are CONTENT, whatever the
     * entries hold.
     */
    override fun getItemViewType(position: Int): Int {
        return when (position) {
            0 -> HEADER
            else -> CONTENT
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            CONTENT -> {
                // The cast holds because onCreateViewHolder built this holder for the same view
                // type.
                val vh = holder as BrandContentVH
                renderContent(vh, dataSet[position].albumItem)
            }

            HEADER -> {
                val vh = holder as BrandHeaderVH
                renderHeader(vh, dataSet[position].artistLabelInfo)
            }
        }
    }

    private fun renderContent(
        vh: BrandContentVH,
        item: NBVaultLabelItemEntity?,
    ) {
        // A null albumItem skips binding, so the card keeps the image and title from its previous
        // bind.
        item?.let {
            NBImageLoadService.loadRadiusImage(
                vh.ivCover,
                item.verticalImg,
                provideCardRadius(),
                R.drawable.newbee_vault_label_placeholder
            )
            vh.tvTitle.text = item.title
        }
    }

    @SuppressLint("SetTextI18n")
    open fun renderHeader(holder: BrandHeaderVH, item: NBBrandArtistLabelInfo?) {
        // Null header info skips the whole header bind.
        item?.let {
            holder.tvBrandName?.text = item.nickname
            holder.tvSubscription?.text = item.subscribeCountStr.checkNum()
            holder.tvFire?.text = item.heatValue.toString()
            holder.tvBrandDesc?.text = item.introduction.toString()
            NBImageLoadService.loadCircleImage(holder.ivBrandId, item.avatar)
            // The banner cover uses imgCross with all four radii zero, so its corners stay square.
            NBImageLoadService.loadRadiusImageFillTop(
                holder.ivCover,
                imgCross,
                intArrayOf(0, 0, 0, 0)
            )
            holder.tvSubscribe.changeState(item.isSubscribe)
        }
    }

    fun getItemData(position: Int): NBBrandMultiEntity {
        return dataSet[position]
    }

    override fun getItemCount(): Int {
        return dataSet.size
    }

    /**
     * Replaces all entries and redraws the whole list; a null or empty list returns early and
     * keeps the current entries.
     */
    fun setNewInstance(list: List<NBBrandMultiEntity>?) {
        if (list.isNullOrEmpty()) return
        dataSet.clear()
        dataSet.addAll(list)
        notifyDataSetChanged()
    }

}
