/*
 * Shows one small episode item as either the selected episode or not, and puts the episode's
 * serial number in mboundView1. Each setter stores its variable, sets one dirty bit and requests a
 * rebind. executeBindings later takes the bits and refreshes only the views those bits touch. The
 * bits in mDirtyFlags are shared by the setters, invalidateAll, hasPendingBindings and
 * executeBindings, and each of these reads or writes them inside synchronized(this).
 */
package com.cyvenor.newbee.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyvenor.newbee.BR;
import com.cyvenor.newbee.R;

/**
 * Binds one small episode item, as the large one does. When not selected it shows the serial
 * number in mboundView1. When selected it hides that and shows mboundView2, and the background
 * switches.
 */
public class NewbeeItemEpisodesBindingImpl extends NewbeeItemEpisodesBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    public final android.widget.FrameLayout mboundView0;
    @NonNull
    public final com.cyvenor.newbee.ui.view.NewBeeNumberTextView mboundView1;
    @NonNull
    public final android.widget.ImageView mboundView2;

    public NewbeeItemEpisodesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings is asked for 3 bound views with no included layouts and no id-only views, so
        // the array holds the root FrameLayout at 0 and its two children at 1 and 2, as the casts
        // below expect.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public NewbeeItemEpisodesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed local fields, which is why onFieldChange has nothing to
        // react to and returns false.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.cyvenor.newbee.ui.view.NewBeeNumberTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // The 0x4 bit set here lies inside both the 0x7 and 0x6 masks, so the first pass sets
        // every view even before any variable arrives. For example, with a null info and a null
        // video id, TextUtils.equals(null, null) is true, so the item starts out drawn as selected
        // with the text "0".
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough because 0x4 already makes executeBindings refresh
                // everything the other bits could ask for.
                mDirtyFlags = 0x4L;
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
        // An id matching neither variable returns false, telling the caller that this layout has
        // no such variable.
        if (BR.currentVideoId == variableId) {
            setCurrentVideoId((java.lang.String) variable);
        }
        else if (BR.AnthologyInfo == variableId) {
            setAnthologyInfo((com.cyvenor.newbee.model.video.VideoAnthologyInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCurrentVideoId(@Nullable String CurrentVideoId) {
        this.mCurrentVideoId = CurrentVideoId;
        synchronized(this) {
            // Bit 0x1 falls only in the 0x7 mask, so a new current video id changes background and
            // visibility but leaves the serial number text alone.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.currentVideoId);
        super.requestRebind();
    }
    @Override
    public void setAnthologyInfo(@Nullable com.cyvenor.newbee.model.video.VideoAnthologyInfo AnthologyInfo) {
        this.mAnthologyInfo = AnthologyInfo;
        synchronized(this) {
            // Bit 0x2 falls in both masks, so a new info item refreshes the selection look and the
            // number.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.AnthologyInfo);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the bits under the lock means a setter running during this pass sets
        // a fresh bit and triggers another rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String currentVideoId = mCurrentVideoId;
        com.cyvenor.newbee.model.video.VideoAnthologyInfo anthologyInfo = mAnthologyInfo;
        java.lang.String anthologyInfoVid = null;
        boolean anthologyInfoSelected = false;
        android.graphics.drawable.Drawable mboundView0Background = null;
        int mboundView1Visibility = 0;
        int mboundView2Visibility = 0;
        int anthologyInfoSerialno = 0;
        java.lang.String anthologyInfoSerialnoString = null;

        if ((dirtyFlags & 0x7L) != 0) {

                // With a null info the vid stays null, and the item counts as selected only when
                // the current video id is null too.
                if (anthologyInfo != null) {
                    // read anthologyInfo.vid
                    anthologyInfoVid = anthologyInfo.getVid();
                }
                // read TextUtils.equals(anthologyInfo.vid, currentVideoId)
                anthologyInfoSelected = android.text.TextUtils.equals(anthologyInfoVid, currentVideoId);
                if((dirtyFlags & 0x7L) != 0) {
                    if(anthologyInfoSelected) {
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x80L;
                    }
                }

                // read AppCompatResources.getDrawable(mboundView0.getContext(), anthologyInfoSelected ? R.drawable.newbee_shape_item_episodes_background_selected : R.drawable.newbee_shape_item_episodes_background_unselected)
                mboundView0Background = androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView0.getContext(), ((anthologyInfoSelected) ? (R.drawable.newbee_shape_item_episodes_background_selected) : (R.drawable.newbee_shape_item_episodes_background_unselected)));
                // read anthologyInfoSelected ? 0 : 8
                mboundView2Visibility = ((anthologyInfoSelected) ? (0) : (8));
                // read anthologyInfoSelected ? 8 : 0
                mboundView1Visibility = ((anthologyInfoSelected) ? (8) : (0));
                // The number is read again only when the info changed or all was invalidated. For
                // example, a change of the current video alone sets only 0x1, and 0x1 & 0x6 is 0,
                // so this block is skipped.
                if ((dirtyFlags & 0x6L) != 0) {
                    if (anthologyInfo != null) {
                        // read anthologyInfo.serialno
                        anthologyInfoSerialno = anthologyInfo.getSerialno();
                    }
                    // read String.valueOf(anthologyInfo.serialno)
                    anthologyInfoSerialnoString = java.lang.String.valueOf(anthologyInfoSerialno);
                }
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {

            // The background and both visibilities are set together, so exactly one of mboundView1
            // and mboundView2 shows at a time.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, mboundView0Background);
            this.mboundView1.setVisibility(mboundView1Visibility);
            this.mboundView2.setVisibility(mboundView2Visibility);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, anthologyInfoSerialnoString);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): currentVideoId
        flag 1 (0x2L): AnthologyInfo
        flag 2 (0x4L): null
    flag mapping end*/
}
