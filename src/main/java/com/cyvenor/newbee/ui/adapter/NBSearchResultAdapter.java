/*
 * Binds each search result row: the album's title into R.id.title and its vertical image, with
 * rounded corners, into R.id.cover.
 */
package com.cyvenor.newbee.ui.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cyvenor.newbee.NBApplication;
import com.cyvenor.newbee.R;
import com.cyvenor.newbee.bcal.imageload.NBImageLoadService;
import com.cyvenor.newbee.model.video.VideoAlbumInfo;
import com.cyvenor.newbee.utils.ScreenUtil;

/**
 * The search results grid: each album's cover (rounded) and title.
 */
public class NBSearchResultAdapter extends BaseQuickAdapter<VideoAlbumInfo, BaseViewHolder> {

    /**
     * The 8 dp corner radius is converted to pixels once per adapter, through the application
     * context, so no view context is needed when the field is set.
     */
    private final int mRadius = ScreenUtil.dp2px(NBApplication.getApp(), 8);

    public NBSearchResultAdapter() {
        super(R.layout.newbee_item_search_result);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, VideoAlbumInfo item) {
        holder.setText(R.id.title, item.getTitle());
        NBImageLoadService.loadRadiusImage(holder.getView(R.id.cover), item.getVerticalImg(), mRadius,
                R.drawable.newbee_vault_label_placeholder);
    }
}
