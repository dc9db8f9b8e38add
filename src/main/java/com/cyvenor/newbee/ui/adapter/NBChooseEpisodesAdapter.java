/*
 * Lists the episodes of a video and marks the one that is playing now. setCurrentPlay stores that
 * episode and rebinds every row, and onBindViewHolder passes its vid into each row's binding. A
 * tap on a row is compared with the current episode: tapping the episode already playing is only
 * logged, while other taps go to the listener set through setOnItemClickListener.
 */
package com.cyvenor.newbee.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.cyvenor.newbee.BR;
import com.cyvenor.newbee.R;
import com.cyvenor.newbee.bcal.log.NBLogService;
import com.cyvenor.newbee.databinding.NewbeeItemEpisodesLargeBinding;
import com.cyvenor.newbee.model.video.VideoAnthologyInfo;
import com.cyvenor.newbee.ui.adapter.i.OnItemClickListener;
import com.cyvenor.newbee.ui.base.NBDataBindingAdapter;
import com.cyvenor.newbee.ui.vh.NBChooseEpisodesVH;

import java.util.List;

public class NBChooseEpisodesAdapter extends NBDataBindingAdapter<NewbeeItemEpisodesLargeBinding, NBChooseEpisodesVH, VideoAnthologyInfo> {
    private OnItemClickListener mItemClickListener;
    /**
     * The episode playing now; null means none is marked, and each row then receives a null
     * current id.
     */
    private VideoAnthologyInfo mAnthologyInfo;

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    public NBChooseEpisodesAdapter( Context context, List<VideoAnthologyInfo> mDataSet) {
        super(context, mDataSet);
    }

    public void setCurrentPlay(VideoAnthologyInfo anthologyInfo) {
        mAnthologyInfo = anthologyInfo;
        // Rebinds the whole range 0 to size, so each row gets the new current id, not only the
        // rows for the old and new episodes.
        notifyItemRangeChanged(0, getDataSet().size());
    }


    @Override
    public int onCreateItemView(int viewType) {
        return R.layout.newbee_item_episodes_large;
    }

    @Override
    public int variableId() {
        return BR.AnthologyInfo;
    }

    @Override
    public NBChooseEpisodesVH onCreateViewHolder(NewbeeItemEpisodesLargeBinding dataBinding) {
        return new NBChooseEpisodesVH(dataBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull NBChooseEpisodesVH holder, int pos) {
        super.onBindViewHolder(holder, pos);
        // Every row receives the same current vid, and its layout binding compares that with its
        // own item.
        holder.getDataBinding().setCurrentVideoId(mAnthologyInfo == null ? null : mAnthologyInfo.getVid());
        holder.getDataBinding().getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item is looked up when the tap happens, using the pos captured at bind time.
                VideoAnthologyInfo anthologyInfo = getItemData(pos);
                // TextUtils.equals treats two null vids as equal, so a row with no vid is also
                // skipped while the current episode has no vid.
                if (anthologyInfo != null && mAnthologyInfo != null && TextUtils.equals(anthologyInfo.getVid(), mAnthologyInfo.getVid())) {
                    NBLogService.d("NBChooseEpisodesAdapter", "目标与当前相同 不需要处理");
                    return;
                }
                if (mItemClickListener != null) {
                    mItemClickListener.onClick(v, pos);
                }
            }
        });
    }

}
