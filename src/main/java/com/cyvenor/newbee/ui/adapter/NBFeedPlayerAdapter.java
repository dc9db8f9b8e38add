package com.cyvenor.newbee.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvenor.newbee.R;
import com.cyvenor.newbee.databinding.NewbeeItemFeedPlayerBinding;
import com.cyvenor.newbee.model.video.NBFeedItemVideoEntityLocal;
import com.cyvenor.newbee.ui.vh.NBPlayerVH;

import java.util.List;

/**
 * 竖屏feed流播放器adapter: one full-screen page per feed item. A page bound after the first is the
 * page the user moves to, so it is handed to the preload listener to get its video ready.
 */
public class NBFeedPlayerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnPreLoadViewListener {
        void onPreLoadView(int startIndex, NBPlayerVH vh);
    }

    public final List<NBFeedItemVideoEntityLocal> mDataSet;
    public final Context mContext;
    public OnPreLoadViewListener mPreLoadViewListener;

    public NBFeedPlayerAdapter(List<NBFeedItemVideoEntityLocal> dataSet, Context ctx) {
        mDataSet = dataSet;
        mContext = ctx;
    }

    public void setPreLoadViewListener(OnPreLoadViewListener listener) {
        mPreLoadViewListener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        NewbeeItemFeedPlayerBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.newbee_item_feed_player, parent, false);
        return new NBPlayerVH(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        NBPlayerVH vh = (NBPlayerVH) holder;
        NBFeedItemVideoEntityLocal item = mDataSet.get(position);
        // A recycled page still holds the video of the item it showed before.
        if (vh.mNbPlayer != null && !TextUtils.equals(vh.mItemId, item.getId())) {
            vh.mNbPlayer.setConfigUrl(false);
            vh.mNbPlayer.reset();
        }
        vh.mItemId = item.getId();
        if (position > 0 && mPreLoadViewListener != null) {
            mPreLoadViewListener.onPreLoadView(position, vh);
        }
    }

    @Override
    public int getItemCount() {
        return mDataSet == null ? 0 : mDataSet.size();
    }
}
