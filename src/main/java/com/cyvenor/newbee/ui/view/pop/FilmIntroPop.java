/*
 * Wraps a film introduction fragment in a portrait container pop-up. The fragment is built once in
 * the constructor from the reference string and video info, and it receives the episode-selection
 * listener. getContainerFragment returns that same instance every time it is called.
 */
package com.cyvenor.newbee.ui.view.pop;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.cyvenor.newbee.model.video.VideoAnthologyInfo;
import com.cyvenor.newbee.ui.fragment.NBFilmIntroFragment;
import com.cyvenor.newbee.ui.view.player.i.OnChooseEpisodesListener;

@SuppressLint("ViewConstructor")
public class FilmIntroPop extends NBPortraitContainerPop {

    public final NBFilmIntroFragment mFragment;

    public FilmIntroPop(@NonNull FragmentActivity act, String ref, VideoAnthologyInfo videoInfo,
                        OnChooseEpisodesListener listener) {
        super(act);
        // Created eagerly, so the fragment and its listener are set before any other method of the
        // pop runs.
        mFragment = NBFilmIntroFragment.newInstance(ref, videoInfo);
        mFragment.setOnChooseEpisodesListener(listener);
    }

    @NonNull
    @Override
    public Fragment getContainerFragment() {
        return mFragment;
    }
}
