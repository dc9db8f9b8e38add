/*
 * Binds a list of NBVaultEntity cards through data binding, with the base adapter setting the
 * vaultEntity variable. Each card loads one rounded cover with a placeholder and a blurred rounded
 * copy of the same vertical image. Clicks are wired once per holder when it is created and report
 * the holder's layout position at click time. setNewInstance swaps the whole data set in place.
 */
package com.cyvenor.newbee.ui.adapter;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.cyvenor.newbee.BR;
import com.cyvenor.newbee.NBApplication;
import com.cyvenor.newbee.R;
import com.cyvenor.newbee.bcal.imageload.NBImageLoadService;
import com.cyvenor.newbee.databinding.NewbeeItemVaultBinding;
import com.cyvenor.newbee.model.vault.NBVaultEntity;
import com.cyvenor.newbee.ui.adapter.i.OnItemClickListener;
import com.cyvenor.newbee.ui.base.NBDataBindingAdapter;
import com.cyvenor.newbee.ui.vh.NBVaultVH;
import com.cyvenor.newbee.utils.ScreenUtil;

import java.util.List;

public class NBVaultAdapter extends NBDataBindingAdapter<NewbeeItemVaultBinding, NBVaultVH, NBVaultEntity> {
    private OnItemClickListener mItemClickListener;

    public NBVaultAdapter(Context ctx, List<NBVaultEntity> dataSet) {
        super(ctx, dataSet);
    }

    public void setItemClickListener(OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    @Override
    public int onCreateItemView(int viewType) {
        return R.layout.newbee_item_vault;
    }

    @Override
    public int variableId() {
        return BR.vaultEntity;
    }


    @Override
    public NBVaultVH onCreateViewHolder(NewbeeItemVaultBinding dataBinding) {
        NBVaultVH holder = new NBVaultVH(dataBinding);
        // Attached once per holder, not per bind; the position is read when the click happens, so
        // it follows moves without rebinding.
        holder.itemView.setOnClickListener((View v) -> {
            if (mItemClickListener != null) {
                mItemClickListener.onClick(v, holder.getLayoutPosition());
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull NBVaultVH holder, int position) {
        super.onBindViewHolder(holder, position);
        NewbeeItemVaultBinding binding = holder.getDataBinding();
        // Both the cover and the blurred copy use a 25dp radius, converted with the application
        // context.
        NBImageLoadService.loadRadiusImage(binding.ivCover, getItemData(position).getVerticalImg(), ScreenUtil.dp2px(NBApplication.getApp(), 25), R.drawable.newbee_vault_placeholder);
        NBImageLoadService.loadRadiusBlurImage(binding.ivBlur, getItemData(position).getVerticalImg(), ScreenUtil.dp2px(NBApplication.getApp(), 25), 11);
    }

    public void setNewInstance(List<NBVaultEntity> dataSet) {
        // A null or empty list is ignored, so the old items stay shown rather than the list being
        // cleared.
        if (dataSet == null || dataSet.isEmpty()) {
            return;
        }
        // The base adapter's own list is refilled rather than replaced, then the whole list is
        // redrawn.
        getDataSet().clear();
        getDataSet().addAll(dataSet);
        notifyDataSetChanged();
    }
}
