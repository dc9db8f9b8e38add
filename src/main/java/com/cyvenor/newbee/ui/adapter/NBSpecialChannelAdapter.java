/*
 * Shows a vertical list of special-channel rows in two layouts, chosen by each item's type: a
 * self-scrolling banner, or a titled row holding a horizontal sub-list. convert reads the holder's
 * view type and sends the item to the matching bind method. Each bind method wraps its own
 * widget's clicks and reports them to the single OnSpecialChannelItemClickListener as (album, row
 * position, index within the row). Page changes from the banner go to the
 * BannerPageChangeListener. All sub-list rows share one view pool and one divider instance owned
 * by this adapter.
 */
package com.cyvenor.newbee.ui.adapter;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cyvenor.newbee.R;
import com.cyvenor.newbee.model.vault.NBFilmChoicenessEntity;
import com.cyvenor.newbee.ui.adapter.i.OnItemClickListener;
import com.cyvenor.newbee.ui.adapter.i.OnSpecialChannelItemClickListener;
import com.cyvenor.newbee.ui.view.NewBeeBanner;
import com.cyvenor.newbee.ui.view.i.BannerPageChangeListener;
import com.cyvenor.newbee.ui.view.recyclerview.decoration.HorListItemDecoration;

public class NBSpecialChannelAdapter extends BaseMultiItemQuickAdapter<NBFilmChoicenessEntity.ListDTO, BaseViewHolder> {
    private Context mCtx;
    private BannerPageChangeListener mPageChangeListener;
    private OnSpecialChannelItemClickListener mItemClickListener;
    /**
     * One pool shared by every horizontal sub-list, so item views scrolled out of one row can be
     * reused in another row instead of being inflated again.
     */
    private final RecyclerView.RecycledViewPool mRecycledViewPool;
    /**
     * A single decoration object reused for all sub-lists; onBindDefHolder removes it before
     * adding it again.
     */
    private RecyclerView.ItemDecoration mSubListDivider;

    public NBSpecialChannelAdapter(Context ctx) {
        mCtx = ctx;
        mRecycledViewPool = new RecyclerView.RecycledViewPool();
        mSubListDivider = new HorListItemDecoration(mCtx, 5.0f, 0);
        // 1: banner item, 0: default item
        addItemType(1, R.layout.newbee_item_special_channel_banner);
        addItemType(0, R.layout.newbee_item_special_channel_def);
    }

    public void setBannerPageChangeListener(BannerPageChangeListener l) {
        mPageChangeListener = l;
    }

    public void setOnItemClickListener(OnSpecialChannelItemClickListener listener) {
        mItemClickListener = listener;
    }

    /**
     * pos is the row's adapter position at bind time, captured by the click callback; position
     * inside the callbacks is the banner page index.
     */
    private void onBindBannerHolder(int pos, @NonNull BaseViewHolder holder, @NonNull NBFilmChoicenessEntity.ListDTO item) {
        NewBeeBanner mBanner = holder.findView(R.id.banner);
        // If the layout has no banner view, the row is left unbound and no listeners are attached.
        if (mBanner == null) return;
        mBanner.setAutoScroll(true);
        mBanner.setup(item.getAlbumList());
        // The banner listener is re-attached on every bind and only forwards to the outer
        // listener, so setBannerPageChangeListener can be called before or after binding.
        mBanner.setBannerPageChangeListener(new BannerPageChangeListener() {
            @Override
            public void onPageChange(int position, String imageUrl) {
                if (mPageChangeListener != null) {
                    mPageChangeListener.onPageChange(position, imageUrl);
                }
            }
        });
        mBanner.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                try {
                    if (mItemClickListener != null) {
                        // The list lookup sits in a try. An index out of range is only printed,
                        // and the click is dropped.
                        mItemClickListener.onItemClick(item.getAlbumList().get(position), pos, position);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Fills the title and online count, then gives the row's RecyclerView a fresh horizontal
     * sub-adapter over the entity's album list.
     */
    private void onBindDefHolder(int pos, @NonNull BaseViewHolder holder, @NonNull NBFilmChoicenessEntity.ListDTO entity) {
        holder.setText(R.id.title, entity.getTitle());
        holder.setText(R.id.count, entity.getOnlineTotal());
        RecyclerView view = holder.findView(R.id.sublist);
        if (view == null) return;
        view.setRecycledViewPool(mRecycledViewPool);
        view.setLayoutManager(new LinearLayoutManager(mCtx, RecyclerView.HORIZONTAL, false));
        // Recycled holders already carry the shared divider from an earlier bind; removing it
        // first keeps the spacing from adding up each time the row is rebound.
        if (view.getItemDecorationCount() >= 1) {
            view.removeItemDecoration(mSubListDivider);
        }
        view.addItemDecoration(mSubListDivider);
        // A new sub-adapter is built on each bind, and direction 1 is passed to it. Its click
        // index is looked up in the same album list, and an index that is out of range is caught
        // and printed.
        NBSpecialChannelSubAdapter mSpecialSubAdapter = new NBSpecialChannelSubAdapter(mCtx, entity.getAlbumList(), 1);
        mSpecialSubAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                try {
                    if (mItemClickListener != null) {
                        mItemClickListener.onItemClick(entity.getAlbumList().get(position), pos, position);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        view.setAdapter(mSpecialSubAdapter);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, NBFilmChoicenessEntity.ListDTO item) {
        // Types other than 1 and 0 fall through, and their holders get no binding.
        switch (holder.getItemViewType()) {
            case 1:
                onBindBannerHolder(holder.getAbsoluteAdapterPosition(), holder, item);
                break;
            case 0:
                onBindDefHolder(holder.getAbsoluteAdapterPosition(), holder, item);
                break;
        }
    }
}
