/*
 * Renders a VideoAlbumInfoEnhance into the play-history item. setAlbumInfo stores the album and
 * raises dirty flag 0x1, invalidateAll sets flag 0x2, and each then requests a rebind.
 * executeBindings takes a snapshot of the flags and clears them under the instance lock, then
 * writes the date, year-month, serial-number and title texts. The constructor gets its slots from
 * mapBindings, passes eight views to the base class in that class's parameter order, and ends with
 * invalidateAll so the first pass fills every text.
 */
package com.cyvenor.newbee.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.cyvenor.newbee.BR;
import com.cyvenor.newbee.R;
import com.cyvenor.newbee.model.video.VideoAlbumInfoEnhance;
import com.cyvenor.newbee.ui.view.NBTimeLineDashView;
import com.cyvenor.newbee.ui.view.NewBeeBoldTextView;
import com.cyvenor.newbee.ui.view.NewBeeFixedRatioLayout;
import com.cyvenor.newbee.ui.view.NewBeeNumberTextView;
import com.cyvenor.newbee.utils.DateUtil;

public class NewbeeItemPlayHistoryBindingImpl extends NewbeeItemPlayHistoryBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the views without bound text are listed, in slots 5 to 8. Slots 0 to 4 hold the
        // root and the four text views, which mapBindings fills from the layout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.dash_view, 5);
        sViewsWithIds.put(R.id.cover_container, 6);
        sViewsWithIds.put(R.id.play_history_cover, 7);
        sViewsWithIds.put(R.id.shadow, 8);
    }
    @NonNull
    public final NewBeeFixedRatioLayout mboundView0;

    public NewbeeItemPlayHistoryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public NewbeeItemPlayHistoryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot numbers do not follow the parameter order. date is slot 1, yearMonth 2, serialNo 3,
        // title 4, dashView 5, coverContainer 6, playHistoryCover 7 and shadow 8.
        super(bindingComponent, root, 0
            , (NewBeeFixedRatioLayout) bindings[6]
            , (NBTimeLineDashView) bindings[5]
            , (NewBeeNumberTextView) bindings[1]
            , (ImageView) bindings[7]
            , (AppCompatTextView) bindings[3]
            , (ImageView) bindings[8]
            , (NewBeeBoldTextView) bindings[4]
            , (NewBeeNumberTextView) bindings[2]
            );
        // The four bound text views and the root lose their layout tags before setRootTag marks
        // the root with this binding.
        this.date.setTag(null);
        this.mboundView0 = (NewBeeFixedRatioLayout) bindings[0];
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
                // Flag 0x2 is the full-rebind flag. Assigning it discards any pending album flag,
                // which does not matter because mask 0x3 recomputes every text anyway.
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
            setAlbumInfo((VideoAlbumInfoEnhance) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setAlbumInfo(@Nullable VideoAlbumInfoEnhance AlbumInfo) {
        this.mAlbumInfo = AlbumInfo;
        synchronized(this) {
            // OR keeps a pending 0x2, so a full rebind that was already requested still happens.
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
        int albumInfoSerialNo = 0;
        String albumInfoDate = null;
        String serialNoText = null;
        String albumInfoYearMonth = null;
        VideoAlbumInfoEnhance albumInfo = mAlbumInfo;
        long albumInfoTimestamp = 0;
        String albumInfoTitle = null;
        String serialNoPrefix = null;

        // Either flag under mask 0x3 recomputes all four texts together, because they all come
        // from the one album.
        if ((dirtyFlags & 0x3L) != 0) {
                // With a null album the serial number stays 0, the title stays null and the
                // timestamp stays 0. The date texts below are still formatted from that 0.
                if (albumInfo != null) {
                    // read albumInfo.serialNo
                    albumInfoSerialNo = albumInfo.getSerialNo();
                    // read albumInfo.title
                    albumInfoTitle = albumInfo.getTitle();
                    // read albumInfo.timestamp
                    albumInfoTimestamp = albumInfo.getTimestamp();
                }

                // prefix text followed by the serial number
                serialNoPrefix = serialNo.getResources().getString(R.string.newbee_lookup_tips_prefix) + albumInfoSerialNo;
                albumInfoDate = DateUtil.getDate(albumInfoTimestamp);
                albumInfoYearMonth = DateUtil.getYearAndMonth(albumInfoTimestamp);
                // The serial text is the prefix resource, then the number, then the episodes
                // resource, all read from the serialNo view's resources. For serial number 12 it
                // is prefix + "12" + episodes string.
                serialNoText = serialNoPrefix + serialNo.getResources().getString(R.string.newbee_episodes);
        }
        // This is the same mask as above, so the views are written only when the texts were just
        // computed. The title view is given null when the album is null.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.date, albumInfoDate);
            TextViewBindingAdapter.setText(this.serialNo, serialNoText);
            TextViewBindingAdapter.setText(this.title, albumInfoTitle);
            TextViewBindingAdapter.setText(this.yearMonth, albumInfoYearMonth);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): albumInfo
        flag 1 (0x2L): null
    flag mapping end*/
}
