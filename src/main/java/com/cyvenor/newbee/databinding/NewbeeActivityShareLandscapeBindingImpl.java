/*
 * Binds the landscape share screen's views to an NBShareVM and an INBShareContainer.Callback. One
 * long of dirty bits records what has changed: setVm, setCallback, a change to the view model's
 * shared LiveData and invalidateAll each set a bit and ask for a rebind. executeBindings later
 * takes and clears those bits, reads the share entity's desc, title and cover, and pushes them
 * into the text and image views. Four click listeners share one dispatcher,
 * _internalCallbackOnClick, which turns a numeric source id into a call on whatever callback is
 * set at the moment of the click.
 */
package com.cyvenor.newbee.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyvenor.newbee.BR;
import com.cyvenor.newbee.R;

/**
 * Implementing Listener makes this binding the target of every OnClickListener built in the
 * constructor, so each click comes back here carrying its own source id.
 */
public class NewbeeActivityShareLandscapeBindingImpl extends NewbeeActivityShareLandscapeBinding implements com.cyvenor.newbee.generated.callback.OnClickListener.Listener {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the ids of views that have no binding expression to fixed slots 9 to 17 of the bindings
     * array, and mapBindings fills those slots by id. Slots 0 to 8 hold the views that the
     * constructor later untags.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.guideline, 9);
        sViewsWithIds.put(R.id.cl_shared, 10);
        sViewsWithIds.put(R.id.view_background, 11);
        sViewsWithIds.put(R.id.iv_qr_code, 12);
        sViewsWithIds.put(R.id.tv_qr_tip, 13);
        sViewsWithIds.put(R.id.iv_wechat, 14);
        sViewsWithIds.put(R.id.iv_weibo, 15);
        sViewsWithIds.put(R.id.iv_save, 16);
        sViewsWithIds.put(R.id.loading_mask, 17);
    }
    /**
     * Bit meanings: 0x1 means the shared LiveData fired, 0x2 the vm was replaced, 0x4 the callback
     * was replaced and 0x8 a full invalidation. It starts as all ones until the constructor's
     * invalidateAll narrows it to 0x8, and every read or write happens under synchronized(this).
     */
    public long mDirtyFlags = -1L;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * The number in each listener field's name is not its source id: the constructor pairs
     * mCallback4 with 1 (WeChat), mCallback5 with 2 (Weibo), mCallback6 with 3 (save) and
     * mCallback7 with 4 (close).
     */
    @Nullable
    public final View.OnClickListener mCallback6;
    @Nullable
    public final View.OnClickListener mCallback4;
    @Nullable
    public final View.OnClickListener mCallback7;
    @Nullable
    public final View.OnClickListener mCallback5;

    public NewbeeActivityShareLandscapeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The root is scanned once into an array of 18 views, large enough for slots 0 through 17.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    public NewbeeActivityShareLandscapeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable local fields; only slot 0, the shared LiveData, is
        // ever registered. Each cast picks the slot for one base-class field, so the order must
        // follow the base constructor's parameters.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (androidx.constraintlayout.widget.Guideline) bindings[9]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.FrameLayout) bindings[17]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[13]
            , (android.view.View) bindings[11]
            );
        this.ivBlur.setTag(null);
        this.ivClose.setTag(null);
        this.ivCover.setTag(null);
        this.llSave.setTag(null);
        this.llWechat.setTag(null);
        this.llWeibo.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvBrandProduce.setTag(null);
        this.tvEpisodeName.setTag(null);
        // Stores this binding on the root view, so it can be found from that view later.
        setRootTag(root);
        // listeners
        mCallback6 = new com.cyvenor.newbee.generated.callback.OnClickListener(this, 3);
        mCallback4 = new com.cyvenor.newbee.generated.callback.OnClickListener(this, 1);
        mCallback7 = new com.cyvenor.newbee.generated.callback.OnClickListener(this, 4);
        mCallback5 = new com.cyvenor.newbee.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, because 0x8 alone already selects both blocks of
                // executeBindings: 0x8 & 0xb and 0x8 & 0x8 are both nonzero.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit counts as pending, including 0x4, even though that bit alone updates no
            // view.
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
            // An unknown id returns false, so the caller can tell that this layout has no such
            // variable.
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable com.cyvenor.newbee.vm.NBShareVM Vm) {
        // The field is set before the bit is raised, so a pass that sees 0x2 reads the new view
        // model.
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }
    public void setCallback(@Nullable com.cyvenor.newbee.ui.activity.i.INBShareContainer.Callback Callback) {
        // This raises 0x4, which neither block of executeBindings tests (0x4 & 0xb = 0 and 0x4 &
        // 0x8 = 0). The new callback still takes effect because _internalCallbackOnClick reads
        // mCallback on every click.
        this.mCallback = Callback;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.callback);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the LiveData registered through updateLiveDataRegistration(0, ...) in
        // executeBindings; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeVmSharedLiveData((androidx.lifecycle.MutableLiveData<com.cyvenor.newbee.model.video.NBShareEntity>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeVmSharedLiveData(androidx.lifecycle.MutableLiveData<com.cyvenor.newbee.model.video.NBShareEntity> VmSharedLiveData, int fieldId) {
        // Only whole-object notifications (BR._all) set bit 0x1 and return true, which reports
        // that the binding must rebind. Any other field id is ignored.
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
        // The flags are copied and cleared in one locked step, so a change that arrives during the
        // pass sets a fresh bit and gets its own pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The view model is read once into a local, so the whole pass uses one view model even if
        // setVm runs at the same time.
        com.cyvenor.newbee.vm.NBShareVM vm = mVm;
        java.lang.String vmSharedLiveDataDescription = null;
        java.lang.String vmSharedLiveDataTitle = null;
        java.lang.String vmSharedLiveDataCover = null;
        androidx.lifecycle.MutableLiveData<com.cyvenor.newbee.model.video.NBShareEntity> vmSharedLiveData = null;
        com.cyvenor.newbee.model.video.NBShareEntity vmSharedLiveDataGetValue = null;

        // The mask 0xb is 0x1|0x2|0x8, so the entity is re-read when the LiveData fired, the view
        // model changed or everything was invalidated. A lone setCallback (0x4) skips this.
        if ((dirtyFlags & 0xbL) != 0) {



                if (vm != null) {
                    // read vm.sharedLiveData
                    vmSharedLiveData = vm.getSharedLiveData();
                }
                // This runs even when vmSharedLiveData is null, so slot 0 either moves its
                // observer to the current LiveData or drops the old observer once the vm is gone.
                updateLiveDataRegistration(0, vmSharedLiveData);


                if (vmSharedLiveData != null) {
                    // read vm.sharedLiveData.getValue()
                    vmSharedLiveDataGetValue = vmSharedLiveData.getValue();
                }


                // A null anywhere along vm, LiveData and value leaves desc, title and cover null,
                // so the views below are cleared instead of keeping stale content.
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

            // Both image views receive the same cover string, and the 10, 10 arguments are passed
            // to loadBlurImage4Sampling as they stand.
            com.cyvenor.newbee.ui.databinding.ImageUrlBindAdapter.loadBlurImage4Sampling(this.ivBlur, vmSharedLiveDataCover, 10, 10);
            // getDimension returns the resource newbee_dp_18 already converted to pixels as a
            // float; the portrait binding passes newbee_dp_14 here instead.
            com.cyvenor.newbee.ui.databinding.ImageUrlBindAdapter.bindCover(this.ivCover, vmSharedLiveDataCover, this.ivCover.getResources().getDimension(R.dimen.newbee_dp_18), null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvBrandProduce, vmSharedLiveDataDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvEpisodeName, vmSharedLiveDataTitle);
        }
        // Only invalidateAll sets 0x8, so the listeners are attached on the first pass and again
        // only after another full invalidation. Replacing the callback never re-attaches them.
        if ((dirtyFlags & 0x8L) != 0) {

            this.ivClose.setOnClickListener(mCallback7);
            this.llSave.setOnClickListener(mCallback6);
            this.llWechat.setOnClickListener(mCallback4);
            this.llWeibo.setOnClickListener(mCallback5);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.cyvenor.newbee.ui.activity.i.INBShareContainer.Callback callback = mCallback;
        // callback != null
        boolean callbackJavaLangObjectNull = false;



        callbackJavaLangObjectNull = (callback) != (null);
        // When no callback is set, every click is silently ignored.
        if (callbackJavaLangObjectNull) {


            // The ids come from the constructor: 1 is llWechat, 2 llWeibo, 3 llSave and 4 ivClose.
            // Any other id does nothing.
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
