/*
 * Shows a paged list of vault label items, where position 0 is drawn as a header with a tag name
 * and title and every later position as a content card with a cover and title. PagingDataAdapter
 * supplies the items and diffs new pages with VAULT_LABEL_COMPARATOR. getItemViewType decides the
 * layout by position alone, onCreateViewHolder inflates the matching binding, and onBindViewHolder
 * checks the holder class to fill it. Only content holders get a click listener, which reports the
 * layout position.
 */
package com.cyvenor.newbee.ui.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.paging.PagingDataAdapter;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvenor.newbee.NBApplication;
import com.cyvenor.newbee.R;
import com.cyvenor.newbee.bcal.imageload.NBImageLoadService;
import com.cyvenor.newbee.databinding.NewbeeItemVaultLabelBinding;
import com.cyvenor.newbee.databinding.NewbeeItemVaultLabelHeaderBinding;
import com.cyvenor.newbee.model.vault.NBVaultMultiItemEntity;
import com.cyvenor.newbee.ui.adapter.i.OnItemClickListener;
import com.cyvenor.newbee.utils.RegularUtil;
import com.cyvenor.newbee.utils.ScreenUtil;

/**
 * paging
 */
public class NBVaultMultiAdapter extends PagingDataAdapter<NBVaultMultiItemEntity, RecyclerView.ViewHolder> {
    public static final int HEADER = 1;
    public static final int CONTENT = 2;

    private OnItemClickListener mItemClickListener;

    /**
     * Both checks use equals, so an item counts as the same and as unchanged only when it is equal
     * as a whole; any change in its fields makes it a remove plus an insert.
     */
    public static final DiffUtil.ItemCallback<NBVaultMultiItemEntity> VAULT_LABEL_COMPARATOR = new DiffUtil.ItemCallback<NBVaultMultiItemEntity>() {
        @Override
        public boolean areItemsTheSame(@NonNull NBVaultMultiItemEntity oldItem, @NonNull NBVaultMultiItemEntity newItem) {
            return oldItem.equals(newItem);
        }

        @SuppressLint("DiffUtilEquals")
        @Override
        public boolean areContentsTheSame(@NonNull NBVaultMultiItemEntity oldItem, @NonNull NBVaultMultiItemEntity newItem) {
            return oldItem.equals(newItem);
        }
    };

    /**
     * Callers can pass VAULT_LABEL_COMPARATOR or their own diff callback.
     */
    public NBVaultMultiAdapter(@NonNull DiffUtil.ItemCallback<NBVaultMultiItemEntity> diffCallback) {
        super(diffCallback);
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    @Nullable
    public NBVaultMultiItemEntity getItemData(int pos) {
        return getItem(pos);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any view type other than HEADER gets the content layout.
        if (viewType == HEADER) {
            NewbeeItemVaultLabelHeaderBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.newbee_item_vault_label_header, parent, false);
            return new HeaderViewHolder(binding);
        } else {
            NewbeeItemVaultLabelBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.newbee_item_vault_label, parent, false);
            ContentViewHolder holder = new ContentViewHolder(binding);
            // Set once here; the layout position is read on each click, so the index given to the
            // listener includes the header at 0.
            holder.itemView.setOnClickListener((View v) -> {
                if (mItemClickListener != null) {
                    mItemClickListener.onClick(v, holder.getLayoutPosition());
                }
            });
            return holder;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HeaderViewHolder) {
            HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
            // The header reads its text from the vault entity of the item at position 0, and the
            // tip text goes through RegularUtil.regVaultTitle before display.
            headerViewHolder.binding.tvTitle.setText(getItem(position).getVaultEntity().getTagName());
            headerViewHolder.binding.tvTitleTip.setText(RegularUtil.regVaultTitle(getItem(position).getVaultEntity().getTagTitle()));
        } else if (holder instanceof ContentViewHolder) {
            ContentViewHolder contentViewHolder = (ContentViewHolder) holder;
            // The content card reads the label item entity instead, with a 15dp corner radius.
            NBImageLoadService.loadRadiusImage(contentViewHolder.binding.ivCover, getItem(position).getLabelItemEntity().getVerticalImg(), ScreenUtil.dp2px(NBApplication.getApp(), 15));
            contentViewHolder.binding.tvTitle.setText(getItem(position).getLabelItemEntity().getTitle());
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Decided by position, not by the item, so whichever item loads first in the list is shown
        // with the header layout.
        if (position == 0) {
            return HEADER;
        }
        return CONTENT;
    }

    /**
     * Keeps the header binding and stores itself as the root view's tag.
     */
    public final static class HeaderViewHolder extends RecyclerView.ViewHolder {
        private NewbeeItemVaultLabelHeaderBinding binding;

        public HeaderViewHolder(NewbeeItemVaultLabelHeaderBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            binding.getRoot().setTag(this);
        }

        public NewbeeItemVaultLabelHeaderBinding getBinding() {
            return binding;
        }
    }

    /**
     * Keeps the content binding and stores itself as the root view's tag.
     */
    public final static class ContentViewHolder extends RecyclerView.ViewHolder {
        private NewbeeItemVaultLabelBinding binding;

        public ContentViewHolder(NewbeeItemVaultLabelBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            binding.getRoot().setTag(this);
        }

        public NewbeeItemVaultLabelBinding getBinding() {
            return binding;
        }
    }

}
