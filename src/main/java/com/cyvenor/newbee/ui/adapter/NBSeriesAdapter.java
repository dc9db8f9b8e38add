/*
 * Binds series rows with a data-binding holder. Each row gets its VideoAlbumInfo and a vertical
 * cover image with rounded corners and a placeholder. The radius is 13dp, converted to pixels once
 * when the adapter is created.
 */
package com.cyvenor.newbee.ui.adapter;

import androidx.annotation.NonNull;
import androidx.databinding.library.baseAdapters.BR;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;
import com.cyvenor.newbee.NBApplication;
import com.cyvenor.newbee.R;
import com.cyvenor.newbee.bcal.imageload.NBImageLoadService;
import com.cyvenor.newbee.databinding.NewbeeItemSeriesBinding;
import com.cyvenor.newbee.model.video.VideoAlbumInfo;
import com.cyvenor.newbee.utils.ScreenUtil;

/**
 * @file 系列Adapter
 */
public class NBSeriesAdapter extends BaseQuickAdapter<VideoAlbumInfo, BaseDataBindingHolder<NewbeeItemSeriesBinding>> {
    // 圆角
    private int mRadius = ScreenUtil.dp2px(NBApplication.getApp(), 13);

    /**
     * The layout's binding class must be NewbeeItemSeriesBinding, which the holder's type
     * parameter requires.
     */
    public NBSeriesAdapter() {
        super(R.layout.newbee_item_series);
    }

    @Override
    public void convert(@NonNull BaseDataBindingHolder<NewbeeItemSeriesBinding> helper, VideoAlbumInfo item) {
        // A null item or null binding returns before anything is set, leaving the row's old
        // content.
        NewbeeItemSeriesBinding binding = helper.getDataBinding();
        if (item == null || binding == null) {
            return;
        }
        // BR here is the data-binding library's base BR, so albumInfo must be an id it defines.
        binding.setVariable(BR.albumInfo, item);
        // The placeholder shows while the rounded cover loads.
        NBImageLoadService.loadRadiusImage(binding.cover, item.getVerticalImg(), mRadius, R.drawable.newbee_vault_label_placeholder);
        binding.executePendingBindings();
    }
}
