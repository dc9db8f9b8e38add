/*
 * Hosts the landscape menu: a data-bound layout whose tab host swaps three child fragments in
 * tab_host_landscape_container through childFragmentManager. onCreateView binds the view model,
 * initView registers the tabs and makes this fragment the tab view provider, and initData
 * subscribes to the event bus and reports tab activity. An event observer toggles tab visibility,
 * and recyclerData removes the tab fragments by tag.
 */
package com.cyvenor.newbee.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import com.cyvenor.newbee.R
import com.cyvenor.newbee.bcal.eventbus.NBEventBus
import com.cyvenor.newbee.bcal.eventbus.NBEventObserver
import com.cyvenor.newbee.collectdata.NBClickEvent
import com.cyvenor.newbee.databinding.NewbeeFragmentLandscapeMenuContainerBinding
import com.cyvenor.newbee.ui.base.NBCommonFragment
import com.cyvenor.newbee.ui.fragment.subscribe.NBSubscribeListLFragment
import com.cyvenor.newbee.ui.view.NBFragmentTabHost
import com.cyvenor.newbee.ui.view.NBTabView
import com.cyvenor.newbee.vm.NBLandscapeMenuVM

class NBLandscapeMenuContainerFragment : NBCommonFragment(), NBFragmentTabHost.TabProvider {
    companion object {
        fun newInstance(): NBLandscapeMenuContainerFragment {
            return NBLandscapeMenuContainerFragment()
        }
    }

    lateinit var dataBinding: NewbeeFragmentLandscapeMenuContainerBinding
    val viewModel: NBLandscapeMenuVM by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val bingdView = DataBindingUtil.inflate<NewbeeFragmentLandscapeMenuContainerBinding>(inflater, R.layout.newbee_fragment_landscape_menu_container, container, false)
        bingdView.vm = viewModel
        dataBinding = bingdView
        return dataBinding.root
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        // Reads the tab host from the fragment's view, so this must run after onCreateView has
        // returned the bound root.
        val tabHost = this.view?.findViewById<NBFragmentTabHost>(R.id.tab_host)!!
        tabHost.setUp(childFragmentManager, R.id.tab_host_landscape_container)
        // The first tab's name is a literal while the others use simpleName; recyclerData repeats
        // these same three names to find the fragments.
        tabHost.addTabContent("NBFilmPieceLandscapeFragment", NBFilmPieceLandscapeFragment::class.java, null)
        tabHost.addTabContent(NBHistoryLandscapeContainer::class.simpleName, NBHistoryLandscapeContainer::class.java, null)
        tabHost.addTabContent(NBSubscribeListLFragment::class.simpleName, NBSubscribeListLFragment::class.java, null)
        tabHost.setUpLandscapeTab(this)
    }

    /**
     * Only events with code 20001 are handled; their data is cast to Boolean, so any other data
     * type under that code throws ClassCastException.
     */
    private val mObserver = NBEventObserver<Boolean> {
        if (it.code == 20001) {
            val visibility = it.data as Boolean
            dataBinding.tabHost.tabVisibility(visibility)
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Registered here and unregistered in onDestroy, so the observer stays subscribed until
        // the fragment itself is destroyed, not just its view.
        NBEventBus.getDefault().register(mObserver)
        dataBinding.tabHost.setTabHostListener(object : NBFragmentTabHost.TabHostListener {
            override fun onTabChange(index: Int, tag: String) {
                val f = dataBinding.tabHost.mContentTabs.get(2)?.fragment
                if (f != null) {
                    if (f is NBSubscribeListLFragment) {
                    }
                }

                // Tab changes and tab clicks both go through reportTabClick with the tab index.
                reportTabClick(index)
            }

            override fun isInterceptClick(index: Int, tag: String): Boolean {
                return false
            }

            override fun onTabClick(index: Int, tag: String) {
                reportTabClick(index)
            }
        })
    }

    fun reportTabClick(tabIndex: Int) {
        NBClickEvent.create().apply {
            label = "btn"
            pos = 49
            addLob("tabId", tabIndex)
        }.report()
    }

    override fun createTabView(parent: ViewGroup?, index: Int): View? {
        // Returns no view when there is no context or the fragment is detached, so inflation never
        // runs without a context.
        if (mContext == null || isDetached) return null

        val tabView = LayoutInflater.from(mContext).inflate(R.layout.newbee_item_landscape_tab, parent, false)
        val iconView = tabView.findViewById<NBTabView>(R.id.newbee_tab_host_tab_image)
        tabView.isClickable = true
        // Indexes 0 to 2 each get their own Lottie file; any other index gets the inflated tab
        // with no animation set.
        when (index) {
            0 -> iconView.setAnimation("lottie_tab_lib.json")
            1 -> iconView.setAnimation("lottie_tab_history.json")
            2 -> iconView.setAnimation("lottie_tab_subscribe.json")
        }
        return tabView
    }

    override fun onDestroy() {
        super.onDestroy()
        NBEventBus.getDefault().unregister(mObserver)
    }

    override fun getCount(): Int {
        return view?.findViewById<NBFragmentTabHost>(R.id.tab_host)!!.tabSize
    }

    // 从 childFragmentManager 中移除各 tab 对应的子 Fragment
    fun recyclerData() {
        // These are the names passed to addTabContent in initView; a child fragment whose tag is
        // not in this list stays in place.
        val tagList = arrayListOf("NBFilmPieceLandscapeFragment", NBHistoryLandscapeContainer::class.java.simpleName, NBSubscribeListLFragment::class.java.simpleName)
        val m = childFragmentManager
        val list = m.fragments
        list.forEach {
            if (tagList.contains(it.tag)) {
                // Removes each matching fragment synchronously, and still goes ahead after the
                // state has been saved.
                m.beginTransaction().remove(it).commitNowAllowingStateLoss()
            }
        }
    }
}
