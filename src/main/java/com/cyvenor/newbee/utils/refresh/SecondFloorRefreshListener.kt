/*
 * Drives a "second floor" pull-down screen on top of a SmartRefreshLayout. While the header is
 * dragged, it fades the refresh header in, fades the top views out and slides the second-floor
 * content along with the pull. On state changes, it pauses or resumes the host's events, toggles
 * the activity's bottom bar and close button, and removes the second-floor fragment. The new state
 * is written into the shared SecondFloorTools before any branch runs. A transition is chosen first
 * by the state being left, and only otherwise by the state being entered.
 */
package com.cyvenor.newbee.utils.refresh

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.fragment.app.FragmentManager

import com.cyvenor.newbee.model.SecondFloorBean
import com.cyvenor.newbee.ui.activity.NBFeedV2Activity
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState

class SecondFloorRefreshListener(
    private val refreshHeader: View,
    private val bean: SecondFloorBean?,
    private val topViews: Array<View>,
    private val flSecondContent: FrameLayout,
    private val srlRefresh: SmartRefreshLayout,
    private val tools: SecondFloorTools,
    private val resumeEvent: (() -> Unit)?,
    private val ctx: Context,
    private val flClose: View?,
    private val pauseEvent: (() -> Unit)?,
    private val ivSecondCover: ImageView,
    private val childFragmentManager: FragmentManager
) : SimpleMultiPurposeListener() {

    override fun onHeaderMoving(
        header: RefreshHeader?,
        isDragging: Boolean,
        percent: Float,
        offset: Int,
        headerHeight: Int,
        extendHeight: Int
    ) {
        // The header's alpha lags the pull by 0.15, so percent 1.0 gives 0.85 and percent 0.5
        // gives 0.35.
        refreshHeader.alpha = percent - 0.15f
        // Without a bean there is no second floor, so only the header reacts to the drag.
        if (bean != null) {
            // Top views fade opposite to the pull, so percent 0.3 leaves them at 0.7. The content
            // below starts a full layout height above the screen and reaches zero translation when
            // the offset equals that height.
            topViews.forEach {
                it.alpha = 1 - percent
            }
            //二楼刷新 位置 - 布局高度
            flSecondContent.translationY = offset.toFloat() - srlRefresh.layout.height
        }
    }

    override fun onStateChanged(
        refreshLayout: RefreshLayout,
        oldState: RefreshState,
        newState: RefreshState
    ) {
        tools.refreshState = newState
        when (oldState) {
            // Leaving the open second floor resumes the host's events, brings the bottom bar back
            // and hides the close X.
            RefreshState.TwoLevel -> {
                resumeEvent?.invoke()

                if (ctx is NBFeedV2Activity) {
                    ctx.toggleBottom(true)

                    flClose?.visibility = View.GONE
                }
            }
            // Leaving TwoLevelFinish drops the cached second-floor fragment.
            // commitAllowingStateLoss lets the removal go through even after the host has saved
            // its state.
            RefreshState.TwoLevelFinish -> {
                val frag = tools.secondWeb
                frag?.let {
                    childFragmentManager.beginTransaction().remove(frag).commitAllowingStateLoss()
                }
            }
            else -> {
                // This branch is reached only when the old state is neither TwoLevel nor
                // TwoLevelFinish.
                when (newState) {
                    // Entering the released second floor pauses host events, hides the bottom bar,
                    // shows the close X and fades the cover out over two seconds.
                    RefreshState.TwoLevelReleased -> {
                        pauseEvent?.invoke()

                        if (ctx is NBFeedV2Activity) {
                            ctx.toggleBottom(false)

                            //feed页关闭的 X
                            flClose?.visibility = View.VISIBLE
                        }

                        ivSecondCover.apply {
                            animate()
                                .alpha(0f)
                                .setDuration(2000L)
                        }
                    }
                    // A new pull restores the content and cover alpha that the release animation
                    // faded out.
                    RefreshState.PullDownToRefresh -> {
                        flSecondContent.alpha = 1f
                        ivSecondCover.alpha = 1f
                    }
                    else -> {
                    }
                }
            }
        }
    }
}
