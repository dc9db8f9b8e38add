/*
 * Concrete binding for the brand landscape item layout. The constructor maps the root and three
 * id-bearing views into a four-slot array and passes slots 2, 1 and 3 to the base class as shade,
 * cover and title. It then schedules a first rebind. setVariable routes BR.vaultEntity to
 * setVaultEntity, which stores the entity, while executeBindings writes nothing to the views and
 * only clears the dirty flags.
 */
package com.cyvenor.newbee.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cyvenor.newbee.BR;
import com.cyvenor.newbee.R;

public class NewbeeItemBrandLandscapeBindingImpl extends NewbeeItemBrandLandscapeBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_cover, 1);
        sViewsWithIds.put(R.id.iv_bottom_shade, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public NewbeeItemBrandLandscapeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public NewbeeItemBrandLandscapeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks a full invalidation. It replaces the all-ones initial value, which
                // the field initializer has already set before the constructor body calls this
                // method.
                mDirtyFlags = 0x2L;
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
        // Returns false for any id other than BR.vaultEntity, telling the caller this binding does
        // not take that variable. A non-null value of another type fails the cast below with
        // ClassCastException.
        if (BR.vaultEntity == variableId) {
            setVaultEntity((com.cyvenor.newbee.model.vault.NBVaultMultiItemEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the reference only: it sets no dirty bit and requests no rebind, and executeBindings
     * does not read mVaultEntity.
     */
    public void setVaultEntity(@Nullable com.cyvenor.newbee.model.vault.NBVaultMultiItemEntity VaultEntity) {
        this.mVaultEntity = VaultEntity;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
