/*
 * A floating FrameLayout that shows a video wrapper's cover, blurred background, title and episode
 * number, and opens the player when clicked. renderInfo fills the views and takes visibility from
 * the caller's flag. toggle shows the window only when SuspendedExt.outputVideo() is non-null.
 * renderInfo and toggle both report the resulting visibility through showEventListener and store
 * it in bizShow. toggle4Biz changes only visibility and can show the window only while bizShow is
 * already true. A fast downward fling clears the video through SuspendedExt, fades the window out,
 * then hides it via toggle(false) and restores its alpha.
 */
package com.cyvenor.newbee.ui.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.core.content.ContextCompat
import androidx.core.view.GestureDetectorCompat
import com.cyvenor.newbee.R
import com.cyvenor.newbee.bcal.imageload.ImageConfigImpl
import com.cyvenor.newbee.bcal.imageload.NBImageLoadService
import com.cyvenor.newbee.common.extension.throttle
import com.cyvenor.newbee.common.route.SupPageRouter
import com.cyvenor.newbee.model.video.VideoBeanWrapper
import com.cyvenor.newbee.utils.SuspendedExt
import kotlin.math.abs

/**
 * @description 悬浮窗
 *
 */
@SuppressLint("ClickableViewAccessibility")
class SuspendedWindow @JvmOverloads constructor(
    ctx: Context,
    set: AttributeSet?,
    defStyleAttr: Int = 0
) : FrameLayout(ctx, set, defStyleAttr) {
    /**
     * Album id of the last rendered wrapper; renderInfo reloads the two images only when the
     * incoming id differs from this one.
     */
    private var albumId = ""
    var bizShow = false
    var showEventListener: ((Boolean) -> Unit)? = null
    /**
     * Receives every touch event through the listener installed in init.
     */
    private val gestureDetector = GestureDetectorCompat(context, object :
        GestureDetector.SimpleOnGestureListener() {
        override fun onFling(
            e1: MotionEvent?,
            e2: MotionEvent,
            velocityX: Float,
            velocityY: Float
        ): Boolean {
            // A fast downward swipe dismisses the window
            if (e1 != null && e2.y - e1.y > 20) {
                // Only the vertical fling speed is tested, and the horizontal speed is ignored.
                if (abs(velocityY) > 200) {
                    SuspendedExt.clearVideo()
                    animate()
                        .alpha(0f)
                        .setListener(object : AnimatorListenerAdapter() {
                            // Once the fade ends, toggle(false) hides the window, reports false
                            // and clears bizShow; alpha goes back to 1 so the next show is not
                            // left invisible.
                            override fun onAnimationEnd(animation: Animator) {
                                this@SuspendedWindow.toggle(false)
                                this@SuspendedWindow.alpha = 1f
                            }
                        })
                        .start()
                }
                // Both branches return false, so a fling never reports the event as handled.
                return false
            }
            return false
        }
    })

    init {
        LayoutInflater.from(context).inflate(R.layout.newbee_layout_suspended_window, this)
        isClickable = true
        isFocusable = true
        // The listener returns the detector's result; when that is false the view's own touch
        // handling still runs, so the click listener set in renderInfo keeps working.
        setOnTouchListener { v: View?, event: MotionEvent ->
            gestureDetector.onTouchEvent(
                event
            )
        }
    }

    @SuppressLint("SetTextI18n")
    fun renderInfo(wrapper: VideoBeanWrapper?, ctx: Context, bizShow: Boolean) {
        // Hides the window, reports false to the listener and clears bizShow.
        fun gone() {
            visibility = GONE
            showEventListener?.invoke(false)
            this.bizShow = false
        }
        // Example: a null wrapper or an empty albumId hides the window and leaves albumId, the
        // images and the texts as they were.
        if (wrapper == null || wrapper.albumBean.albumId.isNullOrEmpty()) return gone()
        visibility = if (bizShow) VISIBLE else GONE
        showEventListener?.invoke(bizShow)
        this.bizShow = bizShow
        // Skipping the reload when the id matches avoids fetching crossImg again on repeat renders
        // of the same album; that one image feeds both the cover and the blurred background.
        if (albumId != wrapper.albumBean.albumId) {
            NBImageLoadService.load(
                context, ImageConfigImpl.builder()
                    .imageView(findViewById<ImageFilterView>(R.id.iv_cover))
                    .url(wrapper.videoBean.crossImg)
                    .build()
            )
            NBImageLoadService.load(
                context, ImageConfigImpl.builder()
                    .imageView(findViewById<ImageFilterView>(R.id.iv_bg))
                    .url(wrapper.videoBean.crossImg)
                    .blurValue(8)
                    .blurSampling(10)
                    .blurColorInt(ContextCompat.getColor(context, R.color.newbee_suspended_layer_color))
                    .build()
            )
        }
        findViewById<TextView>(R.id.tv_title).text = wrapper.albumBean.albumTitle
        findViewById<TextView>(R.id.tv_episodes).text = "第${wrapper.videoBean.serialno}集"
        // Replaced on every call so that a click opens the player for the latest wrapper;
        // throttle() wraps the listener.
        setOnClickListener(View.OnClickListener {
            SupPageRouter.navigationToVodPlayer(
                ctx, wrapper.albumBean.screenStyle, wrapper.albumBean.albumId
            )
        }.throttle())
        // Stored last so that the id check above compares against the previous render.
        albumId = wrapper.albumBean.albumId
    }

    fun toggle(show: Boolean) {
        // Example: toggle(true) while outputVideo() is null gives false, so the window stays gone
        // and the listener hears false.
        val res = show && SuspendedExt.outputVideo() != null
        visibility = if (res) VISIBLE else GONE
        showEventListener?.invoke(res)
        bizShow = res
    }

    fun toggle4Biz(
        show: Boolean
    ) {
        // bizShow and the listener stay untouched, so toggle4Biz(true) after bizShow became false
        // keeps the window gone.
        visibility = if (show && bizShow) VISIBLE else GONE
    }

}
