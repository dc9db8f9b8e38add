/*
 * Drives the menu's open and close transition. config sizes everything from the screen.
 * startOpenAnimator then shrinks the collapse view to ratio and shifts it right by videoTrans,
 * while sliding the expand view in from menuWidth to 0. startCloseAnimator plays the exact
 * reverse. The two block methods report whether the last set started in each direction is still
 * running, so callers can avoid overlapping runs. config has to run first, otherwise ratio stays
 * 0.61 and both translations are 0.
 */
package com.cyvenor.newbee.utils

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.view.View
import com.cyvenor.newbee.ui.view.anim.SimpleAnimatorListener

/**
 * @describe：<操作目录的动画辅助类>
 */
class MenuHelper {

    //菜单宽度
    private var menuWidth: Int = 0

    //视频区域平移尺寸
    private var videoTrans: Int = 0

    //缩放比例
    private var ratio = 0.61f

    //展开动画
    private var openAnim: AnimatorSet? = null

    //关闭动画
    private var closeAnim: AnimatorSet? = null

    fun config(ctx: Context) {
        val screenSize = ScreenUtil.getScreenSize(ctx)
        val screenWidth = if (screenSize[0] < screenSize[1]) screenSize[1] else screenSize[0]
        // Uses the longer screen side, so portrait and landscape give the same values. For
        // example, a width of 2000 px with dp2px(93) = 279 gives ratio (1220-279)/2000 ≈ 0.47 and
        // menuWidth ≈ 1059.
        ratio = (screenWidth * 0.61f - ScreenUtil.dp2px(ctx, 93f)) / screenWidth
        menuWidth = (screenWidth * (1 - ratio)).toInt()
        videoTrans = ScreenUtil.dp2px(ctx, 50f)
    }


    /**
     * Each call builds a new set and replaces closeAnim; the previous set is not cancelled here.
     */
    fun startCloseAnimator(collapseView: View, expandView: View, onAnimationEnd: (animation: Animator) -> Unit) {
        val anim1 = ObjectAnimator.ofFloat(collapseView, "scaleX", ratio, 1f)
        val anim2 = ObjectAnimator.ofFloat(collapseView, "scaleY", ratio, 1f)
        val anim3 = ObjectAnimator.ofFloat(collapseView, "translationX", videoTrans.toFloat(), 0f)
        val anim4 = ObjectAnimator.ofFloat(expandView, "translationX", 0f, menuWidth.toFloat())
        closeAnim = AnimatorSet().apply {
            addListener(object : SimpleAnimatorListener() {
                override fun onAnimationStop(animator: Animator) {
                    onAnimationEnd.invoke(animator)
                }
            })
            playTogether(anim1, anim2, anim3, anim4)
            start()
        }
    }

    fun startOpenAnimator(collapseView: View, expandView: View, onAnimationEnd: (animation: Animator) -> Unit) {
        val anim1 = ObjectAnimator.ofFloat(collapseView, "scaleX", 1f, ratio)
        val anim2 = ObjectAnimator.ofFloat(collapseView, "scaleY", 1f, ratio)
        val anim3 = ObjectAnimator.ofFloat(collapseView, "translationX", 0f, videoTrans.toFloat())
        val anim4 = ObjectAnimator.ofFloat(expandView, "translationX", menuWidth.toFloat(), 0f)
        openAnim = AnimatorSet().apply {
            playTogether(anim1, anim2, anim3, anim4)
            addListener(object : SimpleAnimatorListener() {
                override fun onAnimationStop(animator: Animator) {
                    onAnimationEnd.invoke(animator)
                }
            })
            start()
        }
    }

    /**
     * Returns false before any close animation has been started.
     */
    fun closeAnimBlock(): Boolean {
        return closeAnim?.isRunning ?: false
    }

    fun openAnimBlock(): Boolean {
        return openAnim?.isRunning ?: false
    }
}
