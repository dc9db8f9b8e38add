/*
 * Fills an actor item's views from an actor. setActor, or setVariable with BR.actor, stores the
 * actor, sets dirty bit 0x1, notifies observers and asks for a rebind. executeBindings then takes
 * and clears the flags under the lock and, if bit 0x1 or the full-rebind bit 0x2 is set, copies
 * the actor's play part into playPart. The constructor sets 0x2, so the first pass writes the text
 * even before any actor is set.
 */
package com.cyvenor.newbee.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.cyvenor.newbee.BR;
import com.cyvenor.newbee.R;
import com.cyvenor.newbee.model.filmdetail.NBActorInfo;

/**
 * Binds newbee_item_actor: the part the actor plays goes into playPart (slot 1, found by its binding tag);
 * the avatar (slot 2, found by id) is loaded by the adapter.
 */
public class NewbeeItemActorBindingImpl extends NewbeeItemActorBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.avatar, 2);
    }
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public NewbeeItemActorBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public NewbeeItemActorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clears playPart's tag once mapping has found the view by it.
        this.playPart.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks a full rebind; it is separate from the actor bit, so setActor can
                // add to it without losing it.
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
        // Returns true only for BR.actor and refuses any other id; a value that is not an
        // NBActorInfo throws ClassCastException at the cast.
        boolean variableSet = true;
        if (BR.actor == variableId) {
            setActor((NBActorInfo) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setActor(@Nullable NBActorInfo Actor) {
        this.mActor = Actor;
        synchronized(this) {
            // Or-ing keeps a pending 0x2, so 0x2 becomes 0x3 and one pass handles both.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.actor);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags in one locked step, so a setActor during the pass sets a
        // fresh bit and requests its own pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        NBActorInfo actor = mActor;
        java.lang.String actorPlayPart = null;

        // Mask 0x3 covers both the actor bit and the full-rebind bit. With a null actor, the text
        // is set to null, which empties the view.
        if ((dirtyFlags & 0x3L) != 0) {
                if (actor != null) {
                    // read actor.playPart
                    actorPlayPart = actor.getPlayPart();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // TextViewBindingAdapter skips the call when the text is unchanged.
            TextViewBindingAdapter.setText(this.playPart, actorPlayPart);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): actor
        flag 1 (0x2L): null
    flag mapping end*/
}
