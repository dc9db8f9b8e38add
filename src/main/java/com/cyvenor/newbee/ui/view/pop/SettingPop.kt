/*
 * Settings popup: the NBPortraitContainerPop base hosts the fragment returned by
 * getContainerFragment, here NBSettingPortraitFragment.newInstance(true).
 */
package com.cyvenor.newbee.ui.view.pop

import android.annotation.SuppressLint
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.cyvenor.newbee.ui.fragment.NBSettingPortraitFragment

/**
 * 设置
 */
@SuppressLint("ViewConstructor")
class SettingPop(act: FragmentActivity) : NBPortraitContainerPop(act) {

    override fun getContainerFragment(): Fragment {
        return NBSettingPortraitFragment.newInstance(true)
    }
}
