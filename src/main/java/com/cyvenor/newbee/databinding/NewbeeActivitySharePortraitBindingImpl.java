/*
 * Binds the portrait share screen's views to an NBShareVM and a share callback. setVm,
 * setCallback, a change to the shared LiveData and invalidateAll each OR one bit into mDirtyFlags
 * and ask for a rebind. executeBindings then takes and clears the bits, reads desc, title and
 * cover from the current share entity, and updates the text and image views. Four click listeners
 * route through _internalCallbackOnClick, which reads the callback at click time and calls the
 * action matching the source id.
 */
package com.cyvenor.newbee.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyvenor.newbee.BR;
import com.cyvenor.newbee.R;

/**
 * Implementing Listener lets each OnClickListener built in the constructor call back into
 * _internalCallbackOnClick with its own source id.
 */
public class NewbeeActivitySharePortraitBindingImpl extends NewbeeActivitySharePortraitBinding implements com.cyvenor.newbee.generated.callback.OnClickListener.Listener {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the ids of views without binding expressions to slots 9 to 17 of the bindings array.
     * Slots 0 to 8 are the bound views that the constructor untags.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.cl_shared, 9);
        sViewsWithIds.put(R.id.iv_quoting_start, 10);
        sViewsWithIds.put(R.id.iv_quoting_end, 11);
        sViewsWithIds.put(R.id.iv_qr_code, 12);
        sViewsWithIds.put(R.id.tv_scan_tip, 13);
        sViewsWithIds.put(R.id.iv_wechat, 14);
        sViewsWithIds.put(R.id.iv_weibo, 15);
        sViewsWithIds.put(R.id.iv_save, 16);
        sViewsWithIds.put(R.id.loading_mask, 17);
    }
    /**
     * Bit 0x1 means the shared LiveData fired, 0x2 vm set, 0x4 callback set and 0x8 full
     * invalidation. The initial all-ones value is replaced by 0x8 in the constructor's
     * invalidateAll, and every access is under synchronized(this).
     */
    public long mDirtyFlags = -1L;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * The field numbers do not match the source ids: mCallback8 is 1 (WeChat), mCallback9 is 2
     * (Weibo), mCallback10 is 3 (save) and mCallback11 is 4 (cancel).
     */
    @Nullable
    public final View.OnClickListener mCallback11;
    @Nullable
    public final View.OnClickListener mCallback8;
    @Nullable
    public final View.OnClickListener mCallback10;
    @Nullable
    public final View.OnClickListener mCallback9;

    public NewbeeActivitySharePortraitBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array holds 18 slots, indices 0 through 17, one per mapped view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    public NewbeeActivitySharePortraitBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 means one observable local field, the shared LiveData in slot 0. Here slot 8 is
        // llCancel, while in the landscape layout it is ivClose.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.FrameLayout) bindings[17]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[13]
            );
        this.ivBlur.setTag(null);
        this.ivCover.setTag(null);
        this.llCancel.setTag(null);
        this.llSave.setTag(null);
        this.llWechat.setTag(null);
        this.llWeibo.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvDesc.setTag(null);
        this.tvEpisodeName.setTag(null);
        // Records this binding on the root view, so it can later be looked up from that view.
        setRootTag(root);
        // listeners
        mCallback11 = new com.cyvenor.newbee.generated.callback.OnClickListener(this, 4);
        mCallback8 = new com.cyvenor.newbee.generated.callback.OnClickListener(this, 1);
        mCallback10 = new com.cyvenor.newbee.generated.callback.OnClickListener(this, 3);
        mCallback9 = new com.cyvenor.newbee.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x8 is enough, because it selects both the data block (0x8 & 0xb is
                // nonzero) and the listener block.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The callback bit 0x4 alone also counts as pending, though it leads to no view
            // change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.vm == variableId) {
            setVm((com.cyvenor.newbee.vm.NBShareVM) variable);
        }
        else if (BR.callback == variableId) {
            setCallback((com.cyvenor.newbee.ui.activity.i.INBShareContainer.Callback) variable);
        }
        else {
            // Returns false for ids this layout does not declare, so callers can detect that the
            // variable was not applied.
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable com.cyvenor.newbee.vm.NBShareVM Vm) {
        // The new view model is stored before bit 0x2 is raised, so the pass that sees the bit
        // reads it.
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }
    public void setCallback(@Nullable com.cyvenor.newbee.ui.activity.i.INBShareContainer.Callback Callback) {
        // Bit 0x4 is outside both masks tested in executeBindings (0xb and 0x8), so no views are
        // rebound. Clicks pick up the new callback because they read mCallback each time.
        this.mCallback = Callback;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.callback);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered observable, so any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeVmSharedLiveData((androidx.lifecycle.MutableLiveData<com.cyvenor.newbee.model.video.NBShareEntity>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeVmSharedLiveData(androidx.lifecycle.MutableLiveData<com.cyvenor.newbee.model.video.NBShareEntity> VmSharedLiveData, int fieldId) {
        // Only BR._all marks the entity dirty; returning true makes the binding schedule a rebind,
        // while false leaves it alone.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags together means a change that lands during the pass raises a
        // new bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // A single read of mVm keeps the pass consistent if setVm runs on another thread.
        com.cyvenor.newbee.vm.NBShareVM vm = mVm;
        java.lang.String vmSharedLiveDataDescription = null;
        java.lang.String vmSharedLiveDataTitle = null;
        java.lang.String vmSharedLiveDataCover = null;
        androidx.lifecycle.MutableLiveData<com.cyvenor.newbee.model.video.NBShareEntity> vmSharedLiveData = null;
        com.cyvenor.newbee.model.video.NBShareEntity vmSharedLiveDataGetValue = null;

        // 0xb combines 0x1, 0x2 and 0x8; for example, setVm alone (0x2) passes, and setCallback
        // alone (0x4) does not.
        if ((dirtyFlags & 0xbL) != 0) {



                if (vm != null) {
                    // read vm.sharedLiveData
                    vmSharedLiveData = vm.getSharedLiveData();
                }
                // Passing null here unregisters the observer from any previous LiveData, so a
                // replaced or cleared view model no longer triggers rebinds.
                updateLiveDataRegistration(0, vmSharedLiveData);


                if (vmSharedLiveData != null) {
                    // read vm.sharedLiveData.getValue()
                    vmSharedLiveDataGetValue = vmSharedLiveData.getValue();
                }


                // If the vm, its LiveData or its value is null, all three strings stay null and
                // the text and image views are reset.
                if (vmSharedLiveDataGetValue != null) {
                    // read vm.sharedLiveData.getValue().desc
                    vmSharedLiveDataDescription = vmSharedLiveDataGetValue.getDesc();
                    // read vm.sharedLiveData.getValue().title
                    vmSharedLiveDataTitle = vmSharedLiveDataGetValue.getTitle();
                    // read vm.sharedLiveData.getValue().cover
                    vmSharedLiveDataCover = vmSharedLiveDataGetValue.getCover();
                }
        }
        if ((dirtyFlags & 0xbL) != 0) {

            // The cover string feeds both the blurred background and the cover image; the 10, 10
            // arguments are passed through unchanged.
            com.cyvenor.newbee.ui.databinding.ImageUrlBindAdapter.loadBlurImage4Sampling(this.ivBlur, vmSharedLiveDataCover, 10, 10);
            // The dimension resource newbee_dp_14 is read as pixels through getDimension on every
            // data pass, so a configuration change picks up the current value.
            com.cyvenor.newbee.ui.databinding.ImageUrlBindAdapter.bindCover(this.ivCover, vmSharedLiveDataCover, this.ivCover.getResources().getDimension(R.dimen.newbee_dp_14), null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDesc, vmSharedLiveDataDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvEpisodeName, vmSharedLiveDataTitle);
        }
        // Because only invalidateAll raises 0x8, the listeners are set on the first pass and after
        // later full invalidations, never because the callback changed.
        if ((dirtyFlags & 0x8L) != 0) {

            this.llCancel.setOnClickListener(mCallback11);
            this.llSave.setOnClickListener(mCallback10);
            this.llWechat.setOnClickListener(mCallback8);
            this.llWeibo.setOnClickListener(mCallback9);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.cyvenor.newbee.ui.activity.i.INBShareContainer.Callback callback = mCallback;
        // callback != null
        boolean callbackJavaLangObjectNull = false;



        callbackJavaLangObjectNull = (callback) != (null);
        // With a null callback, every click is dropped.
        if (callbackJavaLangObjectNull) {


            // Id 1 comes from llWechat, 2 from llWeibo, 3 from llSave and 4 from llCancel. Ids
            // outside 1 to 4 fall through with no action.
            switch(sourceId) {
                case 1: {
                    // callback != null
                    boolean callbackJavaLangObjectNull_1 = false;



                    callbackJavaLangObjectNull_1 = (callback) != (null);
                    if (callbackJavaLangObjectNull_1) {


                        callback.openWechat();
                    }
                    break;
                }
                case 2: {
                    // callback != null
                    boolean callbackJavaLangObjectNull_2 = false;



                    callbackJavaLangObjectNull_2 = (callback) != (null);
                    if (callbackJavaLangObjectNull_2) {


                        callback.openWeibo();
                    }
                    break;
                }
                case 3: {
                    // callback != null
                    boolean callbackJavaLangObjectNull_3 = false;



                    callbackJavaLangObjectNull_3 = (callback) != (null);
                    if (callbackJavaLangObjectNull_3) {


                        callback.saveSnapshot();
                    }
                    break;
                }
                case 4: {
                    // callback != null
                    boolean callbackJavaLangObjectNull_4 = false;



                    callbackJavaLangObjectNull_4 = (callback) != (null);
                    if (callbackJavaLangObjectNull_4) {


                        callback.onFinish();
                    }
                    break;
                }
            }
        }
    }
}
