/*
 * Landscape brand detail screen: it inflates its own binding, hands its scroll container and works
 * list to the base fragment, and lays the works out in a three-column grid with the header across
 * a full row. renderBrand builds the list as one header followed by one item per album, settling
 * the subscribe flag first. The close button sends bus events, lets the parent fragment collapse
 * its container or menu, and then pops the back stack.
 */
package com.cyvenor.newbee.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cyvenor.newbee.R
import com.cyvenor.newbee.bcal.eventbus.NBEvent
import com.cyvenor.newbee.bcal.eventbus.NBEventBus
import com.cyvenor.newbee.databinding.NewbeeFragmentBrandDescLandscapeBinding
import com.cyvenor.newbee.model.subscribe.NBBrandEntity
import com.cyvenor.newbee.model.subscribe.NBBrandMultiEntity
import com.cyvenor.newbee.model.subscribe.NBSubscribeEntity
import com.cyvenor.newbee.session.NBSessionManager
import com.cyvenor.newbee.ui.adapter.NBBrandAdapter
import com.cyvenor.newbee.ui.adapter.NBBrandLandscapeAdapter
import com.cyvenor.newbee.ui.fragment.subscribe.NBSubscribeListFragment
import com.cyvenor.newbee.ui.view.itemDecoration.SupBrandDescLandscapeItemDecoration
import com.cyvenor.newbee.utils.ScreenUtil

/**
 * desc   : 横屏-品牌详情
 */
class NBBrandDescLandscapeFragment : NBBrandDescFragment() {

    companion object {
        /**
         * The values are stored in the fragment's arguments Bundle, so the framework restores them
         * if the fragment is recreated.
         */
        fun newInstanceLock(
            itemData: NBSubscribeEntity,
            lockDrag: Boolean
        ): NBBrandDescLandscapeFragment {
            val args = Bundle()
            val fragment = NBBrandDescLandscapeFragment()
            args.putParcelable("artist_label", itemData)
            args.putBoolean("lock_drag", lockDrag)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Set in onCreateView. initView and the close handler use it, so they must not run before
     * inflation.
     */
    lateinit var binding: NewbeeFragmentBrandDescLandscapeBinding
    val brandAd: NBBrandLandscapeAdapter by lazy(LazyThreadSafetyMode.NONE) {
        NBBrandLandscapeAdapter()
    }

    override fun screenType(): Int {
        return 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.newbee_fragment_brand_desc_landscape,
            container,
            false
        )
        return binding.root
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        // Assigned before super.initView so the base setup finds these views already in place.
        sclContainer = binding.sclContainer
        rvBrandWorks = binding.rvBrandWorks
        NBEventBus.getDefault().send(
            NBEvent(
                20001,
                false
            )
        )
        super.initView(view, savedInstanceState)
        binding.tvClose.setOnClickListener {
            NBEventBus.getDefault().send(
                NBEvent(
                    20002,
                    true
                )
            )
            NBEventBus.getDefault().send(
                NBEvent(
                    20001,
                    true
                )
            )
            // Only these two parent types are told to close; with any other parent, the back stack
            // is simply popped.
            when (val fragment = parentFragment) {
                is NBSubscribeListFragment -> {
                    fragment.hideContainer(true)
                }

                is NBLandscapePlayerFragment -> {
                    fragment.closeMenu()
                }

                else -> Unit
            }
            parentFragmentManager.popBackStack()
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        // With no artist label, the callback passes a null uuid to insertSubscribe.
        brandAd.subscribeCallback = {
            viewModel.insertSubscribe(artistLabel?.uuid)
        }
    }

    override fun configRecyclerView(rvWorks: RecyclerView) {
        rvWorks.adapter = brandAd()

        val mDecoration = SupBrandDescLandscapeItemDecoration(
            ScreenUtil.dp2px(mContext, 10.5f),
            ScreenUtil.dp2px(mContext, 7f)
        )
        rvWorks.addItemDecoration(mDecoration)

        // 类型为 1 的条目占满一行，其余占一格
        val layoutManager = GridLayoutManager(mContext, 3)
        // A HEADER item takes all 3 spans and every other item takes one. After a header, 4 albums
        // fill one row of three plus a second row holding one.
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return if (brandAd().getItemViewType(position) == NBBrandAdapter.HEADER) 3 else 1
            }
        }
        rvWorks.layoutManager = layoutManager
    }

    override fun brandAd(): NBBrandLandscapeAdapter {
        return brandAd
    }

    override fun renderBrand(entity: NBBrandEntity?) {
        val mList: MutableList<NBBrandMultiEntity> = ArrayList()
        // Logged-out users get the subscribe state kept by the view model. Logged-in users get the
        // server flag, and a missing flag is treated as 0.
        val hasSubscribe: Int = if (!NBSessionManager.getSession().isLogged) {
            if (viewModel.isSubscribe(artistLabel?.uuid)) {
                1
            } else {
                0
            }
        } else {
            entity?.artistLabelInfo?.subscribeFlag ?: 0
        }
        // The resolved flag is written back into the entity so the header item shows it.
        entity?.artistLabelInfo?.subscribeFlag = hasSubscribe
        // The header is added even when entity is null, so the list never starts empty.
        mList.add(NBBrandMultiEntity(null, entity?.artistLabelInfo))
        if (null != entity?.albumList) {
            for (albumBean in entity.albumList ?: listOf()) {
                mList.add(NBBrandMultiEntity(albumBean))
            }
        }
        // setNewInstance replaces any previous list instead of appending to it.
        brandAd.setNewInstance(mList)
    }

    /**
     * 提供用户需要定制弹框宽度
     */
    override fun provideWidth(): Int {
        // Uses the first value from getScreenSize. For 2400 it gives 2400 × 0.39 = 936, and toInt
        // drops any fraction.
        val size = ScreenUtil.getScreenSize(mContext)
        return (size[0] * 0.39).toInt()
    }
}
