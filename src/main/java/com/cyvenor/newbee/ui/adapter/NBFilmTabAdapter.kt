/*
 * Binds film-list category tabs. The selected tab is larger, bold and gradient-colored; the others
 * are smaller and plain in the main text color. setScreenType picks which pair of text sizes
 * convert applies.
 */
package com.cyvenor.newbee.ui.adapter

import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cyvenor.newbee.R
import com.cyvenor.newbee.model.filmpiece.NBFilmPieceTagItemEntity
import com.cyvenor.newbee.utils.TextViewUtil

/**
 * @desc : 片单分类Tab
 */
class NBFilmTabAdapter : BaseQuickAdapter<NBFilmPieceTagItemEntity, BaseViewHolder>(R.layout.newbee_item_film_tab) {

    /**
     * Sizes are in sp, the unit the TextView.textSize setter takes.
     */
    private var selectedTextSize = 19f

    private var unSelectedTextSize = 16f
    override fun convert(holder: BaseViewHolder, item: NBFilmPieceTagItemEntity) {
        holder.setText(R.id.tv_tab, item.tagName)
        val tvTab = holder.getView<TextView>(R.id.tv_tab)
        tvTab.textSize = if (item.isSelected) selectedTextSize else unSelectedTextSize
        // Set both ways on every bind, because a recycled view may still be bold from its last
        // bind.
        tvTab.paint.isFakeBoldText = item.isSelected
        if (item.isSelected) {
            TextViewUtil.setTextColorGradient(holder.getView<TextView>(R.id.tv_tab))
        } else {
            // Clears any gradient left from an earlier selected bind of this recycled view before
            // setting the plain color.
            TextViewUtil.clearTextColorGradient(holder.getView<TextView>(R.id.tv_tab))
            holder.setTextColor(R.id.tv_tab, ContextCompat.getColor(context, R.color.newbee_main_text_color))
        }
    }

    /**
     * Type 1 gives 21/18 and any other value restores 19/16. Only rows bound afterwards pick this
     * up, so refresh the list after changing it.
     */
    fun setScreenType(type: Int) {
        if (type == 1) {
            selectedTextSize = 21f
            unSelectedTextSize = 18f
        } else {
            selectedTextSize = 19f
            unSelectedTextSize = 16f
        }
    }
}
