/*
 * Uses play-history adapter behaviour for the landscape favourites list, relying on the parent's
 * mRadius and mCount. convert binds the album info, shrinks the cover container, loads the rounded
 * cover and shadow, and hides the dashed divider after the last row.
 */
package com.cyvenor.newbee.ui.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cyvenor.newbee.BR;
import com.cyvenor.newbee.R;
import com.cyvenor.newbee.bcal.imageload.NBImageLoadService;
import com.cyvenor.newbee.databinding.NewbeeItemCollectLandscapeBinding;
import com.cyvenor.newbee.model.video.VideoAlbumInfoEnhance;

/**
 * 视频收藏横向adapter
 */
public class NBCollectLandscapeAdapter extends NBPlayHistoryAdapter {
    public NBCollectLandscapeAdapter() {
        super(R.layout.newbee_item_collect_landscape);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, VideoAlbumInfoEnhance item) {
        if (item == null) return;
        final NewbeeItemCollectLandscapeBinding binding = helper.getBinding();
        // Scales to 81.63% about the top-left corner; a 200 px container draws about 163 px wide,
        // with its top and left edges kept in place.
        binding.coverContainer.setScaleX(0.8163f);
        binding.coverContainer.setScaleY(0.8163f);
        binding.coverContainer.setPivotX(0);
        binding.coverContainer.setPivotY(0);
        binding.setVariable(BR.albumInfo, item);
        NBImageLoadService.loadRadiusImage(binding.playHistoryCover, item.getCrossImg(), mRadius);
        NBImageLoadService.loadRadiusImage(binding.shadow, R.drawable.newbee_play_history_shadow, mRadius);

        // Only the last row, at layout position mCount - 1, hides the divider; a stale mCount
        // would hide it on the wrong row.
        if (helper.getLayoutPosition() == mCount - 1) {
            binding.dashView.setVisibility(View.GONE);
        } else {
            binding.dashView.setVisibility(View.VISIBLE);
        }
        // Applies the bound variable now, so a recycled row does not briefly show the previous
        // album.
        binding.executePendingBindings();

    }
}
