/*
 * Binds series rows for the landscape layout. It works like NBSeriesAdapter but uses its own
 * layout and binding class and an 8dp corner radius. Even in this landscape layout, the cover
 * comes from the vertical image.
 */
package com.cyvenor.newbee.ui.adapter;

import androidx.annotation.NonNull;
import androidx.databinding.library.baseAdapters.BR;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;
import com.cyvenor.newbee.NBApplication;
import com.cyvenor.newbee.R;
import com.cyvenor.newbee.bcal.imageload.NBImageLoadService;
import com.cyvenor.newbee.databinding.NewbeeItemSeriesLandscapeBinding;
import com.cyvenor.newbee.model.video.VideoAlbumInfo;
import com.cyvenor.newbee.utils.ScreenUtil;

/**
 * @file 横P系列Adapter
 */
public class NBSeriesLandscapeAdapter extends BaseQuickAdapter<VideoAlbumInfo, BaseDataBindingHolder<NewbeeItemSeriesLandscapeBinding>> {
    /**
     * 8dp is converted to pixels once per adapter, using the application context.
     */
    private final int mRadius = ScreenUtil.dp2px(NBApplication.getApp(), 8);

    public NBSeriesLandscapeAdapter() {
        super(R.layout.newbee_item_series_landscape);
    }

    @Override
    public void convert(@NonNull BaseDataBindingHolder<NewbeeItemSeriesLandscapeBinding> helper, VideoAlbumInfo item) {
        NewbeeItemSeriesLandscapeBinding binding = helper.getDataBinding();
        // Skips binding when either the item or the binding is null, so the row keeps its old
        // views.
        if (item == null || binding == null) {
            return;
        }
        // Sets the album variable that the layout's binding expressions read.
        binding.setVariable(BR.albumInfo, item);
        // 系列图片圆角处理
        NBImageLoadService.loadRadiusImage(binding.cover, item.getVerticalImg(), mRadius, R.drawable.newbee_vault_label_placeholder);

        // Applies pending binding changes right away, so a reused row does not flash the previous
        // item's data.
        binding.executePendingBindings();
    }
}
