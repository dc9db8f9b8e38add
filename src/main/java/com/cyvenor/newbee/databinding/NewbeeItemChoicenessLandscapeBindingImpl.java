/*
 * Concrete binding that shows one NBFilmChoicenessEntity.ListDTO in the landscape choiceness item.
 * setTitle stores the DTO, raises dirty bit 0x1, notifies BR.title observers and schedules a
 * rebind. executeBindings then snapshots and clears the flags. If the title bit or the
 * full-invalidation bit 0x2 is set, it copies the DTO's title and count into tvTitle and tvCount.
 * The label RecyclerView is only exposed and is never filled here.
 */
package com.cyvenor.newbee.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cyvenor.newbee.BR;
import com.cyvenor.newbee.R;

public class NewbeeItemChoicenessLandscapeBindingImpl extends NewbeeItemChoicenessLandscapeBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the RecyclerView needs an id lookup. The two text views carry bound expressions and
        // are found by their binding tags into slots 1 and 2, and with the root in slot 0 the
        // array needs four slots.
        sViewsWithIds.put(R.id.rv_label, 3);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public NewbeeItemChoicenessLandscapeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public NewbeeItemChoicenessLandscapeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvCount.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        if (BR.title == variableId) {
            setTitle((com.cyvenor.newbee.model.vault.NBFilmChoicenessEntity.ListDTO) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTitle(@Nullable com.cyvenor.newbee.model.vault.NBFilmChoicenessEntity.ListDTO Title) {
        this.mTitle = Title;
        // The bit is set under the lock that executeBindings uses to read and clear the flags. A
        // title set after that snapshot therefore leaves 0x1 set and causes another pass.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.title);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing the flags in one locked step means each change is applied by
            // exactly one pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.cyvenor.newbee.model.vault.NBFilmChoicenessEntity.ListDTO title = mTitle;
        java.lang.String titleTitle = null;
        java.lang.String titleCount = null;

        // Mask 0x3 covers both bits: after setTitle alone the flags are 0x1, after invalidateAll
        // they are 0x2, and either gives a nonzero result. With a null DTO both strings stay null,
        // so the text views are set to null text.
        if ((dirtyFlags & 0x3L) != 0) {



                if (title != null) {
                    // read title.title
                    titleTitle = title.getTitle();
                    // read title.count
                    titleCount = title.getCount();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCount, titleCount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, titleTitle);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): title
        flag 1 (0x2L): null
        flag mapping end*/
}
