/*
 * Binds a VideoAlbumInfo to the portrait film-piece item. The constructor maps the inflated views
 * into slots, invalidateAll marks everything dirty and setAlbumInfo raises the album flag, and
 * each then requests a rebind. The rebind ends in executeBindings, which reads the title only when
 * a flag is set and writes it to the text view in slot 1. These methods share the dirty flags
 * under the instance lock.
 */
package com.cyvenor.newbee.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.cyvenor.newbee.BR;
import com.cyvenor.newbee.R;
import com.cyvenor.newbee.model.video.VideoAlbumInfo;
import com.cyvenor.newbee.ui.view.NewBeeFixedRatioLayout;

public class NewbeeItemFilmPiecePortraitBindingImpl extends NewbeeItemFilmPiecePortraitBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only views found by id are listed here, in slots 2 to 4. Slots 0 and 1, the root and the
        // title text view, are not in this table and are filled by mapBindings from the layout
        // itself.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.container, 2);
        sViewsWithIds.put(R.id.cover, 3);
        sViewsWithIds.put(R.id.iv_badge, 4);
    }
    @NonNull
    public final LinearLayout mboundView0;
    @NonNull
    public final AppCompatTextView mboundView1;

    public NewbeeItemFilmPiecePortraitBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots cover indexes 0 to 4. The array goes to the second constructor, which casts
        // each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public NewbeeItemFilmPiecePortraitBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (NewBeeFixedRatioLayout) bindings[2]
            , (ImageView) bindings[3]
            , (ImageView) bindings[4]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // The bound views lose their layout tags here, and setRootTag then marks the root with
        // this binding.
        this.mboundView0.setTag(null);
        this.mboundView1 = (AppCompatTextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 0x2 means rebind everything. It replaces any pending flags, and the 0x3
                // mask in executeBindings still counts it as a change.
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
        if (BR.albumInfo == variableId) {
            setAlbumInfo((VideoAlbumInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setAlbumInfo(@Nullable VideoAlbumInfo AlbumInfo) {
        this.mAlbumInfo = AlbumInfo;
        synchronized(this) {
            // OR-ing keeps an earlier 0x2 pending, so a full rebind asked for before this call is
            // not lost.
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
            mDirtyFlags = 0;
        }
        String albumInfoTitle = null;
        VideoAlbumInfo albumInfo = mAlbumInfo;

        // Mask 0x3 matches either the album flag or the full-rebind flag. With neither set, the
        // title is not read and the text view keeps its current text.
        if ((dirtyFlags & 0x3L) != 0) {
                // A null album leaves the title null, so the text view is given null and shows no
                // text.
                if (albumInfo != null) {
                    // read albumInfo.title
                    albumInfoTitle = albumInfo.getTitle();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, albumInfoTitle);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): albumInfo
        flag 1 (0x2L): null
    flag mapping end*/
}
