/*
 * Fills the film intro detail layout from two variables, the artist label info and the film intro
 * entity. Each setter stores its value, sets its own dirty bit and requests a rebind.
 * executeBindings later takes and clears all bits under the lock and updates only the views whose
 * inputs changed. Bit 0x1 covers the artist text and 0x2 covers the title, brief and heat value.
 * Bit 0x4, set by invalidateAll, refreshes both groups.
 */
package com.cyvenor.newbee.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyvenor.newbee.BR;
import com.cyvenor.newbee.R;

public class NewbeeLayoutFilmIntroDetailBindingImpl extends NewbeeLayoutFilmIntroDetailBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only views without bound expressions are listed here. Artist, the heat text, title and
        // desc occupy slots 1 to 4 through their layout tags, and the root is slot 0, giving 12
        // slots.
        sViewsWithIds.put(R.id.cover, 5);
        sViewsWithIds.put(R.id.view_cover_layer, 6);
        sViewsWithIds.put(R.id.nickname_container, 7);
        sViewsWithIds.put(R.id.mark_container, 8);
        sViewsWithIds.put(R.id.mark_checkbox, 9);
        sViewsWithIds.put(R.id.tv_tip, 10);
        sViewsWithIds.put(R.id.tag_layout, 11);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    public final com.cyvenor.newbee.ui.view.NewBeeNumberTextView mboundView2;

    public NewbeeLayoutFilmIntroDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    public NewbeeLayoutFilmIntroDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (com.cyvenor.newbee.ui.view.NewBeeFlexibleTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[9]
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[7]
            , (com.cyvenor.newbee.ui.view.flex.NBFlowLayout) bindings[11]
            , (com.cyvenor.newbee.ui.view.NewBeeBoldTextView) bindings[3]
            , (android.widget.TextView) bindings[10]
            , (android.view.View) bindings[6]
            );
        // Views bound by expressions have their marker tags cleared once they are captured in
        // fields.
        this.artist.setTag(null);
        this.desc.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The heat value view has no id, so it is kept only in this subclass field and not in the
        // base class.
        this.mboundView2 = (com.cyvenor.newbee.ui.view.NewBeeNumberTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 falls inside both masks used in executeBindings, 0x5 and 0x6, so a full
                // invalidation refreshes every bound view.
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
        // Matches the two declared variables; any other id returns false.
        if (BR.artistLabelInfo == variableId) {
            setArtistLabelInfo((com.cyvenor.newbee.model.video.VideoArtistLabelInfo) variable);
        }
        else if (BR.filmIntroEntity == variableId) {
            setFilmIntroEntity((com.cyvenor.newbee.model.filmdetail.NBFilmIntroEntity) variable);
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
            // OR keeps other pending bits, and 0x1 selects the artist group through mask 0x5.
            mDirtyFlags |= 0x1L;
        }
        // Notifies callbacks registered on this binding of the change before the rebind is
        // scheduled.
        notifyPropertyChanged(BR.artistLabelInfo);
        super.requestRebind();
    }
    @Override
    public void setFilmIntroEntity(@Nullable com.cyvenor.newbee.model.filmdetail.NBFilmIntroEntity FilmIntroEntity) {
        this.mFilmIntroEntity = FilmIntroEntity;
        synchronized(this) {
            // 0x2 selects the title, brief and heat group through mask 0x6.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.filmIntroEntity);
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
            // Copying and then zeroing under the lock means a setter called during binding sets
            // fresh bits for the next pass instead of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String javaLangStringArtistLabelInfoNickname = null;
        int filmIntroEntityHeatValue = 0;
        com.cyvenor.newbee.model.video.VideoArtistLabelInfo artistLabelInfo = mArtistLabelInfo;
        com.cyvenor.newbee.model.filmdetail.NBFilmIntroEntity filmIntroEntityGet = mFilmIntroEntity;
        java.lang.String filmIntroEntityHeatValueJavaLangObjectNull = null;
        java.lang.String filmIntroEntityAlbumBrief = null;
        java.lang.String javaLangStringArtistLabelInfoNicknameResourcesGetStringArtistNewbee_official_product = null;
        java.lang.String filmIntroEntityTitle = null;

        // Mask 0x5 matches the artist bit or a full invalidation. With null artist info the
        // nickname stays null, and string concatenation yields the text "null" followed by the
        // resource suffix.
        if ((dirtyFlags & 0x5L) != 0) {

                if (artistLabelInfo != null) {
                    // read artistLabelInfo.nickname
                    javaLangStringArtistLabelInfoNickname = artistLabelInfo.getNickname();
                }

                // read artistLabelInfo.nickname + @string/newbee_official_product
                javaLangStringArtistLabelInfoNicknameResourcesGetStringArtistNewbee_official_product = javaLangStringArtistLabelInfoNickname + artist.getResources().getString(R.string.newbee_official_product);
        }
        if ((dirtyFlags & 0x6L) != 0) {

                // With a null entity the title and brief stay null and the heat value stays 0, so
                // the heat view shows "0". A heat value of 1520 becomes the string "1520".
                if (filmIntroEntityGet != null) {
                    // read filmIntroEntity.getTitle()
                    filmIntroEntityTitle = filmIntroEntityGet.getTitle();
                    // read filmIntroEntity.getAlbumBrief()
                    filmIntroEntityAlbumBrief = filmIntroEntityGet.getAlbumBrief();
                    // read filmIntroEntity.getHeatValue()
                    filmIntroEntityHeatValue = filmIntroEntityGet.getHeatValue();
                }

                // read String.valueOf(filmIntroEntity.getHeatValue())
                filmIntroEntityHeatValueJavaLangObjectNull = java.lang.String.valueOf(filmIntroEntityHeatValue);
        }
        // View writes come after all reads, and each group is written only when its mask matched.
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.artist, javaLangStringArtistLabelInfoNicknameResourcesGetStringArtistNewbee_official_product);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.desc, filmIntroEntityAlbumBrief);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, filmIntroEntityHeatValueJavaLangObjectNull);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, filmIntroEntityTitle);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): artistLabelInfo
        flag 1 (0x2L): filmIntroEntity
        flag 2 (0x4L): null
    flag mapping end*/
}
