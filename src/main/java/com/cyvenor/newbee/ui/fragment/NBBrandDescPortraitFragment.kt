/*
 * Shows a brand's description in portrait: it inflates its own layout, hands the bound views to
 * the inherited fields, and fills a two-column grid. It overrides hooks of NBBrandDescFragment.
 * brandAd() supplies the adapter, provideWidth() the screen width and configRecyclerView the grid.
 * renderBrand turns a loaded NBBrandEntity into one header item followed by one item per album.
 * Tapping subscribe in the adapter sends the label's uuid to the view model.
 */
package com.cyvenor.newbee.ui.fragment

import android.annotation.SuppressLint
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cyvenor.newbee.R
import com.cyvenor.newbee.bcal.imageload.NBImageLoadService
import com.cyvenor.newbee.databinding.NewbeeFragmentBrandDescBinding
import com.cyvenor.newbee.model.subscribe.NBBrandEntity
import com.cyvenor.newbee.model.subscribe.NBBrandMultiEntity
import com.cyvenor.newbee.model.subscribe.NBSubscribeEntity
import com.cyvenor.newbee.session.NBSessionManager
import com.cyvenor.newbee.ui.adapter.NBBrandAdapter
import com.cyvenor.newbee.ui.view.itemDecoration.SupBrandDescItemDecoration
import com.cyvenor.newbee.utils.ScreenUtil

class NBBrandDescPortraitFragment : NBBrandDescFragment() {

    companion object {
        /**
         * Stores the padding rect, label entity and drag-lock flag in the arguments under
         * "rect_key", "artist_label" and "lock_drag".
         */
        fun newInstance(
            paddingRect: Rect,
            itemData: NBSubscribeEntity,
            lockDrag: Boolean,
        ): NBBrandDescPortraitFragment {
            val fragment = NBBrandDescPortraitFragment()
            fragment.arguments = Bundle().apply {
                putParcelable("rect_key", paddingRect)
                putParcelable("artist_label", itemData)
                putBoolean("lock_drag", lockDrag)
            }
            return fragment
        }

        /**
         * Same as the overload above, except that "rect_key" is never put into the arguments.
         */
        fun newInstance(
            itemData: NBSubscribeEntity,
            lockDrag: Boolean,
        ): NBBrandDescPortraitFragment {
            val fragment = NBBrandDescPortraitFragment()
            fragment.arguments = Bundle().apply {
                putParcelable("artist_label", itemData)
                putBoolean("lock_drag", lockDrag)
            }
            return fragment
        }
    }

    /**
     * Set in onCreateView, so reading it before that call throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: NewbeeFragmentBrandDescBinding

    /**
     * NONE mode skips locking, so two threads touching it first at the same moment could each
     * build an adapter.
     */
    private val brandAd by lazy(LazyThreadSafetyMode.NONE) { NBBrandAdapter() }

    override fun screenType(): Int {
        return 1
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.newbee_fragment_brand_desc, container, false
        )
        return binding.root
    }

    override fun initView(contentView: View, savedInstanceState: Bundle?) {

        // These inherited fields are filled before super.initView is called, so the superclass
        // call sees the bound views rather than unset ones.
        ivCover = binding.ivCover
        viewClose = binding.ivClose
        sclContainer = binding.sclContainer
        rvBrandWorks = binding.rvBrandWorks

        // All four corner radii are 0; a null artistLabel passes a null image URL.
        NBImageLoadService.loadRadiusImageFillTop(
            ivCover,
            artistLabel?.crossImg,
            intArrayOf(0, 0, 0, 0)
        )

        super.initView(contentView, savedInstanceState)
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)

        // Set after super.initData; each tap subscribes the current label's uuid, which is null
        // when artistLabel is unset.
        brandAd.subscribeCallback = {
            // 订阅品牌
            viewModel.insertSubscribe(artistLabel?.uuid)
        }

    }

    override fun provideWidth(): Int {
        // Index 0 of ScreenUtil's size array, the full screen width.
        return ScreenUtil.getScreenSize(mContext)[0]
    }

    override fun brandAd(): NBBrandAdapter {
        return brandAd
    }

    override fun configRecyclerView(rvBrandWorks: RecyclerView) {

        // rv_brand_works对应的adapter
        rvBrandWorks.adapter = brandAd()
        // rv_brand_works对应的itemDecoration
        rvBrandWorks.addItemDecoration(
            SupBrandDescItemDecoration(
                tb = ScreenUtil.dp2px(mContext, 14F),
                lr = ScreenUtil.dp2px(mContext, 14F),
                edges = ScreenUtil.dp2px(mContext, 30F)
            )
        )
        // rv_brand_works对应的manager
        val manager = GridLayoutManager(mContext, 2)
        // HEADER items take both spans and every other item takes one, so albums pair up. With the
        // header at 0, albums 1 and 2 share the second row and album 3 starts the third.
        val spanSizeLookup: GridLayoutManager.SpanSizeLookup =
            object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    val adapter: NBBrandAdapter = brandAd()
                    // 类型为1的条目占满一行
                    return if (adapter.getItemViewType(position) == NBBrandAdapter.HEADER) 2 else 1
                }
            }
        manager.spanSizeLookup = spanSizeLookup
        rvBrandWorks.layoutManager = manager
    }

    @SuppressLint("SetTextI18n")
    override fun renderBrand(data: NBBrandEntity?) {

        val itemData = arrayListOf<NBBrandMultiEntity>()

        // 确定订阅状态
        val isSession = NBSessionManager.getSession().isLogged
        var subscribeFlag: Int
        // Logged out, the flag comes from the local subscription record (1 if subscribed, else 0).
        // Logged in, it is the server's flag, or 0 when missing.
        if (!isSession) {
            // 未登录，使用本地订阅状态
            subscribeFlag = if (viewModel.isSubscribe(artistLabel?.uuid)) 1 else 0
        } else {
            // 已登录，使用接口返回的订阅状态
            subscribeFlag = data?.artistLabelInfo?.subscribeFlag ?: 0
        }
        // Writing the flag back means the header item built next carries it. If data or
        // artistLabelInfo is null, the write is skipped.
        data?.artistLabelInfo?.subscribeFlag = subscribeFlag
        // This item is added even when data is null (then with a null artistLabelInfo), so
        // position 0 always holds it.
        itemData.add(
            NBBrandMultiEntity(
                albumInfo = null,
                artistLabelInfo = data?.artistLabelInfo
            )
        )

        data?.albumList?.forEach {
            itemData.add(
                NBBrandMultiEntity(
                    it
                )
            )
        }

        // Replaces the whole list; a brand with three albums yields four items.
        brandAd.setNewInstance(itemData)
    }

}
