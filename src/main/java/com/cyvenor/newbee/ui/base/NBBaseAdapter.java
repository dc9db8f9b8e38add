package com.cyvenor.newbee.ui.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * description ：RecyclerView.Adapter基類，持有数据集与Context；数据集可为空（计为0条）
 */
public abstract class NBBaseAdapter<VH extends RecyclerView.ViewHolder, T> extends RecyclerView.Adapter<VH> {

    public final Context mContext;

    /**
     * The list passed in, not a copy. Null until set when built with the one-argument constructor.
     */
    public List<T> mDataSet;

    public NBBaseAdapter(@NonNull Context context) {
        this(context, null);
    }

    public NBBaseAdapter(@NonNull Context context, @Nullable List<T> dataSet) {
        mContext = context;
        mDataSet = dataSet;
    }

    public Context getContext() {
        return mContext;
    }

    @Nullable
    public List<T> getDataSet() {
        return mDataSet;
    }

    /**
     * @return the item at position, or null when there is no list or the position is outside it
     */
    @Nullable
    public T getItemData(int position) {
        if (mDataSet == null || position < 0 || position >= mDataSet.size()) {
            return null;
        }
        return mDataSet.get(position);
    }

    /**
     * Inflates an item layout against parent without attaching it.
     */
    public View inflate(@LayoutRes int layoutId, ViewGroup parent) {
        return LayoutInflater.from(mContext).inflate(layoutId, parent, false);
    }

    @Override
    public int getItemCount() {
        return mDataSet == null ? 0 : mDataSet.size();
    }
}
