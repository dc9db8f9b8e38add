/*
 * Hosts the portrait menu container fragment in a pop-up and forwards back presses and tab
 * visibility to it. Keyboard changes go to the event bus instead. The fragment exists only after
 * getContainerFragment has been called, and each call replaces it with a new instance.
 */
package com.cyvenor.newbee.ui.view.pop;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.cyvenor.newbee.bcal.eventbus.NBEvent;
import com.cyvenor.newbee.bcal.eventbus.NBEventBus;
import com.cyvenor.newbee.ui.fragment.NBPortraitMenuContainerFragment;
import com.cyvenor.newbee.ui.view.pop.i.IBackPressedHandler;

@SuppressLint("ViewConstructor")
public class VaultPop extends NBPortraitContainerPop implements IBackPressedHandler {

    public NBPortraitMenuContainerFragment mFragment;

    public VaultPop(@NonNull FragmentActivity act) {
        super(act);
    }

    @Override
    public boolean onBackPressed() {
        // Before the fragment is created, a back press is not handled and false is returned.
        return mFragment != null && mFragment.onBackPressed();
    }

    @NonNull
    @Override
    public Fragment getContainerFragment() {
        mFragment = new NBPortraitMenuContainerFragment();
        return mFragment;
    }

    @Override
    public void switchChildPage(boolean showTabs) {
        // Requires getContainerFragment to have run first; otherwise mFragment is still null here.
        mFragment.setTabVisibility(showTabs);
    }

    @Override
    public void onKeyboardHeightChange(int height) {
        // Posts event 20004 carrying true while the keyboard has a height, and false once it
        // reports 0.
        NBEventBus.getDefault().send(new NBEvent<>(20004, height != 0));
    }
}
