/*
 * Subscribe button whose texts, text size and tick flag come from XML attributes in init;
 * changeState then switches the TextView between a solid-colour label and a gradient label.
 * addDrawable and takeDrawable add or clear the tick and do nothing unless hasTick is set.
 */
package com.cyvenor.newbee.ui.view

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.cyvenor.newbee.R

/**
 * 订阅按钮
 * 未订阅时展示 notSubscribe 文案
 * 已订阅时展示渐变的 hasSubscribed 文案，hasTick 为 true 时带 ✓ 图标
 */
class NewBeeSubscribeView @JvmOverloads constructor(
    ctx: Context, set: AttributeSet?, defStyleAttr: Int = 0
) : FrameLayout(ctx, set, defStyleAttr) {
    /**
     * No initializer; init always assigns it from newbee_has_tick, defaulting to false.
     */
    var hasTick: Boolean
    var notSubscribe: String = ""
    var hasSubscribed: String = ""

    init {
        LayoutInflater.from(context).inflate(R.layout.newbee_view_subscribe, this)
        val typeArray = context.obtainStyledAttributes(set, R.styleable.NewBeeSubscribeView)
        // getDimension gives pixels, so an unset attribute means 10px, applied later with
        // COMPLEX_UNIT_PX and not scaled again.
        val textSize = typeArray.getDimension(R.styleable.NewBeeSubscribeView_newbee_text_size, 10f)
        // Falls back to a string resource when the attribute is absent, so the empty initial value
        // is always replaced.
        notSubscribe = typeArray.getString(R.styleable.NewBeeSubscribeView_newbee_not_subscribe_msg) ?: context.getString(R.string.newbee_subscribe_label)
        hasSubscribed = typeArray.getString(R.styleable.NewBeeSubscribeView_newbee_has_subscribed_msg) ?: context.getString(R.string.newbee_has_subscribed)
        hasTick = typeArray.getBoolean(R.styleable.NewBeeSubscribeView_newbee_has_tick, false)
        findViewById<NewBeeBoldTextView>(R.id.tv_subscribed).setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
        // Recycled only after every attribute has been read; the typed array must not be used
        // after this.
        typeArray.recycle()
    }

    fun changeState(hasSubscribed: Boolean) {
        // isSelected lets state-based drawables in the layout follow the subscribed state.
        isSelected = hasSubscribed
        if (!hasSubscribed) {
            findViewById<NewBeeBoldTextView>(R.id.tv_subscribed).text = this.notSubscribe
            // Clears any shader left on the TextView's paint so the solid colour set next is the
            // one drawn.
            findViewById<NewBeeBoldTextView>(R.id.tv_subscribed).paint.shader = null
            findViewById<NewBeeBoldTextView>(R.id.tv_subscribed).setTextColor(ContextCompat.getColor(context, R.color.newbee_pop_background_color))
            takeDrawable()
        } else {
            val strWithTick = SpannableString(this.hasSubscribed)
            // Blue to green here, the reverse of the network tip view; width follows text size
            // times length, e.g. 3 characters at 30px give 90.
            strWithTick.setSpan(
                LinearGradientForegroundSpan(
                    ContextCompat.getColor(context, R.color.newbee_subscribe_blue),
                    ContextCompat.getColor(context, R.color.newbee_subscribe_green),
                    findViewById<NewBeeBoldTextView>(R.id.tv_subscribed).paint.textSize * strWithTick.length
                ),
                0, strWithTick.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            findViewById<NewBeeBoldTextView>(R.id.tv_subscribed).text = strWithTick
            addDrawable()
        }
    }

    fun addDrawable() {
        if (!hasTick) return
        val tick = ContextCompat.getDrawable(context, R.drawable.newbee_subscribe_tick)
        // setCompoundDrawables draws nothing without bounds, so they are set from the drawable's
        // minimum size; a null drawable clears the left slot.
        tick?.setBounds(0, 0, tick.minimumWidth, tick.minimumHeight)
        findViewById<NewBeeBoldTextView>(R.id.tv_subscribed).setCompoundDrawables(tick, null, null, null)
    }

    fun takeDrawable() {
        if (!hasTick) return
        // Clears all four compound drawables, but only when hasTick is true.
        findViewById<NewBeeBoldTextView>(R.id.tv_subscribed).setCompoundDrawables(null, null, null, null)
    }
}
