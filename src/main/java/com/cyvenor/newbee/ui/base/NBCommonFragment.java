package com.cyvenor.newbee.ui.base;

/**
 * description ：页面Fragment基類，子类在自己的onCreateView中创建视图，
 * 视图创建后依次回调initView、initData
 */
public abstract class NBCommonFragment extends NBRootFragment {

}
