package com.cyvenor.newbee.utils.refresh

import androidx.fragment.app.Fragment
import com.scwang.smart.refresh.layout.constant.RefreshState

/**
 * State shared by the second-floor pull: the refresh layout's last state and the web fragment
 * shown on the second floor, removed once the floor closes.
 */
class SecondFloorTools {
    var refreshState: RefreshState = RefreshState.None
    var secondWeb: Fragment? = null
}
