/*
 * Landscape record page with two tabs, play history and favourites, each shown as a child fragment
 * in fl_record_container. initView styles the history title as selected, installs click handlers
 * on both titles and puts the history fragment in place. switchContent then hides the current
 * child and shows or adds the other one, tracking it in currentFragment. The selected title gets a
 * colour gradient at 23 dp and the other one plain text at 19 dp. A page-view event is sent each
 * time the page becomes visible, whether on resume or on being unhidden.
 */
package com.cyvenor.newbee.ui.fragment

import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.cyvenor.newbee.R
import com.cyvenor.newbee.collectdata.NBPvEvent
import com.cyvenor.newbee.databinding.NewbeeFragmentHistoryContainerLandscapeBinding
import com.cyvenor.newbee.ui.base.NBCommonFragment
import com.cyvenor.newbee.ui.view.NewBeeBoldTextView
import com.cyvenor.newbee.utils.TextViewUtil
import java.util.UUID

class NBHistoryLandscapeContainer : NBCommonFragment() {

    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View {
        binding =
                DataBindingUtil.inflate(
                        inflater,
                        R.layout.newbee_fragment_history_container_landscape,
                        group,
                        false
                )

        return binding.root
    }

    override fun initView(view: View, bundle: Bundle?) {
        TextViewUtil.setTextColorGradient(this.view?.findViewById(R.id.tv_history_title))
        TextViewUtil.clearTextColorGradient(this.view?.findViewById(R.id.tv_collect_title))
        // Start state is history selected (gradient, 23 dp) and favourites unselected (19 dp).
        this.view?.findViewById<NewBeeBoldTextView>(R.id.tv_collect_title)!!.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 19F)
        this.view?.findViewById<NewBeeBoldTextView>(R.id.tv_history_title)!!.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 23F)
        this.view?.findViewById<NewBeeBoldTextView>(R.id.tv_collect_title)!!.setOnClickListener {
            switchContent(true)
            TextViewUtil.clearTextColorGradient(this.view?.findViewById(R.id.tv_history_title))
            TextViewUtil.setTextColorGradient(this.view?.findViewById(R.id.tv_collect_title))
            this.view?.findViewById<NewBeeBoldTextView>(R.id.tv_collect_title)!!.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 23F)
            this.view?.findViewById<NewBeeBoldTextView>(R.id.tv_history_title)!!.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 19F)
        }
        this.view?.findViewById<NewBeeBoldTextView>(R.id.tv_history_title)!!.setOnClickListener {
            switchContent(false)
            this.view?.findViewById<NewBeeBoldTextView>(R.id.tv_collect_title)!!.textSize = 19F
            this.view?.findViewById<NewBeeBoldTextView>(R.id.tv_history_title)!!.textSize = 23F
            TextViewUtil.setTextColorGradient(this.view?.findViewById(R.id.tv_history_title))
            TextViewUtil.clearTextColorGradient(this.view?.findViewById(R.id.tv_collect_title))
            this.view?.findViewById<NewBeeBoldTextView>(R.id.tv_collect_title)!!.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 19F)
            this.view?.findViewById<NewBeeBoldTextView>(R.id.tv_history_title)!!.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 23F)
        }

        // Commits synchronously, so history is present before currentFragment is set, and
        // switchContent returns early as long as currentFragment is null.
        childFragmentManager
                .beginTransaction()
                .replace(
                        R.id.fl_record_container,
                        historyFragment,
                        HISTORY_TAG
                )
                .commitNowAllowingStateLoss()
        currentFragment = historyFragment
    }

    fun switchContent(isCollect: Boolean) {
        if (currentFragment == null) {
            return
        }
        // Example: the first tap on the favourites title finds collectFragment neither added nor
        // tagged, so history is hidden and collectFragment is added under COLLECT_TAG. Tapping
        // history afterwards takes the show branch, because history was added in initView.
        val targetFragment: Fragment = if (isCollect) collectFragment else historyFragment
        val targetTag: String? = if (isCollect) COLLECT_TAG else HISTORY_TAG
        if (targetFragment.isAdded || childFragmentManager.findFragmentByTag(targetTag) != null) {
            childFragmentManager
                    .beginTransaction()
                    .hide(currentFragment!!)
                    .show(targetFragment)
                    .commitNowAllowingStateLoss()
        } else {
            childFragmentManager
                    .beginTransaction()
                    .hide(currentFragment!!)
                    .add(R.id.fl_record_container, targetFragment, targetTag)
                    .commitNowAllowingStateLoss()
        }
        currentFragment = targetFragment
    }

    /**
     * Page views are reported from two paths: on unhide here, and on resume only when not hidden,
     * so each time the page becomes visible it is counted once.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if(!hidden){
            sendPvEvent()
        }
    }
    override fun onResume() {
        super.onResume()
        if (!isHidden) {
            sendPvEvent()
        }
    }
    private fun sendPvEvent() {
        // Each report carries a fresh random UUID in paid, the page name dm_record, and tagid 1
        // together with the current screen type.
        val pvEvent = NBPvEvent.create()
        pvEvent.paid = UUID.randomUUID().toString()
        pvEvent.cntp = "dm_record"
        pvEvent.addLob("tagid", 1)
        pvEvent.addLob("screen", screenType())
        pvEvent.report()
    }

    private lateinit var binding: NewbeeFragmentHistoryContainerLandscapeBinding

    /**
     * Null until initView places the history fragment, and afterwards it holds the child that was
     * last shown.
     */
    var currentFragment: Fragment? = null

    /**
     * Created lazily: history during initView, and favourites only when its tab is first chosen.
     */
    private val collectFragment: NBCollectLandscapeFragment by lazy(LazyThreadSafetyMode.NONE) { NBCollectLandscapeFragment.newInstance() }
    private val historyFragment: NBPlayHistoryLandscapeFragment by lazy(LazyThreadSafetyMode.NONE) { NBPlayHistoryLandscapeFragment.newInstance() }

    companion object {
        /**
         * The tags are the child classes' simple names, and simpleName is nullable, which is why
         * the type is String?.
         */
        private val COLLECT_TAG: String? = NBCollectLandscapeFragment::class.simpleName
        private val HISTORY_TAG: String? = NBPlayHistoryLandscapeFragment::class.simpleName
    }

    override fun initData(bundle: Bundle?) {
    }
}
