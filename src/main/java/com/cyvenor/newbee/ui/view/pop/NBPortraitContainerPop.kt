package com.cyvenor.newbee.ui.view.pop

import android.os.Handler
import android.os.Looper
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.cyvenor.newbee.R
import com.cyvenor.newbee.bcal.eventbus.NBEvent
import com.cyvenor.newbee.bcal.eventbus.NBEventBus
import com.cyvenor.newbee.bcal.eventbus.NBEventObserver
import com.cyvenor.newbee.ui.view.pop.lib.SupBottomPopupView
import com.lxj.xpopup.core.BasePopupView
import java.lang.ref.WeakReference

/**
 * Bottom popup that hosts a page: on its first show (onCreate) it puts [getContainerFragment] into
 * its container through the activity's fragment manager, and it removes it again when the popup is
 * destroyed. While it shows it follows the event bus (unless [getUseEventBus] is false): event
 * 20002 closes it and event 20001 (Boolean) is passed to [switchChildPage]. Keyboard height
 * changes are passed to [onKeyboardHeightChange].
 */
abstract class NBPortraitContainerPop(val act: FragmentActivity) : SupBottomPopupView(act) {

    companion object {
        /** Delay of [closePopupDelay], so the page the user picked can come up first. */
        const val CLOSE_DELAY = 300L

        private val sHandler = Handler(Looper.getMainLooper())
        private var sShowingPop: WeakReference<NBPortraitContainerPop>? = null

        /**
         * Closes the container popup on screen, if any, after [CLOSE_DELAY] ms.
         */
        fun closePopupDelay() {
            val pop = sShowingPop?.get() ?: return
            sHandler.postDelayed({
                if (pop.isShow) {
                    pop.dismiss()
                }
            }, CLOSE_DELAY)
        }
    }

    private var mFragment: Fragment? = null
    private var mObserving = false
    private var mKeyboardHeight = 0

    private val mEventObserver = NBEventObserver<Any?> { event: NBEvent<Any?> ->
        when (event.code) {
            20002 -> dismiss()
            20001 -> (event.data as? Boolean)?.let { switchChildPage(it) }
        }
    }

    /**
     * The page shown in the popup; asked once per creation of the popup's content.
     */
    abstract fun getContainerFragment(): Fragment

    /**
     * Whether the popup follows events 20001 and 20002.
     */
    open fun getUseEventBus(): Boolean = true

    /**
     * Event 20001: the page switched between its list and a child page (false while a child page
     * shows).
     */
    open fun switchChildPage(showTabs: Boolean) {}

    /**
     * The soft keyboard's height changed; 0 when it closed.
     */
    open fun onKeyboardHeightChange(height: Int) {}

    override fun getImplLayoutId(): Int = R.layout.newbee_pop_portrait_container

    public override fun onCreate() {
        super.onCreate()
        val fragment = getContainerFragment()
        mFragment = fragment
        act.supportFragmentManager.beginTransaction()
            .replace(R.id.newbee_portrait_pop_container, fragment)
            .commitAllowingStateLoss()
        ViewCompat.setOnApplyWindowInsetsListener(this) { _, insets ->
            val height = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
            if (height != mKeyboardHeight) {
                mKeyboardHeight = height
                onKeyboardHeightChange(height)
            }
            insets
        }
    }

    override fun show(): BasePopupView {
        val popup = super.show()
        sShowingPop = WeakReference(this)
        if (getUseEventBus() && !mObserving) {
            mObserving = true
            NBEventBus.getDefault().register(mEventObserver)
        }
        return popup
    }

    override fun onDismiss() {
        super.onDismiss()
        if (mObserving) {
            mObserving = false
            NBEventBus.getDefault().unregister(mEventObserver)
        }
        if (sShowingPop?.get() === this) {
            sShowingPop = null
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        val fragment = mFragment ?: return
        mFragment = null
        val fragmentManager = act.supportFragmentManager
        if (fragment.isAdded && !fragmentManager.isDestroyed) {
            fragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss()
        }
    }
}
