/*
 * Shows a list of actor entries in the newbee_item_actor layout through the data-binding base
 * adapter. onCreateItemView names the layout, variableId gives the binding variable for each item,
 * and onCreateViewHolder wraps the inflated binding in an NBActorVH. onBindViewHolder runs the
 * base binding first, then loads the avatar with rounded corners, sends row taps to the listener
 * set through setOnItemClickListener, and hides the role text when an actor has none.
 */
package com.cyvenor.newbee.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.cyvenor.newbee.BR;
import com.cyvenor.newbee.R;
import com.cyvenor.newbee.bcal.imageload.NBImageLoadService;
import com.cyvenor.newbee.databinding.NewbeeItemActorBinding;
import com.cyvenor.newbee.model.filmdetail.NBActorInfo;
import com.cyvenor.newbee.ui.adapter.i.OnItemClickListener;
import com.cyvenor.newbee.ui.base.NBDataBindingAdapter;
import com.cyvenor.newbee.ui.vh.NBActorVH;
import com.cyvenor.newbee.utils.ScreenUtil;

import java.util.List;

public class NBActorAdapter extends NBDataBindingAdapter<NewbeeItemActorBinding, NBActorVH, NBActorInfo> {
    /**
     * Read when a tap happens, not when the row is bound, so a listener set after binding still
     * receives taps; while it is null, taps are ignored.
     */
    private OnItemClickListener mItemClickListener;

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    public NBActorAdapter( Context context, List<NBActorInfo> mDataSet) {
        super(context, mDataSet);
        // Corner radius of 8 dp in pixels, worked out once per adapter; at a density of 3 this is
        // 24 px.
        mRadius = ScreenUtil.dp2px(context, 8);
    }

    private int mRadius;

    @Override
    public int onCreateItemView(int viewType) {
        return R.layout.newbee_item_actor;
    }

    @Override
    public int variableId() {
        return BR.actor;
    }

    @Override
    public NBActorVH onCreateViewHolder(NewbeeItemActorBinding dataBinding) {
        return new NBActorVH(dataBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull NBActorVH holder, int pos) {
        super.onBindViewHolder(holder, pos);
        NBActorInfo actorInfo = getItemData(pos);
        // A position with no data keeps only what the base class bound.
        if (actorInfo == null) return;
        NBImageLoadService.loadRadiusImage(holder.getDataBinding().avatar, actorInfo.getAvatar(), mRadius);
        // Each rebind replaces the row's listener, so the captured pos always matches the row's
        // latest binding.
        holder.getDataBinding().getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onClick(v, pos);
                }
            }
        });
        // GONE rather than INVISIBLE, so an empty role takes up no space in the row.
        if (TextUtils.isEmpty(actorInfo.getPlayPart())) {
            holder.getDataBinding().playPart.setVisibility(View.GONE);
        } else {
            holder.getDataBinding().playPart.setVisibility(View.VISIBLE);
        }

    }
}
