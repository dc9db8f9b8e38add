/*
 * Sets app-wide pull-to-refresh defaults: the classic header's pulling and release texts, and no
 * over-scroll bounce for every SmartRefreshLayout created after this call.
 */
package com.cyvenor.newbee.utils.refresh

import com.scwang.smart.refresh.layout.SmartRefreshLayout

object RefreshUtils {

    fun config() {
        SupClassicsHeader.REFRESH_HEADER_PULLING = "下拉刷新列表"
        SupClassicsHeader.REFRESH_HEADER_RELEASE = "松开加载数据"
        SmartRefreshLayout.setDefaultRefreshInitializer { context, layout ->
            layout.setEnableOverScrollBounce(false)
        }
    }
}
