/*
 * Binds the landscape film-intro layout. The constructor maps a 15-slot view array, hands the
 * named views to the base class and invalidates everything. The setters record a model and set its
 * dirty bit, and executeBindings turns the bits into text on four views: artist, title, desc and
 * the heat-number view mboundView3. The bits are 0x1 for artistLabelInfo, 0x2 for filmIntroEntity
 * and 0x4 for invalidate-all. There are no includes and no observed fields, so all updates come
 * through the setters.
 */
package com.cyvenor.newbee.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.cyvenor.newbee.BR;
import com.cyvenor.newbee.R;

/**
 * DataBinder of newbee_fragment_film_intro_landscape.
 */
public class NewbeeFragmentFilmIntroLandscapeBindingImpl extends NewbeeFragmentFilmIntroLandscapeBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Null because this layout includes no other layouts.
        sIncludes = null;
        // Slots 6 to 14 are found by id; slots 0 to 5 are found by layout tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.nsv_content, 6);
        sViewsWithIds.put(R.id.mark_container, 7);
        sViewsWithIds.put(R.id.mark_checkbox, 8);
        sViewsWithIds.put(R.id.nickname_container, 9);
        sViewsWithIds.put(R.id.tag_layout, 10);
        sViewsWithIds.put(R.id.actors_title, 11);
        sViewsWithIds.put(R.id.actors, 12);
        sViewsWithIds.put(R.id.loading_mask, 13);
        sViewsWithIds.put(R.id.fragment_container, 14);
    }

    // views
    @NonNull
    public final android.widget.FrameLayout mboundView0;
    @NonNull
    public final com.cyvenor.newbee.ui.view.NewBeeNumberTextView mboundView3;

    // long field to indicate which bindings are dirty
    public long mDirtyFlags = -1L;

    public NewbeeFragmentFilmIntroLandscapeBindingImpl(@Nullable final androidx.databinding.DataBindingComponent bindingComponent, @NonNull final View root) {
        // Fills the 15-entry array that the second constructor indexes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    public NewbeeFragmentFilmIntroLandscapeBindingImpl(final androidx.databinding.DataBindingComponent bindingComponent, final View root, Object[] bindings) {
        // A local field count of 0 means nothing is observed, which is why onFieldChange always
        // returns false.
        super(bindingComponent, root, 0
                , (com.cyvenor.newbee.ui.view.SupRecyclerView) bindings[12]
                , (com.cyvenor.newbee.ui.view.NewBeeBoldTextView) bindings[11]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
                , (android.widget.FrameLayout) bindings[5]
                , (com.cyvenor.newbee.ui.view.NewBeeFlexibleTextView) bindings[4]
                , (android.widget.FrameLayout) bindings[14]
                , (com.cyvenor.newbee.ui.view.NewBeeLoadingView) bindings[13]
                , (android.widget.CheckBox) bindings[8]
                , (android.widget.FrameLayout) bindings[7]
                , (android.widget.LinearLayout) bindings[9]
                , (androidx.core.widget.NestedScrollView) bindings[6]
                , (com.cyvenor.newbee.ui.view.flex.NBFlowLayout) bindings[10]
                , (com.cyvenor.newbee.ui.view.NewBeeBoldTextView) bindings[1]
        );
        // Clears the mapping tags on every tag-found view, including clFail, which receives no
        // text below.
        this.artist.setTag(null);
        this.clFail.setTag(null);
        this.desc.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (com.cyvenor.newbee.ui.view.NewBeeNumberTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // Sets bit 0x4, which lies in both masks 0x5 and 0x6, so the first pass writes all four
        // texts.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // No included bindings exist, so the local flags alone decide whether work is pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Unknown ids return false and leave both models untouched.
        if (BR.artistLabelInfo == variableId) {
            setArtistLabelInfo((com.cyvenor.newbee.model.video.VideoArtistLabelInfo) variable);
        } else if (BR.filmIntroEntity == variableId) {
            setFilmIntroEntity((com.cyvenor.newbee.model.filmdetail.NBFilmIntroEntity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setArtistLabelInfo(@Nullable com.cyvenor.newbee.model.video.VideoArtistLabelInfo ArtistLabelInfo) {
        this.mArtistLabelInfo = ArtistLabelInfo;
        synchronized (this) {
            // Bit 0x1 selects only the artist block (mask 0x5).
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.artistLabelInfo);
        super.requestRebind();
    }

    @Override
    public void setFilmIntroEntity(@Nullable com.cyvenor.newbee.model.filmdetail.NBFilmIntroEntity FilmIntroEntity) {
        this.mFilmIntroEntity = FilmIntroEntity;
        synchronized (this) {
            // Bit 0x2 selects only the title, brief and heat block (mask 0x6).
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.filmIntroEntity);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a setter that runs during this pass is kept for
        // the next one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.cyvenor.newbee.model.video.VideoArtistLabelInfo artistLabelInfo = mArtistLabelInfo;
        com.cyvenor.newbee.model.filmdetail.NBFilmIntroEntity filmIntroEntity = mFilmIntroEntity;
        java.lang.String javaLangStringArtistResourcesGetStringNewbeeOfficialProduct = null;
        int filmIntroEntityHeatValue = 0;
        java.lang.String filmIntroEntityTitle = null;
        java.lang.String filmIntroEntityHeatValueJavaLangString = null;
        java.lang.String filmIntroEntityAlbumBrief = null;

        // Runs for an artist change (0x1) or full invalidation (0x4). Java string concatenation
        // turns a null label or nickname into the letters "null" placed before the
        // official-product string.
        if ((dirtyFlags & 0x5L) != 0) {
            java.lang.String artistLabelInfoNickname = null;
            if (artistLabelInfo != null) {
                // read artistLabelInfo.nickname
                artistLabelInfoNickname = artistLabelInfo.getNickname();
            }


            // read (artistLabelInfo.nickname) + (@string/newbee_official_product)
            javaLangStringArtistResourcesGetStringNewbeeOfficialProduct = (artistLabelInfoNickname) + (artist.getResources().getString(R.string.newbee_official_product));
        }
        if ((dirtyFlags & 0x6L) != 0) {



            // With a null entity, title and brief stay null and the heat value stays 0, so
            // mboundView3 shows "0". A heat value of 1234 shows "1234".
            if (filmIntroEntity != null) {
                // read filmIntroEntity.title
                filmIntroEntityTitle = filmIntroEntity.getTitle();
                // read filmIntroEntity.albumBrief
                filmIntroEntityAlbumBrief = filmIntroEntity.getAlbumBrief();
                // read filmIntroEntity.heatValue
                filmIntroEntityHeatValue = filmIntroEntity.getHeatValue();
            }


            // read String.valueOf(filmIntroEntity.heatValue)
            filmIntroEntityHeatValueJavaLangString = String.valueOf(filmIntroEntityHeatValue);
        }
        // View writes are done after all values are computed and use the same masks, so only views
        // whose inputs changed are touched.
        if ((dirtyFlags & 0x5L) != 0) {

            TextViewBindingAdapter.setText(this.artist, javaLangStringArtistResourcesGetStringNewbeeOfficialProduct);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            TextViewBindingAdapter.setText(this.desc, filmIntroEntityAlbumBrief);
            TextViewBindingAdapter.setText(this.mboundView3, filmIntroEntityHeatValueJavaLangString);
            TextViewBindingAdapter.setText(this.title, filmIntroEntityTitle);
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields were registered (count 0), so no field change can need a rebind.
        return false;
    }

}
