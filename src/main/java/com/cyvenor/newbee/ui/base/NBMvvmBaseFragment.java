/*
 * Gives subclasses a ready view model and binding before NBRootFragment's initView and initData
 * run, so those hooks and onArguments can use both fields without null checks.
 */
package com.cyvenor.newbee.ui.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/**
 * description ：MVVM Fragment基類
 * <p>
 * onCreate creates mViewModel from viewModel() (before onArguments), onCreateView inflates
 * layoutResource() through DataBindingUtil into mDataBinding; then initView and initData run as in
 * NBRootFragment.
 */
public abstract class NBMvvmBaseFragment<VM extends ViewModel, DB extends ViewDataBinding> extends NBRootFragment {

    public VM mViewModel;

    public DB mDataBinding;

    /**
     * @return 页面ViewModel的类型，按类型创建，生命周期跟随当前Fragment
     */
    public abstract Class<? extends VM> viewModel();

    /**
     * @return 页面的DataBinding布局
     */
    @LayoutRes
    public abstract int layoutResource();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The view model is set before super.onCreate because NBRootFragment.onCreate calls
        // onArguments, which may already use mViewModel; NewInstanceFactory needs the class to
        // have a public no-argument constructor.
        mViewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(viewModel());
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        mDataBinding = DataBindingUtil.inflate(inflater, layoutResource(), container, false);
        // Bound LiveData follows the view's lifecycle, so it stops updating once the view is
        // destroyed even while the fragment lives on.
        mDataBinding.setLifecycleOwner(getViewLifecycleOwner());
        return mDataBinding.getRoot();
    }
}
