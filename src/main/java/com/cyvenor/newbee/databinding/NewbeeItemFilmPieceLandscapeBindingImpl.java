/*
 * Binds the landscape film-piece cell to a VideoAlbumInfo and writes only the album title into
 * mboundView1. The cover and badge are located by id and are not set here. setAlbumInfo raises bit
 * 0x1 and invalidateAll sets bit 0x2. executeBindings reads and clears both bits under the
 * instance lock before updating the title.
 */
package com.cyvenor.newbee.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyvenor.newbee.BR;
import com.cyvenor.newbee.R;
import com.cyvenor.newbee.model.video.VideoAlbumInfo;

public class NewbeeItemFilmPieceLandscapeBindingImpl extends NewbeeItemFilmPieceLandscapeBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The cover and badge have no expressions, so they take slots 2 and 3 by id.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cover, 2);
        sViewsWithIds.put(R.id.iv_badge, 3);
    }
    @NonNull
    public final com.cyvenor.newbee.ui.view.NewBeeFixedRatioLayout mboundView0;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView mboundView1;

    public NewbeeItemFilmPieceLandscapeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root, the title, the cover and the badge.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public NewbeeItemFilmPieceLandscapeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            );
        this.mboundView0 = (com.cyvenor.newbee.ui.view.NewBeeFixedRatioLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.AppCompatTextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is the full-invalidation bit. The constructor sets it, so the title is
                // written once before any album is set.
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
        // Only albumInfo is accepted, and any other id returns false.
        if (BR.albumInfo == variableId) {
            setAlbumInfo((com.cyvenor.newbee.model.video.VideoAlbumInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setAlbumInfo(@Nullable VideoAlbumInfo AlbumInfo) {
        this.mAlbumInfo = AlbumInfo;
        synchronized(this) {
            // The bit is set under the lock that executeBindings uses to read and clear the flags.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.albumInfo);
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
            dirtyFlags = mDirtyFlags;
            // Reading and clearing together means a setter called during the pass marks the next
            // pass instead of being dropped.
            mDirtyFlags = 0;
        }
        com.cyvenor.newbee.model.video.VideoAlbumInfo albumInfo = mAlbumInfo;
        java.lang.String albumInfoTitleJavaLangString = null;

        if ((dirtyFlags & 0x3L) != 0) {


                // A null album leaves the title null, and that null is what the text view
                // receives.
                if (albumInfo != null) {
                    // read albumInfo.title
                    albumInfoTitleJavaLangString = albumInfo.getTitle();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // The title is written whenever bit 0x1 or bit 0x2 was pending.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, albumInfoTitleJavaLangString);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): albumInfo
        flag 1 (0x2L): null
    flag mapping end*/
}
