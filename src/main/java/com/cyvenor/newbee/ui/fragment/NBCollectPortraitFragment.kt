/*
 * Portrait screen of the favourites list, built like the landscape version but with its own layout
 * and adapter. The base NBCollectFragment gets the recycler view, the loading mask (a plain
 * FrameLayout here) and the adapter through the overridden accessors. A tapped item opens playback
 * with the vertical album id preferred, and the portrait container popup is then closed.
 */
package com.cyvenor.newbee.ui.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.cyvenor.newbee.R
import com.cyvenor.newbee.common.route.SupPageRouter
import com.cyvenor.newbee.databinding.NewbeeFragmentCollectPortraitBinding
import com.cyvenor.newbee.model.video.VideoAlbumInfoEnhance
import com.cyvenor.newbee.ui.adapter.NBCollectPortraitAdapter
import com.cyvenor.newbee.ui.view.PlayHistoryRecyclerView
import com.cyvenor.newbee.ui.view.pop.NBPortraitContainerPop

/**
 * desc   : 收藏竖屏
 */
class NBCollectPortraitFragment : NBCollectFragment() {

    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View {
        // Sets the lateinit binding that rvCollect and loadingMask depend on, so both throw if
        // they are called before this runs.
        binding =
            DataBindingUtil.inflate(inflater, R.layout.newbee_fragment_collect_portrait, group, false)
        return binding.root
    }

    /**
     * The vertical album id is preferred with isVertical true. When it is empty, the horizontal
     * id is used with isVertical false, and clipId is passed unchanged either way.
     */
    override fun onItemClick(albumInfoEnhance: VideoAlbumInfoEnhance) {
        super.onItemClick(albumInfoEnhance)
        var albumId = albumInfoEnhance.verticalAlbumId
        val clipId = albumInfoEnhance.videoId
        var isVertical = true
        if (TextUtils.isEmpty(albumId)) {
            albumId = albumInfoEnhance.horizontalAlbumId
            isVertical = false
        }
        // The callback passed to the router closes the portrait container popup after a delay.
        SupPageRouter.navigation(mContext, albumId, clipId, 2, isVertical) {
            NBPortraitContainerPop.closePopupDelay()
        }
    }

    private lateinit var binding: NewbeeFragmentCollectPortraitBinding

    override fun rvCollect(): PlayHistoryRecyclerView {
        return binding.rvCollect
    }

    override fun loadingMask(): FrameLayout {
        return binding.loadingMask
    }

    /**
     * Built lazily on first use without synchronisation, so it must only be touched from one
     * thread, and collectAd() returns this single instance.
     */
    val collectAd: NBCollectPortraitAdapter by lazy(LazyThreadSafetyMode.NONE) {
        NBCollectPortraitAdapter()
    }

    override fun collectAd(): NBCollectPortraitAdapter {
        return collectAd
    }

    companion object {
        fun newInstance(): NBCollectPortraitFragment {
            return NBCollectPortraitFragment()
        }
    }
}
