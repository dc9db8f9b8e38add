/*
 * Binds a list of VideoAlbumInfo entries as portrait cards through data binding, with the base
 * adapter inflating the layout and setting the albumInfo variable. The constructor fixes a 15dp
 * corner radius. On each bind the vertical image is loaded with that radius and a click target is
 * set that reports the position passed to that bind.
 */
package com.cyvenor.newbee.ui.adapter;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.cyvenor.newbee.BR;
import com.cyvenor.newbee.R;
import com.cyvenor.newbee.bcal.imageload.NBImageLoadService;
import com.cyvenor.newbee.databinding.NewbeeItemRepresentativeWorksBinding;
import com.cyvenor.newbee.model.video.VideoAlbumInfo;
import com.cyvenor.newbee.ui.adapter.i.OnItemClickListener;
import com.cyvenor.newbee.ui.base.NBDataBindingAdapter;
import com.cyvenor.newbee.ui.vh.NBRepresentativeWorkVH;
import com.cyvenor.newbee.utils.ScreenUtil;

import java.util.List;

public class RepresentativeWorksAdapter extends NBDataBindingAdapter<NewbeeItemRepresentativeWorksBinding, NBRepresentativeWorkVH, VideoAlbumInfo> {
    private OnItemClickListener mItemClickListener;
    private int mRadius;

    public RepresentativeWorksAdapter(Context ctx, List<VideoAlbumInfo> dataSet) {
        super(ctx, dataSet);
        // Converted to pixels once here instead of on every bind.
        mRadius = ScreenUtil.dp2px(ctx, 15.0f);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    @Override
    public int onCreateItemView(int viewType) {
        return R.layout.newbee_item_representative_works;
    }

    @Override
    public int variableId() {
        return BR.albumInfo;
    }

    @Override
    public NBRepresentativeWorkVH onCreateViewHolder(NewbeeItemRepresentativeWorksBinding dataBinding) {
        return new NBRepresentativeWorkVH(dataBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull NBRepresentativeWorkVH holder, final int pos) {
        // The base bind runs first; the cover image is loaded after it.
        super.onBindViewHolder(holder, pos);
        VideoAlbumInfo videoInfo = getItemData(pos);
        // When there is no item at pos, the holder keeps its earlier image and click listener.
        if (videoInfo == null) {
            return;
        }
        NBImageLoadService.loadRadiusImage(holder.getDataBinding().cover, videoInfo.getVerticalImg(), mRadius);
        // A new listener is attached on each bind and captures pos, so a later move without a
        // rebind would report the position it had at bind time.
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
