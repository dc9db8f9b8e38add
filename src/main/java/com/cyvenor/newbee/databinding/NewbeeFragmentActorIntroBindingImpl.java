/*
 * Binds an artist label info value to the actor introduction layout. The constructor maps the
 * layout into eight view slots, stores them, then calls invalidateAll to schedule the first bind.
 * setArtistLabelInfo and invalidateAll only set dirty bits under the object lock and request a
 * rebind. executeBindings later takes and clears those bits, then copies the nickname into name
 * and the introduction into the flexible text view. Several views, such as avatar, back and the
 * works list, are held here but never written by this class.
 */
package com.cyvenor.newbee.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cyvenor.newbee.BR;
import com.cyvenor.newbee.R;

public class NewbeeFragmentActorIntroBindingImpl extends NewbeeFragmentActorIntroBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Maps layout ids to slot indexes in the bindings array. Slots 0, 1 and 2 are not listed
        // because those views are found through the tags the constructor clears below.
        sViewsWithIds.put(R.id.blur_avatar, 3);
        sViewsWithIds.put(R.id.avatar, 4);
        sViewsWithIds.put(R.id.actor, 5);
        sViewsWithIds.put(R.id.representative_works, 6);
        sViewsWithIds.put(R.id.back, 7);
    }
    // views
    @NonNull
    public final android.widget.FrameLayout mboundView0;
    @NonNull
    public final com.cyvenor.newbee.ui.view.NewBeeFlexibleTextView mboundView2;

    public NewbeeFragmentActorIntroBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot count 8 covers indexes 0 to 7: the root frame, the name view, the introduction view
        // and the five id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public NewbeeFragmentActorIntroBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 means no observable fields are watched, which is why onFieldChange
        // returns false.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.Button) bindings[7]
            , (android.widget.ImageView) bindings[3]
            , (com.cyvenor.newbee.ui.view.NewBeeBoldTextView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the tag that was used to find this view during mapping. The same is done for the
        // other two tagged views.
        this.mboundView0.setTag(null);
        this.mboundView2 = (com.cyvenor.newbee.ui.view.NewBeeFlexibleTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.name.setTag(null);
        setRootTag(root);
        // Schedules the first bind, so both text views are filled even if setArtistLabelInfo is
        // never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so a pending 0x1 is dropped. This changes nothing,
                // because executeBindings tests both bits with the same mask.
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
        // The field is read once, so both strings come from the same object even if the setter
        // runs during the bind.
        com.cyvenor.newbee.model.video.VideoArtistLabelInfo artistLabelInfo = mArtistLabelInfo;
        java.lang.String artistLabelInfoNickname = null;

        // Example: right after construction the flags are 0x2, and 0x2 & 0x3 = 2, so both texts
        // are refreshed.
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

            // The introduction goes to the flexible text view in slot 2, and the nickname goes to
            // name in slot 1.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, artistLabelInfoIntroduction);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.name, artistLabelInfoNickname);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): artistLabelInfo
        flag 1 (0x2L): null
    flag mapping end*/
}
