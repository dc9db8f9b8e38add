/*
 * Portrait version of the favourites list, built on the play-history adapter and its mRadius and
 * mCount. Each convert binds the album info, scales the cover container to 91.84% from its
 * top-left corner, loads the rounded cover and shadow, and hides the dashed divider on the last
 * row.
 */
package com.cyvenor.newbee.ui.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cyvenor.newbee.BR;
import com.cyvenor.newbee.R;
import com.cyvenor.newbee.bcal.imageload.NBImageLoadService;
import com.cyvenor.newbee.databinding.NewbeeItemCollectBinding;
import com.cyvenor.newbee.model.video.VideoAlbumInfoEnhance;

/**
 * 竖屏历史记录adapter
 */
public class NBCollectPortraitAdapter extends NBPlayHistoryAdapter {
    public NBCollectPortraitAdapter() {
        super(R.layout.newbee_item_collect);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, VideoAlbumInfoEnhance item) {
        if (item == null) return;
        final NewbeeItemCollectBinding binding = helper.getBinding();
        // Returns when the item view has no binding attached.
        if (binding == null) return;
        binding.setVariable(BR.albumInfo, item);
        binding.executePendingBindings();
        // Pivot 0 keeps the top-left edge fixed, so a 100 px wide container ends about 92 px wide,
        // aligned to the left.
        binding.coverContainer.setScaleX(0.9184f);
        binding.coverContainer.setScaleY(0.9184f);
        binding.coverContainer.setPivotX(0);
        binding.coverContainer.setPivotY(0);
        NBImageLoadService.loadRadiusImage(binding.playHistoryCover, item.getCrossImg(), mRadius);
        NBImageLoadService.loadRadiusImage(binding.shadow, R.drawable.newbee_play_history_shadow, mRadius);
        // Compares with mCount from the parent; for three items, only position 2 hides the dash.
        if (helper.getLayoutPosition() == mCount - 1) {
            binding.dashView.setVisibility(View.GONE);
        } else {
            binding.dashView.setVisibility(View.VISIBLE);
        }
        binding.executePendingBindings();

    }
}
