/*
 * Popup that shows a single brand's introduction: the NBPortraitContainerPop base hosts the
 * fragment returned by getContainerFragment, here an NBBrandDescPortraitFragment built from the
 * given entity with the flag true.
 */
package com.cyvenor.newbee.ui.view.pop

import android.annotation.SuppressLint
import androidx.fragment.app.FragmentActivity
import com.cyvenor.newbee.model.subscribe.NBSubscribeEntity
import com.cyvenor.newbee.ui.fragment.NBBrandDescPortraitFragment

/**
 * 单个品牌的介绍
 */
@SuppressLint("ViewConstructor")
class BrandDescPop(
    act: FragmentActivity,
    private val entity: NBSubscribeEntity
) : NBPortraitContainerPop(act) {

    override fun getContainerFragment(): NBBrandDescPortraitFragment {
        return NBBrandDescPortraitFragment.newInstance(entity, true)
    }
}
