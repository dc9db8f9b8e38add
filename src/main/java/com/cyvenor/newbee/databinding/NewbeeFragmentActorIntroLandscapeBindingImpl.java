/*
 * Binds an artist label info value to the landscape actor introduction layout. The constructor
 * maps the layout into eight view slots, stores them and calls invalidateAll to schedule the first
 * bind. setArtistLabelInfo and invalidateAll only set dirty bits under the object lock and request
 * a rebind. executeBindings then takes and clears those bits and writes the nickname and
 * introduction into two unnamed text views, slots 1 and 2. The title view in slot 5 is held but
 * never written here.
 */
package com.cyvenor.newbee.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cyvenor.newbee.BR;
import com.cyvenor.newbee.R;

public class NewbeeFragmentActorIntroLandscapeBindingImpl extends NewbeeFragmentActorIntroLandscapeBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Maps layout ids to slot indexes. Slots 0, 1 and 2 are absent because those views are
        // found through the tags the constructor clears below.
        sViewsWithIds.put(R.id.title_container, 3);
        sViewsWithIds.put(R.id.back, 4);
        sViewsWithIds.put(R.id.title, 5);
        sViewsWithIds.put(R.id.avatar, 6);
        sViewsWithIds.put(R.id.representative_works, 7);
    }
    // views
    @NonNull
    public final android.widget.FrameLayout mboundView0;
    @NonNull
    public final com.cyvenor.newbee.ui.view.NewBeeBoldTextView mboundView1;
    @NonNull
    public final com.cyvenor.newbee.ui.view.NewBeeFlexibleTextView mboundView2;

    public NewbeeFragmentActorIntroLandscapeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot count 8 covers indexes 0 to 7: the root frame, two text views that receive data,
        // and the five id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public NewbeeFragmentActorIntroLandscapeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 means no observable fields are watched, which is why onFieldChange
        // returns false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatButton) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (com.cyvenor.newbee.ui.view.NewBeeBoldTextView) bindings[5]
            , (android.widget.LinearLayout) bindings[3]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the tag used to find this view during mapping. The same is done for the two text
        // views in slots 1 and 2.
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.cyvenor.newbee.ui.view.NewBeeBoldTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (com.cyvenor.newbee.ui.view.NewBeeFlexibleTextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Schedules the first bind, so both text views are filled even if setArtistLabelInfo is
        // never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so a pending 0x1 is dropped. This changes nothing,
                // because executeBindings tests both bits with one mask.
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
        // Only the artistLabelInfo id is accepted. Any other id leaves the state unchanged and
        // returns false.
        if (BR.artistLabelInfo == variableId) {
            // A value of another type throws ClassCastException here.
            setArtistLabelInfo((com.cyvenor.newbee.model.video.VideoArtistLabelInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setArtistLabelInfo(@Nullable com.cyvenor.newbee.model.video.VideoArtistLabelInfo ArtistLabelInfo) {
        this.mArtistLabelInfo = ArtistLabelInfo;
        synchronized(this) {
            // Bit 0x1 marks the value as changed. The lock keeps this from racing executeBindings
            // while it reads and clears the flags.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.artistLabelInfo);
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
            // Snapshot and clear under the lock, so a change arriving mid-bind sets fresh bits and
            // is handled by a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String artistLabelInfoIntroduction = null;
        java.lang.String artistLabelInfoNickname = null;
        // The field is read once, so both strings come from the same object even if the setter
        // runs during the bind.
        com.cyvenor.newbee.model.video.VideoArtistLabelInfo artistLabelInfo = mArtistLabelInfo;

        // Example: after setArtistLabelInfo alone the flags are 0x1, and 0x1 & 0x3 = 1, so the
        // texts are refreshed. Flags of 0 skip the update.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null value both strings stay null, and null is what gets passed to both
                // text views.
                if (artistLabelInfo != null) {
                    // read artistLabelInfo.introduction
                    artistLabelInfoIntroduction = artistLabelInfo.getIntroduction();
                    // read artistLabelInfo.nickname
                    artistLabelInfoNickname = artistLabelInfo.getNickname();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The nickname goes to the bold text view in slot 1, not to title in slot 5. The
            // introduction goes to slot 2.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, artistLabelInfoNickname);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, artistLabelInfoIntroduction);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): artistLabelInfo
        flag 1 (0x2L): null
    flag mapping end*/
}
