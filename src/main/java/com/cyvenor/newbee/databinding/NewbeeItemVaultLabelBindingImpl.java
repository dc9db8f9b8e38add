/*
 * Connects an inflated vault label item layout to typed view references and holds a vault entity
 * variable. The id table below feeds mapBindings. The second constructor unpacks the resulting
 * array into the base class view fields. After that, invalidateAll and executeBindings only move
 * the dirty-flag field, because no view is written from the entity.
 */
package com.cyvenor.newbee.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyvenor.newbee.BR;
import com.cyvenor.newbee.R;

public class NewbeeItemVaultLabelBindingImpl extends NewbeeItemVaultLabelBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each entry maps a view id to its slot in the bindings array: top view to 1, cover to 2,
        // title to 3. Slot 0 is the root layout, so there are four slots in all.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.top_view, 1);
        sViewsWithIds.put(R.id.iv_cover, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public NewbeeItemVaultLabelBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 passed to mapBindings is the array length, one more than the highest slot index 3
        // used in the id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public NewbeeItemVaultLabelBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (android.view.View) bindings[1]
            , (TextView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root view's tag once it is captured in the field; setRootTag then attaches
        // this binding to the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x2 instead of OR-ing, so any earlier pending bits are replaced. The
                // nonzero value makes hasPendingBindings report true until executeBindings runs.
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
        // Only the vault entity id is accepted. Any other id leaves variableSet false, telling the
        // caller the variable is not part of this layout.
        if (BR.vaultEntity == variableId) {
            setVaultEntity((com.cyvenor.newbee.model.vault.NBVaultMultiItemEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVaultEntity(@Nullable com.cyvenor.newbee.model.vault.NBVaultMultiItemEntity VaultEntity) {
        // Stores the entity without touching mDirtyFlags or requesting a rebind.
        this.mVaultEntity = VaultEntity;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Zeroing under the same lock ends the pending state that hasPendingBindings checks;
            // no view is updated here.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
