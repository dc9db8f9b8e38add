/*
 * Shows the same actor entries as the portrait actor list, but in the landscape item layout. It
 * uses the generic NBDataBindingVH as its holder instead of a dedicated one. The base adapter
 * inflates the layout returned by onCreateItemView and binds each item to the variable from
 * variableId. onBindViewHolder then adds the rounded avatar, forwards row taps to an optional
 * listener, and shows or hides the role label depending on whether role text exists.
 */
package com.cyvenor.newbee.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.cyvenor.newbee.BR;
import com.cyvenor.newbee.R;
import com.cyvenor.newbee.bcal.imageload.NBImageLoadService;
import com.cyvenor.newbee.databinding.NewbeeItemActorLandscapeBinding;
import com.cyvenor.newbee.model.filmdetail.NBActorInfo;
import com.cyvenor.newbee.ui.adapter.i.OnItemClickListener;
import com.cyvenor.newbee.ui.base.NBDataBindingAdapter;
import com.cyvenor.newbee.ui.base.NBDataBindingVH;
import com.cyvenor.newbee.utils.ScreenUtil;

import java.util.List;

public class NBActorLandscapeAdapter extends NBDataBindingAdapter<NewbeeItemActorLandscapeBinding, NBDataBindingVH<NewbeeItemActorLandscapeBinding>, NBActorInfo> {

    /**
     * May stay null; taps are dropped until a listener is set, and a later setOnItemClickListener
     * takes effect on rows that are already bound.
     */
    private OnItemClickListener mItemClickListener;

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    public NBActorLandscapeAdapter(Context context, List<NBActorInfo> mDataSet) {
        super(context, mDataSet);
        // The 8 dp radius is turned into pixels once, so every bind reuses the same value.
        mRadius = ScreenUtil.dp2px(context, 8);
    }

    private int mRadius;

    @Override
    public int onCreateItemView(int viewType) {
        return R.layout.newbee_item_actor_landscape;
    }

    @Override
    public int variableId() {
        return BR.actor;
    }

    @Override
    public NBDataBindingVH<NewbeeItemActorLandscapeBinding> onCreateViewHolder(NewbeeItemActorLandscapeBinding dataBinding) {
        // No extra view lookups are needed, so the plain binding holder is enough for this layout.
        return new NBDataBindingVH<NewbeeItemActorLandscapeBinding>(dataBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull NBDataBindingVH<NewbeeItemActorLandscapeBinding> holder, int pos) {
        super.onBindViewHolder(holder, pos);
        NBActorInfo actorInfo = getItemData(pos);
        // Stops before the image and click setup when getItemData returns null for this position.
        if (actorInfo == null) return;
        NBImageLoadService.loadRadiusImage(holder.getDataBinding().avatar, actorInfo.getAvatar(), mRadius);
        // Setting the listener on every bind overwrites the one left on a recycled view, so taps
        // report this row's pos.
        holder.getDataBinding().getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onClick(v, pos);
                }
            }
        });
        // Both an empty string and null count as "no role" and collapse the label.
        if (TextUtils.isEmpty(actorInfo.getPlayPart())) {
            holder.getDataBinding().playPart.setVisibility(View.GONE);
        } else {
            holder.getDataBinding().playPart.setVisibility(View.VISIBLE);
        }

    }
}
