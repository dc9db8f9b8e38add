/*
 * Landscape screen of the favourites list: it inflates its own layout and hands the base
 * NBCollectFragment the recycler view, loading mask and adapter through the overridden accessors,
 * so the shared list logic runs on these views. A tapped item is routed to playback, and the
 * horizontal album id is chosen first. The binding must be set in onCreateView before any accessor
 * is called.
 */
package com.cyvenor.newbee.ui.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.cyvenor.newbee.R
import com.cyvenor.newbee.common.route.SupPageRouter
import com.cyvenor.newbee.databinding.NewbeeFragmentCollectLandscapeBinding
import com.cyvenor.newbee.model.video.VideoAlbumInfoEnhance
import com.cyvenor.newbee.ui.adapter.NBCollectLandscapeAdapter
import com.cyvenor.newbee.ui.view.NewBeeLoadingView
import com.cyvenor.newbee.ui.view.PlayHistoryRecyclerView

/**
 * desc   : 收藏横屏
 */
class NBCollectLandscapeFragment : NBCollectFragment() {

    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View {
        // Fills the lateinit binding that rvCollect and loadingMask read, so calling either of
        // them before this runs throws.
        binding =
            DataBindingUtil.inflate(inflater, R.layout.newbee_fragment_collect_landscape, group, false)
        return binding.root
    }

    override fun initView(view: View, bundle: Bundle?) {
        super.initView(view, bundle)
        // Called after super.initView, so the base setup finishes before the recycler view is
        // switched to landscape.
        binding.rvCollect.setLandscape()
    }

    override fun onItemClick(albumInfoEnhance: VideoAlbumInfoEnhance) {
        super.onItemClick(albumInfoEnhance)
        // The horizontal album id is preferred. When it is empty, the vertical id is used and
        // isVertical becomes true, so the flag is true exactly when the vertical id is sent.
        var albumId = albumInfoEnhance.horizontalAlbumId
        val clipId = albumInfoEnhance.videoId
        var isVertical = false
        if (TextUtils.isEmpty(albumId)) {
            albumId = albumInfoEnhance.verticalAlbumId
            isVertical = true
        }
        // The completion lambda is empty here, while the portrait screen closes its popup at this
        // point instead.
        SupPageRouter.navigation(mContext, albumId, clipId, 2, isVertical) {}

    }

    override fun screenType(): Int {
        return 0
    }

    private lateinit var binding: NewbeeFragmentCollectLandscapeBinding

    override fun rvCollect(): PlayHistoryRecyclerView {
        return binding.rvCollect
    }

    override fun loadingMask(): NewBeeLoadingView {
        return binding.loadingMask
    }

    /**
     * Created once on first access, without locking, and returned by every collectAd() call, so
     * the base class always works with the same adapter.
     */
    val collectAd: NBCollectLandscapeAdapter by lazy(LazyThreadSafetyMode.NONE) {
        NBCollectLandscapeAdapter()
    }

    override fun collectAd(): NBCollectLandscapeAdapter {
        return collectAd
    }

    companion object {
        fun newInstance(): NBCollectLandscapeFragment {
            return NBCollectLandscapeFragment()
        }
    }
}
