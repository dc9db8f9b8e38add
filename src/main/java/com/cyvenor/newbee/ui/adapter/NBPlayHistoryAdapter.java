/*
 * Common base for the play-history lists, built on BaseQuickAdapter. It binds each new row for
 * data binding, holds the corner radius and a caller-set row count, removes single items, and
 * keeps a delete-mode flag. Subclasses pick the layout and do the per-item bind in convert.
 */
package com.cyvenor.newbee.ui.adapter;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cyvenor.newbee.NBApplication;
import com.cyvenor.newbee.R;
import com.cyvenor.newbee.model.video.VideoAlbumInfoEnhance;
import com.cyvenor.newbee.utils.ScreenUtil;

import java.util.List;

public abstract class NBPlayHistoryAdapter extends BaseQuickAdapter<VideoAlbumInfoEnhance, BaseViewHolder> {

    private boolean mDelMode;
    /**
     * 15dp is converted to pixels once per adapter and used as the corner radius for both the
     * cover and the shadow images.
     */
    public final int mRadius = ScreenUtil.dp2px(NBApplication.getApp(), 15);

    /**
     * Set from outside through setCount, not taken from the data size. Subclasses compare it with
     * the layout position to find the last row, so it must be kept in step with the list.
     */
    public int mCount;

    public NBPlayHistoryAdapter(int layoutResId) {
        super(layoutResId);
    }

    public void setCount(int count) {
        this.mCount = count;
    }

    @Override
    public void onItemViewHolderCreated(@NonNull BaseViewHolder viewHolder, int viewType) {
        // Creates the data binding once per holder, so the subclasses' getBinding calls in convert
        // find it. The root's tag then points at the cover container.
        ViewDataBinding binding = DataBindingUtil.bind(viewHolder.itemView);
        // 根布局以封面容器作为tag
        binding.getRoot().setTag(viewHolder.getView(R.id.cover_container));
    }


    /**
     * Returns on a null or empty list. Otherwise it removes at pos and animates that one row out.
     * List.remove throws if pos is out of range, and mCount is not changed here.
     */
    public void removeItem(int pos) {
        List<VideoAlbumInfoEnhance> data = getData();
        if (data == null || data.isEmpty()) {
            return;
        }
        data.remove(pos);
        notifyItemRemoved(pos);
    }


    /**
     * Only sets the flag. No row is redrawn, so views pick up the change only when they are next
     * bound.
     */
    public void enterDelMode() {
        mDelMode = true;
    }

    public void exitDelMode() {
        mDelMode = false;
    }

    public boolean isDelMode() {
        return mDelMode;
    }
}
