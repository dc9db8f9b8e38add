package com.cyvenor.newbee.ui.base;

/**
 * description ：页面Activity基類，生命周期顺序见NBRootActivity
 */
public abstract class NBCommonActivity extends NBRootActivity {

}
