/*
 * Shared binding for a list of recommended accounts, each shown with an avatar, a nickname, a
 * work/subscriber summary and a subscribe button. Subclasses only inflate a layout and wrap it in
 * an NBNoSubscribeVH, and onBindViewHolder fills whichever holder they return. setNewInstance
 * swaps the whole list and redraws every row. Button taps tell the subscribe listener the state
 * the user wants, and row taps go to the item listener. Nothing here changes an item's selected
 * flag, so the caller must update the data and rebind for the button to change.
 */
package com.cyvenor.newbee.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvenor.newbee.R;
import com.cyvenor.newbee.bcal.imageload.NBImageLoadService;
import com.cyvenor.newbee.model.subscribe.NBRecommendEntityItem;
import com.cyvenor.newbee.ui.adapter.i.OnItemClickListener;
import com.cyvenor.newbee.ui.base.NBBaseAdapter;

import java.util.List;

/**
 * @file 未关注
 */
public abstract class NBNoSubscribeAdapter extends NBBaseAdapter<NBNoSubscribeAdapter.NBNoSubscribeVH, NBRecommendEntityItem> {
    public OnSubscribeClickListener mSubscribeClickListener;
    public OnItemClickListener mOnItemClickListener;

    public NBNoSubscribeAdapter(Context context) {
        super(context);
    }

    public void setOnSubscribeClickListener(OnSubscribeClickListener listener) {
        this.mSubscribeClickListener = listener;

    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    /**
     * Stores the given list reference as the data set and redraws all rows, with no per-item diff
     * or animation.
     */
    public void setNewInstance(List<NBRecommendEntityItem> data) {
        this.mDataSet = data;
        this.notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull NBNoSubscribeVH holder, int position) {
        NBRecommendEntityItem item = getItemData(position);
        // A null item returns before any view or listener is touched, so the row keeps whatever it
        // showed when it was last bound.
        if (item == null) return;

        NBImageLoadService.loadCircleImage(holder.avatar(), item.getAvatar());
        holder.nickname().setText(item.getNickname());
        // The intro format gets the work count first and the subscriber count second, so its
        // placeholders must follow that order.
        holder.desc().setText(String.format(getContext().getString(R.string.newbee_brand_intro), item.getWorkCountStr(), item.getSubscribeCountStr()));
        // One flag drives both the button's selected look and its label: true shows the subscribed
        // text, false shows the subscribe text.
        holder.action().setSelected(item.getSelected());
        holder.action().setText(item.getSelected() ? getContext().getString(R.string.newbee_button_subscribed) : getContext().getString(R.string.newbee_button_subscribe));
        holder.action().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mSubscribeClickListener != null){
                    // Reports the state the user is asking for. For example, an item already
                    // selected sends onClick(false, position, uuid), an unsubscribe request. The
                    // position is the one captured when the row was last bound.
                    mSubscribeClickListener.onClick(!item.getSelected(),position,item.getUuid());
                }
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onClick(v, position);
                }
            }
        });
    }


    /**
     * Lets landscape and portrait layouts share one bind routine by exposing the four views
     * through accessors, not fixed ids.
     */
    public static abstract class NBNoSubscribeVH extends RecyclerView.ViewHolder {
        public NBNoSubscribeVH(@NonNull View itemView) {
            super(itemView);
        }

        public abstract TextView nickname();

        public abstract ImageView avatar();

        public abstract TextView desc();

        public abstract Button action();
    }

    /**
     * selected is the requested new state, not the current one.
     */
    public interface OnSubscribeClickListener {
        void onClick(boolean selected, int pos,String uuid);
    }


}
