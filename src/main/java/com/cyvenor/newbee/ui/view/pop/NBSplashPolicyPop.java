/*
 * Shows a policy page, given by a title and a URL, inside a portrait container pop-up. The content
 * fragment is built in onCreate rather than the constructor, and its close button dismisses the
 * pop. The pop opts out of the event bus.
 */
package com.cyvenor.newbee.ui.view.pop;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.cyvenor.newbee.ui.fragment.NBPolicyContentFragment;

@SuppressLint("ViewConstructor")
public class NBSplashPolicyPop extends NBPortraitContainerPop {

    public final String mTitle;
    public final String mUrl;

    public NBPolicyContentFragment mContentFragment;

    public NBSplashPolicyPop(FragmentActivity act, String title, String url) {
        super(act);
        mTitle = title;
        mUrl = url;
    }

    @Override
    public void onCreate() {
        // mContentFragment is null until this point, so it is assigned before delegating to
        // super.onCreate, and getContainerFragment returns null if called earlier.
        mContentFragment = NBPolicyContentFragment.newInstance(mUrl, mTitle);
        mContentFragment.setOnCloseClickListener(this::dismiss);
        super.onCreate();
    }

    @NonNull
    @Override
    public Fragment getContainerFragment() {
        return mContentFragment;
    }

    @Override
    public boolean getUseEventBus() {
        return false;
    }
}
