/*
 * Shows a brand card that grows out of an on-screen rectangle passed in the arguments, loads the
 * brand through NBBrandVM, and shrinks back into that rectangle when closed. initView reads the
 * rect into the cover fields. entryAnim waits for the first pre-draw to measure the container,
 * prepareScene stores the scale and offsets, and enterAnimation animates them away. exitAnimation
 * later animates back to those stored values, unless a drag close on SupCloseLayout overwrites
 * them first. Subclasses supply the width, adapter, list setup and rendering, while initData wires
 * the LiveData results, subscription events and exposure reporting on scroll idle.
 */
package com.cyvenor.newbee.ui.fragment

import android.animation.ValueAnimator
import android.graphics.Outline
import android.graphics.Rect
import android.os.Bundle
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.view.ViewOutlineProvider
import android.view.ViewTreeObserver
import android.widget.ImageView
import androidx.fragment.app.viewModels
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cyvenor.newbee.NBApplication
import com.cyvenor.newbee.bcal.eventbus.NBEvent
import com.cyvenor.newbee.bcal.eventbus.NBEventBus
import com.cyvenor.newbee.collectdata.NBPvEvent
import com.cyvenor.newbee.collectdata.NBShowEvent
import com.cyvenor.newbee.common.route.SupPageRouter
import com.cyvenor.newbee.model.subscribe.NBBrandEntity
import com.cyvenor.newbee.model.subscribe.NBBrandMultiEntity
import com.cyvenor.newbee.model.subscribe.NBSubscribeEntity
import com.cyvenor.newbee.ui.adapter.NBBrandAdapter
import com.cyvenor.newbee.ui.base.NBCommonFragment
import com.cyvenor.newbee.ui.fragment.subscribe.NBSubscribeListFragment
import com.cyvenor.newbee.ui.view.SupCloseLayout
import com.cyvenor.newbee.utils.ScreenUtil
import com.cyvenor.newbee.vm.NBBrandVM
import com.cyvenor.newbee.vm.NBStateData
import java.util.UUID

abstract class NBBrandDescFragment : NBCommonFragment() {

    /**
     * These views are only read in this class, never assigned here; every use goes through a
     * null-safe call, so a view left null simply skips that step.
     */
    var sclContainer: SupCloseLayout? = null
    var viewClose: View? = null
    var ivCover: ImageView? = null
    var rvBrandWorks: RecyclerView? = null

    /**
     * Position and size of the source rect, set once in initView; the entry and exit animations
     * both measure against them.
     */
    private var coverStartX: Float = 0f
    private var coverStartY: Float = 0f
    private var coverStartW: Float = 0f
    private var coverStartH: Float = 0f
    /**
     * Offset and scale that map the full container onto the source rect. prepareScene fills them
     * for the entry, onLayoutClosed may overwrite them, and exitAnimation animates to whatever
     * they hold.
     */
    private var xCoverDelta: Float = 0f
    private var yCoverDelta: Float = 0f
    private var coverWidthScale: Float = 0f
    private var coverHeightScale: Float = 0f
    /**
     * Container height measured on the first pre-draw; both layout-height animations run to or
     * from it.
     */
    private var containerHeight: Int = 0

