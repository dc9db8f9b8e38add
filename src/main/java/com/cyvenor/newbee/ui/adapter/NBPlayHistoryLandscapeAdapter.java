/*
 * Binds play-history rows in the landscape layout. Each row gets its album bound, the cover shrunk
 * toward the top-left corner, rounded cover and shadow images loaded, and the divider dash hidden
 * on the last row. The radius and the row count come from NBPlayHistoryAdapter.
 */
package com.cyvenor.newbee.ui.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cyvenor.newbee.BR;
import com.cyvenor.newbee.R;
import com.cyvenor.newbee.bcal.imageload.NBImageLoadService;
import com.cyvenor.newbee.databinding.NewbeeItemPlayHistoryLandscapeBinding;
import com.cyvenor.newbee.model.video.VideoAlbumInfoEnhance;

/**
 * @file 播放记录-横图-Adapter
 */
public class NBPlayHistoryLandscapeAdapter extends NBPlayHistoryAdapter {
    public NBPlayHistoryLandscapeAdapter() {
        super(R.layout.newbee_item_play_history_landscape);
    }

    public NBPlayHistoryLandscapeAdapter(int layoutResId) {
        super(layoutResId);
    }


    @Override
    public void convert(@NonNull BaseViewHolder helper, VideoAlbumInfoEnhance item) {
        if(item == null) return;
        NewbeeItemPlayHistoryLandscapeBinding binding = helper.getBinding();
        // Scaling by 0.8163 around pivot (0,0), set just below, shrinks the drawn cover toward its
        // top-left corner. The view's measured size and layout space stay the same.
        binding.coverContainer.setScaleX(0.8163f);
        binding.coverContainer.setScaleY(0.8163f);
        binding.coverContainer.setPivotX(0);
        binding.coverContainer.setPivotY(0);

        binding.setVariable(BR.albumInfo, item);
        // The cover and its shadow overlay use the same radius, so their rounded corners line up.
        NBImageLoadService.loadRadiusImage(binding.playHistoryCover, item.getCrossImg(), mRadius);
        // 阴影
        NBImageLoadService.loadRadiusImage(binding.shadow, R.drawable.newbee_play_history_shadow, mRadius);
        // 解决最后一个item分割线的显示问题
        if (helper.getLayoutPosition() == (mCount - 1)) {
            // The last row is found from the caller-set count. With mCount 5, the row at position
            // 4 hides its dash and every other row shows one.
            binding.dashView.setVisibility(View.GONE);
        } else {
            binding.dashView.setVisibility(View.VISIBLE);
        }
        // Applies the pending variable change now instead of on the next frame, so the row does
        // not briefly show the previous album's data.
        binding.executePendingBindings();
    }

}
