package com.cyvenor.newbee.ui.base;

/**
 * description ：简单页面Fragment基類（主Feed、片库容器），视图由子类的onCreateView创建
 */
public abstract class NBSimpleBaseFragment extends NBCommonFragment {

}
