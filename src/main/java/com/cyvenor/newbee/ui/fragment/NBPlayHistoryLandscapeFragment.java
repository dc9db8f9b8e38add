/*
 * Landscape history list: inflates the landscape binding, returns its list and title views, sets
 * the list to landscape mode and toggles a loading mask view. A tapped item opens its album
 * through the page router, preferring the horizontal album id and falling back to the vertical
 * one.
 */
package com.cyvenor.newbee.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.cyvenor.newbee.R;
import com.cyvenor.newbee.common.route.SupPageRouter;
import com.cyvenor.newbee.databinding.NewbeeFragmentPlayHistoryLandscapeBinding;
import com.cyvenor.newbee.model.video.VideoAlbumInfoEnhance;
import com.cyvenor.newbee.ui.adapter.NBPlayHistoryAdapter;
import com.cyvenor.newbee.ui.adapter.NBPlayHistoryLandscapeAdapter;
import com.cyvenor.newbee.ui.view.PlayHistoryRecyclerView;

/**
 * 横屏状态下的播放记录
 */
public class NBPlayHistoryLandscapeFragment extends NBPlayHistoryFragment {
    /**
     * Set in onCreateView; the accessors and mask hooks read it, so none of them work before the
     * view is created.
     */
    public NewbeeFragmentPlayHistoryLandscapeBinding mDB;
    /**
     * 创建 PlayHistoryLandscapeFragment
     * @return 返回PlayHistoryLandscapeFragment
     */
    public static NBPlayHistoryLandscapeFragment newInstance() {
        return new NBPlayHistoryLandscapeFragment();
    }

    @Override
    public void initView(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        // Runs after super so the layout manager and snap helper are already attached before
        // landscape mode is set.
        recyclerView().setLandscape();
    }

    // 显示loading
    @Override
    public void onShowLoadingMask() {
        super.onShowLoadingMask();
        mDB.loadingMask.setVisibility(View.VISIBLE);
    }
    // 隐藏loading
    @Override
    public void onHideLoadingMask() {
        super.onHideLoadingMask();
        mDB.loadingMask.setVisibility(View.GONE);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        mDB = DataBindingUtil.inflate(inflater, R.layout.newbee_fragment_play_history_landscape, container, false);
        return mDB.getRoot();
    }

    @Override
    public void onItemClick(@NonNull VideoAlbumInfoEnhance videoAlbumInfo) {
        super.onItemClick(videoAlbumInfo);
        // The horizontal album id is tried first; if it is empty the vertical id is used and the
        // flag is set, so an item with only vertical id v1 navigates with v1 and true.
        String albumId = videoAlbumInfo.getHorizontalAlbumId();
        String videoId = videoAlbumInfo.getVideoId();
        boolean isVerticalAlbumId = false;
        if (TextUtils.isEmpty(albumId)) {
            albumId = videoAlbumInfo.getVerticalAlbumId();
            isVerticalAlbumId = true;
        }
        // The value 2 goes to the router unchanged, and the callback does nothing here.
        SupPageRouter.INSTANCE.navigation(mContext, albumId, videoId, 2, isVerticalAlbumId, () -> {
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
        return new NBPlayHistoryLandscapeAdapter();
    }

    @Override
    public boolean isPortrait() {
        return false;
    }
}
