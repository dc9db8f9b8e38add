/*
 * Holds the views of the landscape brand description layout without binding any data. The
 * constructor maps three slots and treats slot 0, the root, as the container. Invalidation only
 * sets a flag, and executeBindings clears it without touching any view.
 */
package com.cyvenor.newbee.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cyvenor.newbee.R;

public class NewbeeFragmentBrandDescLandscapeBindingImpl extends NewbeeFragmentBrandDescLandscapeBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Maps ids to slots 1 and 2. Slot 0 is the root, which is found through the tag cleared in
        // the constructor.
        sViewsWithIds.put(R.id.tv_close, 1);
        sViewsWithIds.put(R.id.rv_brand_works, 2);
    }

    public NewbeeFragmentBrandDescLandscapeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot count 3 covers the root container, the close text view and the works list.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public NewbeeFragmentBrandDescLandscapeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.cyvenor.newbee.ui.view.SupRecyclerView) bindings[2]
            , (com.cyvenor.newbee.ui.view.SupCloseLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            );
        // The container is also the root. Its mapping tag is cleared before setRootTag marks the
        // root for this binding.
        this.sclContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag and means "rebind everything". The layout has no variables.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // No view takes data, so a bind only clears the flags, and hasPendingBindings then returns
        // false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
