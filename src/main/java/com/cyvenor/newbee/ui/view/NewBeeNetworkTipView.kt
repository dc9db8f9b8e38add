/*
 * Shows a non-Wi-Fi warning whose sentence has a gradient-coloured phrase, and lets callers attach
 * a listener to the continue button. The constructor has no default for the AttributeSet, so it
 * needs one when created from code.
 */
package com.cyvenor.newbee.ui.view

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.cyvenor.newbee.R

class NewBeeNetworkTipView @JvmOverloads constructor(
    ctx: Context, set: AttributeSet?, defStyleAttr: Int = 0
) : FrameLayout(ctx, set, defStyleAttr) {

    init {
        LayoutInflater.from(context).inflate(R.layout.newbee_view_network_tip, this)
        val spanStrNoWifi = SpannableStringBuilder("当前处于非Wi-Fi状态下观看会产生一定")
        val spanStrFlow = SpannableString("流量消耗")
        // The span covers only this phrase; its third argument is text size times length, e.g. 4
        // characters at 40px give 160.
        spanStrFlow.setSpan(
            LinearGradientForegroundSpan(
                ContextCompat.getColor(context, R.color.newbee_subscribe_green),
                ContextCompat.getColor(context, R.color.newbee_subscribe_blue),
                findViewById<TextView>(R.id.tv_wifi_tip).paint.textSize * spanStrFlow.length
            ),
            0, spanStrFlow.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // SPAN_EXCLUSIVE_EXCLUSIVE keeps the text appended after the phrase from taking on the
        // gradient.
        spanStrNoWifi.append(spanStrFlow).append("哦~")

        findViewById<TextView>(R.id.tv_wifi_tip).text = spanStrNoWifi
    }

    fun setContinueListener(clickListener: View.OnClickListener) {
        findViewById<ImageView>(R.id.iv_continue).setOnClickListener(clickListener)
    }
}
