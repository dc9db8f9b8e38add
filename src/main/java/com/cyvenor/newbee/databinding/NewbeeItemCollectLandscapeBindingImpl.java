/*
 * Fills a landscape collection item from one VideoAlbumInfoEnhance. setAlbumInfo stores the album,
 * raises a dirty bit and asks the androidx data binding base class for a rebind. executeBindings
 * then turns the album into five strings and writes them to the title, date, year-month, serial
 * and brand text views. The two bits in mDirtyFlags are the only state shared by the setter,
 * invalidateAll and executeBindings, and every access to them holds the instance lock. The dash
 * view, cover container, cover and shadow carry no expressions and are only located by id so the
 * base class can expose them.
 */
package com.cyvenor.newbee.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyvenor.newbee.BR;
import com.cyvenor.newbee.R;

public class NewbeeItemCollectLandscapeBindingImpl extends NewbeeItemCollectLandscapeBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no expression go in slots 6 to 9 of the bindings array. Slots
        // 0 to 5 are the views with expressions, which mapBindings finds by their tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.dash_view, 6);
        sViewsWithIds.put(R.id.cover_container, 7);
        sViewsWithIds.put(R.id.play_history_cover, 8);
        sViewsWithIds.put(R.id.shadow, 9);
    }
    /**
     * The root layout is kept here because the base class takes no parameter for it.
     */
    @NonNull
    public final com.cyvenor.newbee.ui.view.NewBeeFixedRatioLayout mboundView0;

    public NewbeeItemCollectLandscapeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view into a 10-slot array, using sViewsWithIds for the
        // id-only views, and passes the array to the next constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    public NewbeeItemCollectLandscapeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes the views in its own parameter order, not in slot order, so each
        // cast names the slot that holds that view.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (com.cyvenor.newbee.ui.view.NewBeeFixedRatioLayout) bindings[7]
            , (com.cyvenor.newbee.ui.view.NBTimeLineDashView) bindings[6]
            , (com.cyvenor.newbee.ui.view.NewBeeNumberTextView) bindings[1]
            , (android.widget.ImageView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (android.widget.ImageView) bindings[9]
            , (com.cyvenor.newbee.ui.view.NewBeeBoldTextView) bindings[5]
            , (com.cyvenor.newbee.ui.view.NewBeeNumberTextView) bindings[2]
            );
        // Clearing the tags removes the binding markers that mapBindings read from the layout.
        this.brand.setTag(null);
        this.date.setTag(null);
        this.mboundView0 = (com.cyvenor.newbee.ui.view.NewBeeFixedRatioLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.serialNo.setTag(null);
        this.title.setTag(null);
        this.yearMonth.setTag(null);
        setRootTag(root);
        // The constructor leaves only the 0x2 bit set, so the first executeBindings writes every
        // text even before any album is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns the flags rather than OR-ing them. A full invalidation replaces any
                // pending bits with 0x2, which the 0x3 mask in executeBindings treats the same as
                // an album change.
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
        // Only the albumInfo variable id is handled, and any other id returns false. An object of
        // another type makes the cast throw ClassCastException.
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
            // Bit 0x1 marks the album as changed. It is set under the same lock that
            // executeBindings uses to read and clear the flags, so a change made during a pass is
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
            // Reading and clearing the flags in one locked step means a setter called during this
            // pass raises a fresh bit for the next pass.
            mDirtyFlags = 0;
        }
        java.lang.String albumInfoArtistLabelInfoNicknameBrandResourcesGetStringNewbeeProduct = null;
        com.cyvenor.newbee.model.video.VideoAlbumInfoEnhance albumInfo = mAlbumInfo;
        java.lang.String serialNoResourcesGetStringNewbeeLookupTipsPrefixAlbumInfoSerialNoNewbeeEpisodes = null;
        java.lang.String DateUtilgetYearAndMonthAlbumInfoTimestamp = null;
        long albumInfoTimestamp = 0L;
        java.lang.String DateUtilgetDateAlbumInfoTimestamp = null;
        com.cyvenor.newbee.model.video.VideoArtistLabelInfo albumInfoArtistLabelInfo = null;
        java.lang.String albumInfoTitleJavaLangString = null;
        int albumInfoSerialNo = 0;

        // Either bit, 0x1 for a new album or 0x2 for full invalidation, recomputes all five
        // values. The layout has a single variable, so no finer split exists.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null album the defaults stay in place: a null title, timestamp 0 and
                // serial 0 flow into the string steps below.
                if (albumInfo != null) {
                    // read albumInfo.title
                    albumInfoTitleJavaLangString = albumInfo.getTitle();
                    // read albumInfo.timestamp
                    albumInfoTimestamp = albumInfo.getTimestamp();
                    // read albumInfo.serialNo
                    albumInfoSerialNo = albumInfo.getSerialNo();
                    // read albumInfo.artistLabelInfo
                    albumInfoArtistLabelInfo = albumInfo.getArtistLabelInfo();
                }


                // read DateUtil.getDate(albumInfo.timestamp)
                DateUtilgetDateAlbumInfoTimestamp = com.cyvenor.newbee.utils.DateUtil.getDate(albumInfoTimestamp);
                // read DateUtil.getYearAndMonth(albumInfo.timestamp)
                DateUtilgetYearAndMonthAlbumInfoTimestamp = com.cyvenor.newbee.utils.DateUtil.getYearAndMonth(albumInfoTimestamp);
                // read serialNo.getResources().getString(R.string.newbee_lookup_tips_prefix) + albumInfo.serialNo + serialNo.getResources().getString(R.string.newbee_episodes)
                serialNoResourcesGetStringNewbeeLookupTipsPrefixAlbumInfoSerialNoNewbeeEpisodes = (serialNo.getResources().getString(R.string.newbee_lookup_tips_prefix) + java.lang.Integer.toString(albumInfoSerialNo)) + serialNo.getResources().getString(R.string.newbee_episodes);
                // read (albumInfo.artistLabelInfo != null ? albumInfo.artistLabelInfo.nickname : null) + brand.getResources().getString(R.string.newbee_product)
                albumInfoArtistLabelInfoNicknameBrandResourcesGetStringNewbeeProduct = (albumInfoArtistLabelInfo != null ? albumInfoArtistLabelInfo.getNickname() : null) + brand.getResources().getString(R.string.newbee_product);
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // The serial text joins the prefix resource, the decimal serial number and the
            // episodes resource in that order, so serial 12 gives prefix + "12" + episodes. The
            // brand text is the artist nickname followed by the product resource.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.brand, albumInfoArtistLabelInfoNicknameBrandResourcesGetStringNewbeeProduct);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.date, DateUtilgetDateAlbumInfoTimestamp);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.serialNo, serialNoResourcesGetStringNewbeeLookupTipsPrefixAlbumInfoSerialNoNewbeeEpisodes);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, albumInfoTitleJavaLangString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.yearMonth, DateUtilgetYearAndMonthAlbumInfoTimestamp);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): albumInfo
        flag 1 (0x2L): null
    flag mapping end*/
}
