/*
 * Timeline adapter whose items are plain strings. It supplies the timeline row layout and wraps
 * each inflated binding in NBPlayHistoryTimeLineVH. Creating the binding and calling these hooks
 * is left to NBDataBindingAdapter.
 */
package com.cyvenor.newbee.ui.adapter;

import android.content.Context;

import com.cyvenor.newbee.R;
import com.cyvenor.newbee.databinding.NewbeeItemPlayHistoryTimelineBinding;
import com.cyvenor.newbee.ui.base.NBDataBindingAdapter;
import com.cyvenor.newbee.ui.vh.NBPlayHistoryTimeLineVH;

import java.util.List;

/**
 * @file 播放记录时间线-Adapter
 */
public class NBPlayHistoryTimeLineAdapter extends NBDataBindingAdapter<NewbeeItemPlayHistoryTimelineBinding, NBPlayHistoryTimeLineVH, String> {

    public NBPlayHistoryTimeLineAdapter(Context context, List<String> list) {
        super(context, list);
    }

    @Override
    public int variableId() {
        // Returns 0 and not a generated BR id.
        return 0;
    }

    @Override
    public int onCreateItemView(int viewType) {
        // Uses the same layout for every viewType, so the list has a single row type.
        return R.layout.newbee_item_play_history_timeline;
    }

    @Override
    public NBPlayHistoryTimeLineVH onCreateViewHolder(NewbeeItemPlayHistoryTimelineBinding dataBinding) {
        // Putting the string into the row is done by NBPlayHistoryTimeLineVH, not here.
        return new NBPlayHistoryTimeLineVH(dataBinding);
    }
}
