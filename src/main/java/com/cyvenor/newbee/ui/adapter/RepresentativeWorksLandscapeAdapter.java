/*
 * Binds a list of VideoAlbumInfo entries with the landscape card layout through data binding, with
 * the base adapter inflating it and setting the albumInfo variable. The constructor fixes an 8dp
 * corner radius, and each bind loads the album's vertical image with it. Each bind also sets a
 * click target that reports the position given to that bind.
 */
package com.cyvenor.newbee.ui.adapter;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.cyvenor.newbee.BR;
import com.cyvenor.newbee.R;
import com.cyvenor.newbee.bcal.imageload.NBImageLoadService;
import com.cyvenor.newbee.databinding.NewbeeItemRepresentativeWorksLandscapeBinding;
import com.cyvenor.newbee.model.video.VideoAlbumInfo;
import com.cyvenor.newbee.ui.adapter.i.OnItemClickListener;
import com.cyvenor.newbee.ui.base.NBDataBindingAdapter;
import com.cyvenor.newbee.ui.vh.NBRepresentativeWorkLandscapeVH;
import com.cyvenor.newbee.utils.ScreenUtil;

import java.util.List;

public class RepresentativeWorksLandscapeAdapter extends NBDataBindingAdapter<NewbeeItemRepresentativeWorksLandscapeBinding, NBRepresentativeWorkLandscapeVH, VideoAlbumInfo> {
    private OnItemClickListener mItemClickListener;
    private int mRadius;

    public RepresentativeWorksLandscapeAdapter(Context ctx, List<VideoAlbumInfo> dataSet) {
        super(ctx, dataSet);
        // The 8dp radius is turned into pixels once and used for every card.
        mRadius = ScreenUtil.dp2px(ctx, 8.0f);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    @Override
    public int onCreateItemView(int viewType) {
        return R.layout.newbee_item_representative_works_landscape;
    }

    @Override
    public int variableId() {
        return BR.albumInfo;
    }

    @Override
    public NBRepresentativeWorkLandscapeVH onCreateViewHolder(NewbeeItemRepresentativeWorksLandscapeBinding dataBinding) {
        return new NBRepresentativeWorkLandscapeVH(dataBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull NBRepresentativeWorkLandscapeVH holder, final int pos) {
        // The base bind runs first, then the cover image is loaded.
        super.onBindViewHolder(holder, pos);
        VideoAlbumInfo videoInfo = getItemData(pos);
        // No item at pos means the image and listener from the holder's last bind are kept.
        if (videoInfo == null) {
            return;
        }
        // The landscape layout also loads the vertical image field, not a separate landscape
        // image.
        NBImageLoadService.loadRadiusImage(holder.getDataBinding().cover, videoInfo.getVerticalImg(), mRadius);
        // Replaced on every bind; pos is fixed when the listener is created, not read at click
        // time.
        holder.getDataBinding().getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onClick(v, pos);
                }
            }
        });
    }
}
