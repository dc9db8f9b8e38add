/*
 * Binds one film-piece row from an NBFilmPieceItemEntity. The entity's title goes to the header
 * text view mboundView1, its online total to count, and the title of its first album to mainText.
 * setFilmPieceItemEntity stores the entity and raises bit 0x1, and invalidateAll sets bit 0x2.
 * executeBindings reads and clears both bits under the instance lock and rewrites all three texts
 * when either bit is present. The cover, badge, container and sub recycler are only located by id
 * and are not set here.
 */
package com.cyvenor.newbee.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyvenor.newbee.BR;
import com.cyvenor.newbee.R;

public class NewbeeItemFilmPieceBindingImpl extends NewbeeItemFilmPieceBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 4 to 7 hold views found by id only. Slots 0 to 3 are the root, header, count and
        // main text views, which are found by their tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.main_container, 4);
        sViewsWithIds.put(R.id.main_cover, 5);
        sViewsWithIds.put(R.id.iv_rotate_badge, 6);
        sViewsWithIds.put(R.id.sub_recycler, 7);
    }
    @NonNull
    public final android.widget.LinearLayout mboundView0;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView mboundView1;

    public NewbeeItemFilmPieceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots in total, matching the indexes 0 to 7 used in the constructor below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public NewbeeItemFilmPieceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass receives the views in its own parameter order, which differs from slot
        // order: count is slot 2 and mainText is slot 3.
        super(bindingComponent, root, 0
            , (com.cyvenor.newbee.ui.view.NewBeeNumberTextView) bindings[2]
            , (android.widget.ImageView) bindings[6]
            , (com.cyvenor.newbee.ui.view.NewBeeFixedRatioLayout) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            );
        this.count.setTag(null);
        this.mainText.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.AppCompatTextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-invalidation bit. Assigning it drops pending bits, but 0x2 alone
                // already forces every text to be written.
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
        // Only filmPieceItemEntity is accepted, and any other id returns false.
        if (BR.filmPieceItemEntity == variableId) {
            setFilmPieceItemEntity((com.cyvenor.newbee.model.filmpiece.NBFilmPieceItemEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFilmPieceItemEntity(@Nullable com.cyvenor.newbee.model.filmpiece.NBFilmPieceItemEntity FilmPieceItemEntity) {
        this.mFilmPieceItemEntity = FilmPieceItemEntity;
        synchronized(this) {
            // The bit is set under the lock shared with executeBindings, so it cannot be lost
            // between that method's read and its clear.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.filmPieceItemEntity);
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
            // Reading and clearing in one locked step lets a later setter call mark a fresh bit
            // for the next pass.
            mDirtyFlags = 0;
        }
        com.cyvenor.newbee.model.filmpiece.NBFilmPieceItemEntity filmPieceItemEntity = mFilmPieceItemEntity;
        java.lang.String filmPieceItemEntityFirstAlbumTitleJavaLangString = null;
        java.lang.String filmPieceItemEntityOnlineTotal = null;
        com.cyvenor.newbee.model.video.VideoAlbumInfo filmPieceItemEntityFirstAlbum = null;
        java.lang.String filmPieceItemEntityTitleJavaLangString = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null entity leaves all three strings null, and they are passed to the text
                // views as null.
                if (filmPieceItemEntity != null) {
                    // read filmPieceItemEntity.title
                    filmPieceItemEntityTitleJavaLangString = filmPieceItemEntity.getTitle();
                    // read filmPieceItemEntity.onlineTotal
                    filmPieceItemEntityOnlineTotal = filmPieceItemEntity.getOnlineTotal();
                    // read filmPieceItemEntity.firstAlbum
                    filmPieceItemEntityFirstAlbum = filmPieceItemEntity.getFirstAlbum();
                }


                // The album title is read in a separate step because firstAlbum can be null even
                // when the entity exists. In that case mainText gets null.
                if (filmPieceItemEntityFirstAlbum != null) {
                    // read filmPieceItemEntity.firstAlbum.title
                    filmPieceItemEntityFirstAlbumTitleJavaLangString = filmPieceItemEntityFirstAlbum.getTitle();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // All three texts are written together under the 0x3 mask. The online total is already
            // a String and is shown as it is.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.count, filmPieceItemEntityOnlineTotal);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mainText, filmPieceItemEntityFirstAlbumTitleJavaLangString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, filmPieceItemEntityTitleJavaLangString);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): filmPieceItemEntity
        flag 1 (0x2L): null
    flag mapping end*/
}
