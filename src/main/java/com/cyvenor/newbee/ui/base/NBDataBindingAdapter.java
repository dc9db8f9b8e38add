package com.cyvenor.newbee.ui.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * description ：DataBinding列表Adapter基類
 * <p>
 * Each row inflates onCreateItemView(viewType) through DataBindingUtil and is wrapped by the
 * subclass's onCreateViewHolder(binding). Binding sets the row's item as variable variableId() and
 * runs the pending bindings at once.
 */
public abstract class NBDataBindingAdapter<DB extends ViewDataBinding, VH extends NBDataBindingVH<DB>, T>
        extends RecyclerView.Adapter<VH> {

    public final Context mContext;

    /**
     * The list passed in, not a copy, so changes the owner makes to it show after a notify.
     */
    public final List<T> mDataSet;

    public NBDataBindingAdapter(@NonNull Context context, @Nullable List<T> dataSet) {
        mContext = context;
        mDataSet = dataSet == null ? new ArrayList<>() : dataSet;
    }

    /**
     * @return 条目的DataBinding布局
     */
    @LayoutRes
    public abstract int onCreateItemView(int viewType);

    /**
     * @return 条目数据在布局中的变量id（BR）
     */
    public abstract int variableId();

    public abstract VH onCreateViewHolder(DB dataBinding);

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        DB dataBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), onCreateItemView(viewType), parent, false);
        return onCreateViewHolder(dataBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        DB dataBinding = holder.getDataBinding();
        dataBinding.setVariable(variableId(), getItemData(position));
        dataBinding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return mDataSet.size();
    }

    /**
     * @return the item at position, or null outside the list
     */
    @Nullable
    public T getItemData(int position) {
        if (position < 0 || position >= mDataSet.size()) {
            return null;
        }
        return mDataSet.get(position);
    }

    public List<T> getDataSet() {
        return mDataSet;
    }

    public Context getContext() {
        return mContext;
    }
}
