/*
 * Binds subscription cards in a list: for each NBSubscribeMultiEntity it loads the cover and the
 * circular avatar, fills in the name and update text, and shows the close icon only for deletable
 * items. The corner radius comes from the overridable getCardRadius(), so a subclass changes card
 * rounding without touching convert. Avatar taps go to a listener that must be set through
 * setUpAvatarClickListener before any avatar is tapped.
 */
package com.cyvenor.newbee.ui.adapter

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cyvenor.newbee.NBApplication
import com.cyvenor.newbee.R
import com.cyvenor.newbee.bcal.imageload.NBImageLoadService
import com.cyvenor.newbee.model.subscribe.NBSubscribeMultiEntity
import com.cyvenor.newbee.ui.adapter.i.UpAvatarClickListener
import com.cyvenor.newbee.utils.ScreenUtil

/**
 * desc   : 订阅列表
 */
open class NBSubscribeAdapter(layoutResId: Int = R.layout.newbee_item_subscribe) :
    BaseQuickAdapter<NBSubscribeMultiEntity, BaseViewHolder>(layoutResId) {

    /**
     * JvmName keeps the generated getter from clashing with getCardRadius() on the JVM. The 25dp
     * value is converted once, on first use, without locking.
     */
    @get:JvmName("cardRadiusPx")
    private val cardRadius: Int by lazy(LazyThreadSafetyMode.NONE) { ScreenUtil.dp2px(NBApplication.getApp(), 25f) }

    open fun getCardRadius(): Int{
        return cardRadius
    }

    /**
     * If this is never set, the first avatar tap throws UninitializedPropertyAccessException.
     */
    private lateinit var avatarClickListener: UpAvatarClickListener

    fun setUpAvatarClickListener(listener: UpAvatarClickListener) {
        avatarClickListener = listener
    }

    override fun convert(holder: BaseViewHolder, itemData: NBSubscribeMultiEntity) {
        NBImageLoadService.loadRadiusImageFillTop(
            holder.getView(R.id.iv_cover),
            itemData.content?.crossImg,
            getCardRadius(),
            getCardRadius(),
            0,
            0
        )
        NBImageLoadService.loadCircleImage(
            holder.getView(R.id.iv_id),
            itemData.content?.avatar
        )
        holder.setText(R.id.tv_id_name, itemData.content?.nickname)
        holder.setText(
            R.id.tv_update_time,
            context.getString(R.string.newbee_update_desc_prefix) + (itemData.content?.updateAtDesc ?: "")
        )
        // Null content or a null flag counts as not deletable, so the close icon is hidden.
        holder.setGone(R.id.iv_close, !(itemData.content?.isCanDelete ?: false))

        val avatarView: ImageView = holder.getView(R.id.iv_id)
        avatarView.setOnClickListener {
            // The position is read at tap time, not bind time, so it is still correct after items
            // move.
            avatarClickListener.onUpAvatarClick(
                it,
                holder.itemView,
                holder.absoluteAdapterPosition
            )
        }
    }
}
