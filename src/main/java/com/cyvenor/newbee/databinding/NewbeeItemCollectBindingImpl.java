/*
 * Concrete binding that renders one VideoAlbumInfoEnhance into the collect item. The constructor
 * maps the root, five tag-located text views and four id-located views into a ten-slot array. It
 * then clears the bound views' tags, tags the root and schedules a first rebind. setAlbumInfo
 * stores the album, sets bit 0x1, notifies BR.albumInfo observers and requests a rebind.
 * executeBindings then derives five strings from the album and writes them to the text views.
 */
package com.cyvenor.newbee.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cyvenor.newbee.BR;
import com.cyvenor.newbee.R;

public class NewbeeItemCollectBindingImpl extends NewbeeItemCollectBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Ids cover only the views without bound expressions and take slots 6 to 9. Slots 1 to 5
        // hold the text views found by binding tags, and slot 0 holds the root, giving an array
        // size of 10.
        sViewsWithIds.put(R.id.dash_view, 6);
        sViewsWithIds.put(R.id.cover_container, 7);
        sViewsWithIds.put(R.id.play_history_cover, 8);
        sViewsWithIds.put(R.id.shadow, 9);
    }
    // views
    @NonNull
    public final com.cyvenor.newbee.ui.view.NewBeeFixedRatioLayout mboundView0;

    public NewbeeItemCollectBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    public NewbeeItemCollectBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (com.cyvenor.newbee.ui.view.NewBeeFixedRatioLayout) bindings[7]
            , (com.cyvenor.newbee.ui.view.NBTimeLineDashView) bindings[6]
            , (com.cyvenor.newbee.ui.view.NewBeeNumberTextView) bindings[1]
            , (android.widget.ImageView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (android.widget.ImageView) bindings[9]
            , (com.cyvenor.newbee.ui.view.NewBeeBoldTextView) bindings[5]
            , (com.cyvenor.newbee.ui.view.NewBeeNumberTextView) bindings[2]
            );
        // Clears the binding tags on every bound view once the fields are assigned.
        this.brand.setTag(null);
        this.date.setTag(null);
        this.mboundView0 = (com.cyvenor.newbee.ui.view.NewBeeFixedRatioLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.serialNo.setTag(null);
        this.title.setTag(null);
        this.yearMonth.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 overwrites the all-ones initial value, so the first executeBindings
                // pass, which tests mask 0x3, rewrites every text view.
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
        // Any other id returns false, and a non-null value of another type fails the cast.
        if (BR.albumInfo == variableId) {
            setAlbumInfo((com.cyvenor.newbee.model.video.VideoAlbumInfoEnhance) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setAlbumInfo(@Nullable com.cyvenor.newbee.model.video.VideoAlbumInfoEnhance AlbumInfo) {
        this.mAlbumInfo = AlbumInfo;
        synchronized(this) {
            // Set under the same lock that executeBindings uses to read and clear the flags.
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
            // Reading and zeroing the flags together means a setAlbumInfo landing after this point
            // raises a fresh bit and triggers a new pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // mAlbumInfo is read once into a local, so every getter below reads the same object even
        // if setAlbumInfo runs meanwhile.
        com.cyvenor.newbee.model.video.VideoAlbumInfoEnhance albumInfo = mAlbumInfo;
        java.lang.String albumInfoTitle = null;
        java.lang.String albumInfoArtistLabelInfoNickname = null;
        java.lang.String albumInfoTimestampLong = null;
        java.lang.String yearmonthBindingPriceLongYearmonthAndroidStringCnyBinding = null;
        com.cyvenor.newbee.model.video.VideoArtistLabelInfo albumInfoArtistLabelInfo = null;
        int albumInfoSerialNo = 0;
        long albumInfoTimestamp = 0;
        java.lang.String serialNoAndroidStringNewbeeLookupTipsPrefixAlbumInfoSerialNo = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null album every field keeps its default: title null, timestamp 0 and
                // serial number 0. Both DateUtil calls still run on that 0.
                if (albumInfo != null) {
                    // read albumInfo.title
                    albumInfoTitle = albumInfo.getTitle();
                    // read albumInfo.timestamp
                    albumInfoTimestamp = albumInfo.getTimestamp();
                    // read albumInfo.serialNo
                    albumInfoSerialNo = albumInfo.getSerialNo();
                    // read albumInfo.artistLabelInfo
                    albumInfoArtistLabelInfo = albumInfo.getArtistLabelInfo();
                }


                // read com.cyvenor.newbee.utils.DateUtil.getDate(albumInfo.timestamp)
                albumInfoTimestampLong = com.cyvenor.newbee.utils.DateUtil.getDate(albumInfoTimestamp);
                // read com.cyvenor.newbee.utils.DateUtil.getYearAndMonth(albumInfo.timestamp)
                yearmonthBindingPriceLongYearmonthAndroidStringCnyBinding = com.cyvenor.newbee.utils.DateUtil.getYearAndMonth(albumInfoTimestamp);
                // read @string/newbee_lookup_tips_prefix
                serialNoAndroidStringNewbeeLookupTipsPrefixAlbumInfoSerialNo = serialNo.getResources().getString(R.string.newbee_lookup_tips_prefix) + albumInfoSerialNo;


                // Without artistLabelInfo the nickname stays null, and the concatenation below
                // turns it into the text "null" followed by the newbee_product string. The serial
                // label is the newbee_lookup_tips_prefix string, then the number, then
                // newbee_episodes; for serial number 12 that is prefix + "12" + the episodes text.
                if (albumInfoArtistLabelInfo != null) {
                    // read albumInfo.artistLabelInfo.nickname
                    albumInfoArtistLabelInfoNickname = albumInfoArtistLabelInfo.getNickname();
                }


                // read @string/newbee_episodes
                serialNoAndroidStringNewbeeLookupTipsPrefixAlbumInfoSerialNo = serialNoAndroidStringNewbeeLookupTipsPrefixAlbumInfoSerialNo + serialNo.getResources().getString(R.string.newbee_episodes);
                // read @string/newbee_product
                albumInfoArtistLabelInfoNickname = albumInfoArtistLabelInfoNickname + brand.getResources().getString(R.string.newbee_product);
        }
        // Uses the same 0x3 mask as the block above, so strings are only written on a pass that
        // also computed them. On any other pass the locals keep their null defaults and are not
        // applied.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.brand, albumInfoArtistLabelInfoNickname);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.date, albumInfoTimestampLong);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.serialNo, serialNoAndroidStringNewbeeLookupTipsPrefixAlbumInfoSerialNo);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, albumInfoTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.yearMonth, yearmonthBindingPriceLongYearmonthAndroidStringCnyBinding);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): albumInfo
        flag 1 (0x2L): null
        flag mapping end*/
}