    /**
     * Unsynchronized lazies read from the arguments on first access; each yields null, or false
     * for lockDrag, when the arguments or key are missing.
     */
    val rect by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.getParcelable<Rect>(ARG_RECT)
    }
    val artistLabel by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.getParcelable<NBSubscribeEntity>(ARG_ARTIST_LABEL)
    }
    val lockDrag by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.getBoolean(ARG_LOCK_DRAG, false) ?: false
    }
    val viewModel by viewModels<NBBrandVM>()

    companion object {
        const val ARG_RECT = "rect_key"
        const val ARG_ARTIST_LABEL = "artist_label"
        const val ARG_LOCK_DRAG = "lock_drag"
    }

    /**
     * Ensures the delayed exposure report is scheduled only for the first successful brand load.
     */
    private var isFirst = true
    private var isSubscribed = true

    override fun initView(view: View, savedInstanceState: Bundle?) {
        rvBrandWorks?.let { configRecyclerView(it) }
        viewClose?.setOnClickListener {
            // With drag locked, the close button plays no animation here and only posts events
            // 20002 then 20001, both with true.
            if (lockDrag) {
                NBEventBus.getDefault().send(NBEvent(20002, true))
                NBEventBus.getDefault().send(NBEvent(20001, true))
            } else {
                // Clipping to the rounded outline set below keeps the corners round while the card
                // shrinks; onLayoutRecover turns it off again.
                sclContainer?.clipToOutline = true
                // true makes exitAnimation pivot at the top-left, the same pivot prepareScene
                // used, so the card retraces its entry path before popEvent runs.
                exitAnimation(Runnable { popEvent() }, true)
            }
        }
        brandAd().itemCallback = { _, position ->
            val data = brandAd().getItemData(position)
            var targetId = data.albumItem?.verticalAlbumId
            var isVertical = true
            // Prefers the vertical album. It falls back to the horizontal one with isVertical
            // false, and to an empty id if both are missing.
            if (TextUtils.isEmpty(targetId)) {
                isVertical = false
                targetId = brandAd().getItemData(position).albumItem?.horizontalAlbumId
            }
            SupPageRouter.navigation(
                mContext,
                targetId ?: "",
                isVertical
            ) { }
        }

        // Without a rect no entry animation or drag-close listener is installed, and the cover
        // fields stay zero.
        rect?.let {
            coverStartX = it.left.toFloat()
            coverStartY = it.top.toFloat()
            coverStartW = it.width().toFloat()
            coverStartH = it.height().toFloat()
            sclContainer?.setCardRect(it, provideWidth())
            entryAnim()
            layoutAnim()
        }
        // A locked container waits 200 ms on mH before requesting data; otherwise the request is
        // immediate and event 20001 is posted with false. With no uuid no request is made.
        if (lockDrag) {
            sclContainer?.lock()
            mH.postDelayed({
                artistLabel?.uuid?.let {
                    viewModel.brandDataSet(it)
                }
            }, 200)
        } else {
            artistLabel?.uuid?.let {
                viewModel.brandDataSet(it)
            }
            NBEventBus.getDefault().send(NBEvent(20001, false))
        }

        // 25 dp corner radius; the outline only clips while clipToOutline is true.
        val radius = ScreenUtil.dp2px(NBApplication.getApp(), 25f)
        sclContainer?.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                outline.setRoundRect(0, 0, view.width, view.height, radius.toFloat())
            }
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        brandAd().imgCross = artistLabel?.crossImg ?: ""
        viewModel.getBrandData().observe(this) { data: NBStateData<NBBrandEntity> ->
            if (data.status != NBStateData.DataStatus.SUCCESS) {
                return@observe
            }
            val brand = data.data
            renderBrand(brand)
            ivCover?.visibility = View.GONE
            // Only the first successful load reports exposure, 300 ms later as stype 1; later
            // reports come from scroll idle with stype 2.
            if (isFirst) {
                isFirst = false
                postDelay({
                    assignShowEvent(1)
                }, 300)
            }
        }

        viewModel.getSubscribeSource().observe(this) { isSubscribed ->
            this.isSubscribed = isSubscribed
            // Each change posts 10015 or 10016 carrying the label uuid, which may be null.
            if (isSubscribed) {
                NBEventBus.getDefault().send(NBEvent(10015, artistLabel?.uuid))
            } else {
                NBEventBus.getDefault().send(NBEvent(10016, artistLabel?.uuid))
            }
        }

        rvBrandWorks?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    assignShowEvent(2)
                }
            }
        })
    }

    fun layoutAnim() {
        val screenSize = ScreenUtil.getScreenSize(mContext)
        sclContainer?.let { layout ->
            layout.setLayoutScrollListener(object : SupCloseLayout.LayoutScrollListener {
                override fun onLayoutClosed(progress: Float) {
                    // The exit target comes from the drag progress: with progress 0.75 on a 1080 x
                    // 2340 screen, progressByScreen is 0.25, so the x offset becomes coverStartX -
                    // 135 and the y offset coverStartY - 585.
                    val progressByScreen = 1 - progress
                    xCoverDelta =
                        coverStartX - progressByScreen * screenSize[0] / 2
                    yCoverDelta = coverStartY - progressByScreen * screenSize[1]
                    // Scales are recomputed against the layout's current size rather than the size
                    // measured at entry.
                    coverWidthScale = coverStartW / layout.width
                    coverHeightScale = coverStartH / layout.height
                    // false selects the vertical-centre pivot in exitAnimation.
                    exitAnimation(Runnable { popEvent() }, false)
                }

                // Clipping is on only while a close drag is in progress and off again when the
                // card springs back.
                override fun onLayoutCloseStart(up: Boolean) {
                    viewClose?.visibility = View.GONE
                    sclContainer?.clipToOutline = true
                }

                override fun onLayoutRecover() {
                    viewClose?.visibility = View.VISIBLE
                    sclContainer?.clipToOutline = false
                }

                override fun onCouplingMove(up: Boolean, ev: MotionEvent) {}
            })
        }
    }

    fun entryAnim() {
        // Locking keeps the container from being dragged during the entry.
        sclContainer?.lock()
        sclContainer?.let { container ->
            // Start the entry animation once the container has been measured
            container.viewTreeObserver?.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
                override fun onPreDraw(): Boolean {
                    // Removing the listener first makes the setup run once, on the first frame
                    // after layout, when width, height and screen location are known.
                    container.viewTreeObserver.removeOnPreDrawListener(this)
                    containerHeight = container.height
                    prepareScene(container)
                    enterAnimation(container, Runnable { viewClose?.visibility = View.VISIBLE })
                    // Returning true lets this frame draw, already showing the card at its
                    // starting transform.
                    return true
                }
            })
        }
    }

    fun prepareScene(endView: View) {
        val location = IntArray(2)
        endView.getLocationOnScreen(location)
        // Offsets are measured from the container's screen position so the translation lands its
        // top-left corner on the rect's corner.
        xCoverDelta = coverStartX - location[0]
        yCoverDelta = coverStartY - location[1]
        coverWidthScale = coverStartW / endView.width
        coverHeightScale = coverStartH / endView.height
        // Both axes use the width ratio, so the card keeps its aspect while the height is matched
        // by resizing the layout in enterAnimation.
        endView.scaleX = coverWidthScale
        endView.scaleY = coverWidthScale
        endView.translationX = xCoverDelta
        endView.translationY = yCoverDelta
        endView.pivotX = 0f
        endView.pivotY = 0f
        // The close button stays hidden until the entry animation's end action shows it.
        viewClose?.visibility = View.INVISIBLE
    }

    fun enterAnimation(endView: View, endAction: Runnable?) {
        endView.animate()
            .setDuration(300)
            .scaleX(1f)
            .scaleY(1f)
            .translationX(0f)
            .translationY(0f)
            .setInterpolator(FastOutSlowInInterpolator())
            .withEndAction(endAction)

        // The start height is the layout height that, scaled by the width ratio, equals the rect's
        // height. Example: a 300 x 400 rect on a 1080 wide container gives a scale of about 0.278
        // and a start height of about 1440, which then runs to containerHeight.
        val visualHeight = (coverStartH / coverWidthScale).toInt()
        val anim = ValueAnimator.ofInt(visualHeight, containerHeight)
        anim.duration = 300
        anim.interpolator = FastOutSlowInInterpolator()
        // Same 300 ms and interpolator as the transform, so the height change stays in step with
        // it.
        anim.addUpdateListener { animation ->
            val layoutParams = endView.layoutParams
            layoutParams.height = animation.animatedValue as Int
            endView.layoutParams = layoutParams
        }
        anim.start()
    }

    fun exitAnimation(endAction: Runnable?, curLockDrag: Boolean) {
        val finalView = sclContainer
        viewClose?.visibility = View.INVISIBLE
        if (finalView != null) {
            // A button close keeps the top-left pivot from prepareScene; a drag close pivots at
            // half the measured height and leaves pivotX as it was.
            if (curLockDrag) {
                finalView.pivotX = 0f
                finalView.pivotY = 0f
            } else {
                finalView.pivotY = (containerHeight / 2).toFloat()
            }
            finalView.animate()
                .setDuration(300)
                .scaleX(coverWidthScale)
                .scaleY(coverWidthScale)
                .translationX(xCoverDelta)
                .translationY(yCoverDelta)
                .setInterpolator(FastOutSlowInInterpolator())
                .withEndAction(endAction)

            // The height runs from the scaled container height to the rect height divided by the
            // scale, which is 0 when there is no rect.
            val visualHeight =
                (containerHeight * coverWidthScale).toInt()
            val anim = ValueAnimator.ofInt(
                visualHeight,
                ((rect?.height() ?: 0) / coverWidthScale).toInt()
            )
            anim.duration = 300
            anim.interpolator = FastOutSlowInInterpolator()
            anim.addUpdateListener { animation ->
                val layoutParams = finalView.layoutParams
                layoutParams.height = animation.animatedValue as Int
                finalView.layoutParams = layoutParams
            }
            anim.start()
        }
    }

    /**
     * Runs as the end action of the exit animation, once the card has reached its target.
     */
    fun popEvent() {
        parentFragmentManager.popBackStack()
        val fragment = parentFragment
        // A list parent reports its own page view once this card is removed; event 20001 with true
        // follows every pop.
        if (fragment is NBSubscribeListFragment) {
            fragment.sendPvEvent()
        }
        NBEventBus.getDefault().send(NBEvent(20001, true))
    }

    abstract fun provideWidth(): Int

    abstract fun brandAd(): NBBrandAdapter

    abstract fun configRecyclerView(recyclerView: RecyclerView)

    abstract fun renderBrand(brand: NBBrandEntity?)

    /**
     * Each report gets a fresh random paid, and onResume sends one on every resume, not just the
     * first.
     */
    fun sendPvEvent() {
        val event = NBPvEvent.create()
        event.cntp = "dm_brandIntro"
        event.paid = UUID.randomUUID().toString()
        event.addLob("cpid", artistLabel?.uuid)
        event.addLob("screen", screenType())
        event.report()
    }

    override fun onResume() {
        super.onResume()
        sendPvEvent()
    }

    /**
     * Each item is reported once per fragment instance, because isExposed is set as the item is
     * appended.
     */
    fun assignShowEvent(stype: Int) {
        try {
            // A layout manager that is not a GridLayoutManager fails the cast and ends in the
            // catch below.
            val layoutManager = rvBrandWorks?.layoutManager as GridLayoutManager?
            if (layoutManager == null) return
            if (brandAd().dataSet.isEmpty()) return
            var firstVisiblePos = layoutManager.findFirstVisibleItemPosition()
            var lastVisiblePos = layoutManager.findLastVisibleItemPosition()
            if (firstVisiblePos < 0 || lastVisiblePos < 0) return
            val data = StringBuilder()
            // Position 0 is never reported; the range starts at 1 when it is visible.
            if (firstVisiblePos == 0) {
                firstVisiblePos += 1
            }
            for (i in firstVisiblePos .. lastVisiblePos) {
                if (i < brandAd().dataSet.size) {
                    val entity = brandAd().dataSet[i] as NBBrandMultiEntity?
                    if (entity != null && !entity.isExposed) {
                        entity.isExposed = true
                        // Example: items 1 and 2 newly visible give two smod=1 entries joined by a
                        // comma, each with that item's album and label fields and the stype; null
                        // fields are written as the text null.
                        data.append(
                            "smod=1&plid=${entity.albumItem?.albumId}&desc=${entity.albumItem?.albumBrief}&head=${entity.albumItem?.verticalImg}&brandna=${entity.artistLabelInfo?.nickname}&stype=$stype"
                        )
                        data.append(",")
                    }
                }
            }
            if (TextUtils.isEmpty(data)) {
                return
            }
            // Drops the trailing comma; the empty check above ensures there is one.
            data.deleteCharAt(data.length - 1)
            val event = NBShowEvent.create()
            event.cntp = "dm_record"
            event.report4LobList(data.toString())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
