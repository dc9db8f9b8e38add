/*
 * Binds a horizontal list of VideoAlbumInfo cards for a special-channel row through data binding,
 * with the base adapter handling inflation and setting the albumInfo variable. The constructor
 * fixes a 10dp corner radius and whether the direction is 1. Each bind then loads the rounded
 * cover and a badge image and sets the click target that reports the card's position.
 */
package com.cyvenor.newbee.ui.adapter;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.cyvenor.newbee.BR;
import com.cyvenor.newbee.R;
import com.cyvenor.newbee.bcal.imageload.NBImageLoadService;
import com.cyvenor.newbee.databinding.NewbeeItemSpecialChannelSublistBinding;
import com.cyvenor.newbee.model.video.VideoAlbumInfo;
import com.cyvenor.newbee.ui.adapter.i.OnItemClickListener;
import com.cyvenor.newbee.ui.base.NBDataBindingAdapter;
import com.cyvenor.newbee.ui.vh.NBSpecialChannelSubItemVH;
import com.cyvenor.newbee.utils.ScreenUtil;

import java.util.List;

public class NBSpecialChannelSubAdapter extends NBDataBindingAdapter<NewbeeItemSpecialChannelSublistBinding, NBSpecialChannelSubItemVH, VideoAlbumInfo> {
    private OnItemClickListener mListener;

    /**
     * True only when the constructor's direction is 1; it picks which badge drawable is loaded.
     */
    private final boolean mIsPortrait;

    private int mRadius;

    public NBSpecialChannelSubAdapter(Context ctx, List<VideoAlbumInfo> dataSet, int direction) {
        super(ctx, dataSet);
        // Converted to pixels once per adapter, so each bind reuses the value.
        mRadius = ScreenUtil.dp2px(ctx, 10.0f);
        mIsPortrait = direction == 1;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    @Override
    public int onCreateItemView(int viewType) {
        return R.layout.newbee_item_special_channel_sublist;
    }

    @Override
    public int variableId() {
        return BR.albumInfo;
    }

    @Override
    public NBSpecialChannelSubItemVH onCreateViewHolder(NewbeeItemSpecialChannelSublistBinding dataBinding) {
        return new NBSpecialChannelSubItemVH(dataBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull NBSpecialChannelSubItemVH holder, final int pos) {
        // The base bind runs first; the cover and badge are loaded after it.
        super.onBindViewHolder(holder, pos);
        VideoAlbumInfo item = getItemData(pos);
        // A missing item leaves the holder's images and click listener as they were from its last
        // bind.
        if (item == null) return;
        NBImageLoadService.loadRadiusImage(holder.getDataBinding().cover, item.getVerticalImg(), mRadius);
        NBImageLoadService.loadImage(holder.getDataBinding().ivRotateBadge, Integer.valueOf(mIsPortrait ? R.drawable.newbee_landscape_badge : R.drawable.newbee_portrait_badge));
        // The listener is replaced on every bind and captures pos as it was at that moment, not
        // the holder's current position.
        holder.getDataBinding().getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onClick(v, pos);
                }
            }
        });
    }
}
