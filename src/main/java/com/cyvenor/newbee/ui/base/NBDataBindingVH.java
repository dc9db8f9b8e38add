package com.cyvenor.newbee.ui.base;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * ViewHolder that keeps the item's binding; its item view is the binding's root.
 */
public class NBDataBindingVH<DB extends ViewDataBinding> extends RecyclerView.ViewHolder {

    private final DB mDataBinding;

    public NBDataBindingVH(@NonNull DB dataBinding) {
        super(dataBinding.getRoot());
        mDataBinding = dataBinding;
    }

    public DB getDataBinding() {
        return mDataBinding;
    }
}
