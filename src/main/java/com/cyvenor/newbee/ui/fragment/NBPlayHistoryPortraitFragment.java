/*
 * Portrait history list: inflates the portrait binding, returns its list and title views and
 * toggles a loading mask view. A tapped item opens its album through the page router, preferring
 * the vertical album id and falling back to the horizontal one, then closes the portrait container
 * popup. Long presses are never consumed.
 */
package com.cyvenor.newbee.ui.fragment;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvenor.newbee.R;
import com.cyvenor.newbee.common.route.SupPageRouter;
import com.cyvenor.newbee.databinding.NewbeeFragmentPlayHistoryBinding;
import com.cyvenor.newbee.model.video.VideoAlbumInfoEnhance;
import com.cyvenor.newbee.ui.adapter.NBPlayHistoryAdapter;
import com.cyvenor.newbee.ui.adapter.NBPlayHistoryPortraitAdapter;
import com.cyvenor.newbee.ui.view.PlayHistoryRecyclerView;
import com.cyvenor.newbee.ui.view.pop.NBPortraitContainerPop;

/**
 * 播放记录
 */
public class NBPlayHistoryPortraitFragment extends NBPlayHistoryFragment {

    /**
     * Set in onCreateView; the accessors and mask hooks read it, so none of them work before the
     * view is created.
     */
    public NewbeeFragmentPlayHistoryBinding mDB;

    /**
     * 创建竖屏播放记录
     * @return 返回竖屏播放记录
     */
    public static NBPlayHistoryPortraitFragment newInstance() {
        return new NBPlayHistoryPortraitFragment();
    }

    @Override
    public void onShowLoadingMask() {
        super.onShowLoadingMask();
        mDB.loadingMask.setVisibility(View.VISIBLE);
    }

    @Override
    public void onHideLoadingMask() {
        super.onHideLoadingMask();
        mDB.loadingMask.setVisibility(View.GONE);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        mDB = DataBindingUtil.inflate(inflater, R.layout.newbee_fragment_play_history, container, false);
        return mDB.getRoot();
    }

    @Override
    public void onItemClick(@NonNull VideoAlbumInfoEnhance videoAlbumInfo) {
        super.onItemClick(videoAlbumInfo);
        // Navigation runs only with a portrait adapter; otherwise just the base click event is
        // reported.
        if (!(getAdapter() instanceof NBPlayHistoryPortraitAdapter)) {
            return;
        }
        String albumId = videoAlbumInfo.getVerticalAlbumId();
        String videoId = videoAlbumInfo.getVideoId();
        // The vertical album id is tried first; if it is empty the horizontal id is used and the
        // flag is cleared, so an item with only horizontal id h1 navigates with h1 and false.
        boolean isVerticalAlbumId = true;
        if (TextUtils.isEmpty(albumId)) {
            albumId = videoAlbumInfo.getHorizontalAlbumId();
            isVerticalAlbumId = false;
        }
        SupPageRouter.INSTANCE.navigation(mContext, albumId, videoId, 2, isVerticalAlbumId, () -> {
            // Once the router calls back, the portrait container popup is closed after a delay.
            NBPortraitContainerPop.Companion.closePopupDelay();
            return null;
        });
    }

    @NonNull
    @Override
    public PlayHistoryRecyclerView recyclerView() {
        return mDB.playHistoryListview;
    }

    @NonNull
    @Override
    public TextView titleTipTextView() {
        return mDB.tvTitleTip;
    }

    @Override
    public NBPlayHistoryAdapter onCreateAdapter() {
        return new NBPlayHistoryPortraitAdapter();
    }

    @Override
    public boolean isPortrait() {
        return true;
    }

    @Override
    public boolean onItemLongClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position, @NonNull VideoAlbumInfoEnhance videoAlbumInfo) {
        // Long presses are never consumed here, so the adapter keeps handling them.
        return false;
    }
}
