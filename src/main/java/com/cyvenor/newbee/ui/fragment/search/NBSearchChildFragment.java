package com.cyvenor.newbee.ui.fragment.search;

import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.cyvenor.newbee.common.route.SupPageRouter;
import com.cyvenor.newbee.model.video.VideoAlbumInfo;
import com.cyvenor.newbee.ui.base.NBCommonFragment;
import com.cyvenor.newbee.ui.view.pop.NBPortraitContainerPop;
import com.cyvenor.newbee.vm.NBSearchVM;

/**
 * A page inside the search page (suggestions, results). It reads the search page's view model, so
 * every child works on the same keyword and results.
 */
public abstract class NBSearchChildFragment extends NBCommonFragment {

    /**
     * The search page's view model, or null while this page is not inside a search page.
     */
    @Nullable
    public NBSearchVM getViewModel() {
        Fragment parent = getParentFragment();
        if (parent instanceof NBSearchFragment) {
            return ((NBSearchFragment) parent).getViewModel();
        }
        return null;
    }

    /**
     * Plays the album in the feed player (its vertical version when it has one) and closes the
     * menu popup once it is in.
     */
    public void openFeedPlayer(@Nullable VideoAlbumInfo albumInfo) {
        if (albumInfo == null) return;
        String albumId = albumInfo.getVerticalAlbumId();
        boolean isVertical = true;
        if (TextUtils.isEmpty(albumId)) {
            albumId = albumInfo.getHorizontalAlbumId();
            isVertical = false;
        }
        if (TextUtils.isEmpty(albumId)) {
            albumId = albumInfo.getAlbumId();
        }
        SupPageRouter.INSTANCE.navigation(mContext, albumId, isVertical, () -> {
            NBPortraitContainerPop.Companion.closePopupDelay();
            return null;
        });
    }
}
