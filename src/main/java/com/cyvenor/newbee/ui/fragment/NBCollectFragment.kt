/*
 * Serves as the abstract base for a favourites list: subclasses supply the RecyclerView, the
 * adapter and a loading mask, and this class wires layout, snapping, load-more and click reporting
 * around them. NBCollectVM.collectList feeds collectLiveData. Its observer replaces or appends
 * items, draws a footer under a finished list of at least six items, or shows an empty view with a
 * retry when nothing has loaded. Exposure reporting flags visible items and reports each albumId
 * once. It runs first after the initial successful load and later each time scrolling stops.
 */
package com.cyvenor.newbee.ui.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.annotation.CallSuper
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cyvenor.newbee.R
import com.cyvenor.newbee.collectdata.NBClickEvent
import com.cyvenor.newbee.collectdata.NBShowEvent
import com.cyvenor.newbee.model.user.NBUserInfo
import com.cyvenor.newbee.model.video.VideoAlbumInfoEnhance
import com.cyvenor.newbee.ui.adapter.NBPlayHistoryAdapter
import com.cyvenor.newbee.ui.base.NBCommonFragment
import com.cyvenor.newbee.ui.view.PlayHistoryRecyclerView
import com.cyvenor.newbee.ui.view.i.ILoadMoreHelper
import com.cyvenor.newbee.ui.view.recyclerview.LinearLayoutManagerWrapper
import com.cyvenor.newbee.ui.view.recyclerview.LoadMoreHelper
import com.cyvenor.newbee.ui.view.recyclerview.NBGallerySnapHelper
import com.cyvenor.newbee.utils.FunctionViewExt
import com.cyvenor.newbee.vm.NBCollectVM
import com.cyvenor.newbee.vm.NBStateData

abstract class NBCollectFragment : NBCommonFragment(), ILoadMoreHelper.OnLoadMoreListenerEnhance {

    /**
     * True until the first successful load, which sends the single type-1 exposure report.
     */
    private var isFirst: Boolean = true
    val viewModel: NBCollectVM by viewModels()
    private val loadMoreHelper = LoadMoreHelper()

    override fun initView(contentView: View, savedInstanceState: Bundle?) {
        rvCollect().layoutManager = LinearLayoutManagerWrapper(mContext)
        NBGallerySnapHelper().attachToRecyclerView(rvCollect())
        rvCollect().adapter = collectAd()
        // This fragment is passed as the OnLoadMoreListenerEnhance whose overrides appear below.
        loadMoreHelper.attachRecyclerView(rvCollect(), collectAd().data, this)

        collectAd().setOnItemClickListener { _, _, position ->
            val albumItem = collectAd().data[position]
            albumItem?.apply {
                onItemClick(this)
            }
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        // The first page is requested 200 ms later, while the observer below is registered right
        // away in this same call.
        postDelay({
            viewModel.collectList(true)
        }, 200)
        viewModel.collectLiveData.observe(this, Observer {
            // Hidden on every emission, whatever its status.
            loadingMask().visibility = View.GONE
            when (it.status) {
                NBStateData.DataStatus.SUCCESS -> {
                    // 设置数据
                    val data = it.data
                    // A refresh replaces the list. Any other result appends, and a null data
                    // appends an empty list.
                    if (data?.isRefresh == true) {
                        collectAd().setList(data.list)
                    } else {
                        collectAd().addData(data?.list ?: listOf())
                    }

                    // footer渲染
                    if (data?.isHasMore != true && collectAd().data.size >= 6) {
                        collectAd().let { adapter ->
                            FunctionViewExt.renderFooter(
                                adapter,
                                view!!.findViewById<RecyclerView>(R.id.rv_collect),
                                mContext,
                                1 == screenType()
                            )
                        }
                    }

                    if (isFirst) {
                        isFirst = false
                        // The first exposure report waits 300 ms before reading visible positions.
                        mH.postDelayed({
                            sendShowEvent(1)
                        }, 300)
                    }
                }
                NBStateData.DataStatus.FAIL -> {
                    // 是否已加载
                    val isLoaded = collectAd().data.isNotEmpty()
                    // A failure shows the empty view only when no items are loaded, so a failed
                    // load-more keeps the current items. Retry clears the list and requests page
                    // one again.
                    if (!isLoaded) {
                        FunctionViewExt.renderEmpty(
                            it.failStatus,
                            collectAd(),
                            1 == screenType()
                        ) {
                            collectAd().setList(null)
                            viewModel.collectList(true)
                        }
                    }
                }
                else -> {}
            }
        })
    }

    override fun onUserInfoChange(event: NBUserInfo?) {
        // A user info change reloads from the first page after 250 ms.
        postDelay({
            viewModel.collectList(true)
        }, 250)
    }

    @CallSuper
    open fun onItemClick(albumInfoEnhance: VideoAlbumInfoEnhance) {
        // 收藏点击上报
        val data = NBClickEvent.create()
        data.label = "img"
        data.pos = 53
        data.addLob("plid", albumInfoEnhance.albumId)
        data.report()
    }

    /**
     * 上报可见条目的曝光
     */
    fun sendShowEvent(showType: Int) {
        // Any exception is printed and dropped, so reporting never breaks scrolling.
        try {
            // Exits quietly with no layout manager, with an adapter that is not an
            // NBPlayHistoryAdapter, or with empty data.
            val layoutManager: RecyclerView.LayoutManager = rvCollect().layoutManager ?: return
            val adapter: NBPlayHistoryAdapter =
                if (rvCollect().adapter is NBPlayHistoryAdapter) (rvCollect().adapter as NBPlayHistoryAdapter?)!! else return
            if (adapter.data.isEmpty()) {
                return
            }

            var firstVisibleIndex = -1
            var lastVisibleIndex = -1
            // Only a LinearLayoutManager yields positions; any other leaves -1 and returns.
            if (layoutManager is LinearLayoutManager) {
                firstVisibleIndex = layoutManager.findFirstVisibleItemPosition()
                lastVisibleIndex = layoutManager.findLastVisibleItemPosition()
            }
            if (firstVisibleIndex < 0 || lastVisibleIndex < 0) {
                return
            }
            val builderId = StringBuilder()
            // Out-of-range indices are skipped. Unexposed items are flagged here before their ids
            // are joined with "#", so a later call never repeats them.
            for (i in firstVisibleIndex..lastVisibleIndex) {
                if (i >= adapter.data.size) {
                    continue
                }
                val albumInfo = adapter.data[i]
                if (albumInfo.isExposed) {
                    continue
                }
                albumInfo.setExposed(true)
                builderId.append(albumInfo.albumId).append("#")
            }

            if (TextUtils.isEmpty(builderId)) { //没有未曝光的可见元素
                return
            } else { //有未曝光的可见元素
                // Drops the trailing separator, so ids 11 and 12 become "11#12".
                builderId.deleteCharAt(builderId.length - 1)
                val event: NBShowEvent = NBShowEvent.create()
                event.cntp = "dm_fav"
                event.addLob("smod", 5)
                // Callers here pass 1 after the first load and 2 when scrolling goes idle.
                event.addLob("stype", showType)
                event.addLob("plid", builderId)
                event.report()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        // Reports only when scrolling settles, not on every frame of movement.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            sendShowEvent(2)
        }
    }

    override fun onLoadMore() {
        // false asks for the next page, which the observer appends because it is not a refresh.
        viewModel.collectList(false)
    }

    abstract fun collectAd(): NBPlayHistoryAdapter

    abstract fun loadingMask(): View

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {

    }

    abstract fun rvCollect(): PlayHistoryRecyclerView

}
