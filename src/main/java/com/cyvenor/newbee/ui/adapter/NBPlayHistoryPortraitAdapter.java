/*
 * Binds play-history rows in the portrait layout. Each row gets its album, a cover scaled toward
 * the top-left corner, rounded cover and shadow images, and a divider hidden on the last row.
 * showDelete records a row position and redraws all rows, but convert does not read that position.
 */
package com.cyvenor.newbee.ui.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cyvenor.newbee.BR;
import com.cyvenor.newbee.R;
import com.cyvenor.newbee.bcal.imageload.NBImageLoadService;
import com.cyvenor.newbee.databinding.NewbeeItemPlayHistoryBinding;
import com.cyvenor.newbee.model.video.VideoAlbumInfoEnhance;

/**
 * @file 播放记录-竖图-Adapter
 */
public class NBPlayHistoryPortraitAdapter extends NBPlayHistoryAdapter {
    /**
     * -1 means no row is chosen. This field is written only by showDelete.
     */
    private int mShowDelPos = -1;

    public NBPlayHistoryPortraitAdapter() {
        super(R.layout.newbee_item_play_history);
    }

    public NBPlayHistoryPortraitAdapter(int layoutResId) {
        super(layoutResId);
    }


    @Override
    public void convert(@NonNull BaseViewHolder helper, VideoAlbumInfoEnhance item) {
        if(item == null) return;
        NewbeeItemPlayHistoryBinding binding = helper.getBinding();
        // Without a binding the whole bind is skipped, leaving the row as it was.
        if (binding != null) {
            binding.setVariable(BR.albumInfo, item);
            binding.executePendingBindings();

            // Scale 0.9184 with pivot (0,0) shrinks the cover toward its top-left corner without
            // changing its layout size.
            binding.coverContainer.setScaleX(0.9184f);
            binding.coverContainer.setScaleY(0.9184f);
            binding.coverContainer.setPivotX(0);
            binding.coverContainer.setPivotY(0);

            NBImageLoadService.loadRadiusImage(binding.playHistoryCover, item.getCrossImg(), mRadius);
            // 阴影
            NBImageLoadService.loadRadiusImage(binding.shadow, R.drawable.newbee_play_history_shadow, mRadius);
            // 解决最后一个item分割线的显示问题
            if (helper.getLayoutPosition() == (mCount - 1)) {
                // The last row is found from mCount. With mCount 3, only position 2 hides the
                // dash.
                binding.dashView.setVisibility(View.GONE);
            } else {
                binding.dashView.setVisibility(View.VISIBLE);
            }
            binding.executePendingBindings();
        }
    }

    /**
     * Stores the position and redraws every row, not just the affected ones.
     */
    public void showDelete(int position) {
        this.mShowDelPos = position;
        this.notifyDataSetChanged();
    }

}
