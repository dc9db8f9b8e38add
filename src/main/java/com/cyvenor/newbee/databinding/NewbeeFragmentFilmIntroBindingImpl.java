/*
 * Binds the portrait film-intro layout. The constructor maps the inflated tree into a 12-slot
 * array, passes the named views and the included detail binding to the base class, and marks
 * everything dirty. The two setters store a model object, set its dirty bit in mDirtyFlags and
 * request a rebind. executeBindings then consumes the bits, forwards both models to the included
 * binding, writes an episode-count line into mboundView2 and runs the included binding's own
 * pending work. All reads and writes of mDirtyFlags happen under synchronized(this). The bits are
 * 0x1 for an included change, 0x2 for artistLabelInfo, 0x4 for filmIntroEntity and 0x8 for
 * invalidate-all.
 */
package com.cyvenor.newbee.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.cyvenor.newbee.BR;
import com.cyvenor.newbee.R;

/**
 * DataBinder of newbee_fragment_film_intro.
 */
public class NewbeeFragmentFilmIntroBindingImpl extends NewbeeFragmentFilmIntroBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Sized to the same 12 slots that mapBindings fills, so every slot index used below must
        // stay under 12.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(12);
        // The view in slot 1 (mboundView1) hosts the include of newbee_layout_film_intro_detail,
        // and that include's binding object is stored in slot 4.
        sIncludes.setIncludes(1,
                new String[]{"newbee_layout_film_intro_detail"},
                new int[]{4},
                new int[]{R.layout.newbee_layout_film_intro_detail});
        // Maps each view id to its slot in the bindings array; slots 0 to 2 are not listed here
        // because they are found through their layout tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cl_fail, 3);
        sViewsWithIds.put(R.id.cl_content, 5);
        sViewsWithIds.put(R.id.close, 6);
        sViewsWithIds.put(R.id.recent_play_tag, 7);
        sViewsWithIds.put(R.id.episodes, 8);
        sViewsWithIds.put(R.id.actors, 9);
        sViewsWithIds.put(R.id.loading_mask, 10);
        sViewsWithIds.put(R.id.fragment_container, 11);
    }

    // views
    @NonNull
    public final android.widget.FrameLayout mboundView0;
    @NonNull
    public final android.widget.LinearLayout mboundView1;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView mboundView2;

    // long field to indicate which bindings are dirty
    public long mDirtyFlags = -1L;

    public NewbeeFragmentFilmIntroBindingImpl(@Nullable final androidx.databinding.DataBindingComponent bindingComponent, @NonNull final View root) {
        // mapBindings walks the root once and returns the 12-entry array that the second
        // constructor unpacks by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    public NewbeeFragmentFilmIntroBindingImpl(final androidx.databinding.DataBindingComponent bindingComponent, final View root, Object[] bindings) {
        // A local field count of 1 reserves field id 0 for the included binding, which
        // onFieldChange expects. The casts must match the base constructor's parameter order.
        super(bindingComponent, root, 1
                , (com.cyvenor.newbee.ui.view.SupRecyclerView) bindings[9]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
                , (android.view.View) bindings[3]
                , (androidx.appcompat.widget.AppCompatButton) bindings[6]
                , (com.cyvenor.newbee.ui.view.SupRecyclerView) bindings[8]
                , (android.widget.FrameLayout) bindings[11]
                , (com.cyvenor.newbee.databinding.NewbeeLayoutFilmIntroDetailBinding) bindings[4]
                , (android.widget.FrameLayout) bindings[10]
                , (com.cyvenor.newbee.ui.view.NewBeeBoldTextView) bindings[7]
        );
        // Registers the included binding as field 0, so its change notifications reach
        // onFieldChange and it follows this binding's lifecycle.
        setContainedBinding(this.included);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the tags that mapping relied on, so a later lookup does not see them as unbound
        // views.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (androidx.appcompat.widget.AppCompatTextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Forces the first executeBindings to write every bound view, even before any setter is
        // called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 lies inside both masks tested in executeBindings (0x8 & 0xc and 0x8 & 0xa are
            // both nonzero), so a full invalidation reruns every block.
            mDirtyFlags = 0x8L;
        }
        // The included layout keeps its own dirty state, so it must be invalidated separately to
        // redraw its views.
        included.invalidateAll();

        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Pending work is either a local dirty bit or, failing that, anything still pending in
            // the included binding.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (included.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Returns false for ids this layout does not declare, so callers can tell the variable was
        // ignored.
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
            // Bit 0x2 makes the next pass push the new label into the included binding (mask 0xa).
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.artistLabelInfo);
        super.requestRebind();
    }

    @Override
    public void setFilmIntroEntity(@Nullable com.cyvenor.newbee.model.filmdetail.NBFilmIntroEntity FilmIntroEntity) {
        this.mFilmIntroEntity = FilmIntroEntity;
        synchronized (this) {
            // Bit 0x4 makes the next pass recompute the episode text and forward the entity (mask
            // 0xc).
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.filmIntroEntity);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding gets the same owner, so any lifecycle-aware observers it holds
        // follow the same lifecycle.
        included.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeIncluded((com.cyvenor.newbee.databinding.NewbeeLayoutFilmIntroDetailBinding) object, fieldId);
        }
        return false;
    }

    /**
     * Reacts only to a whole-object change (BR._all). Bit 0x1 is outside both masks, so it
     * schedules a pass whose effect comes from the final executeBindingsOn(included).
     */
    public final boolean onChangeIncluded(com.cyvenor.newbee.databinding.NewbeeLayoutFilmIntroDetailBinding included, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Takes a snapshot and clears it in one locked step, so a setter that runs during binding
        // sets fresh bits for the next pass instead of losing them.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.cyvenor.newbee.model.video.VideoArtistLabelInfo artistLabelInfo = mArtistLabelInfo;
        com.cyvenor.newbee.model.filmdetail.NBFilmIntroEntity filmIntroEntity = mFilmIntroEntity;
        java.lang.String javaLangStringMboundView2ResourcesGetStringNewbeeUpdateTipsPrefix = null;
        int anthologiesSize = 0;
        java.util.List<com.cyvenor.newbee.model.video.VideoAnthologyInfo> anthologies = null;

        // A null entity or null list gives a size of 0. For example, 12 anthologies produce the
        // update-tips-prefix string, then "12", then the episodes string, with no separator added.
        if ((dirtyFlags & 0xcL) != 0) {
            // read filmIntroEntity.anthologies
            anthologies = (filmIntroEntity != null) ? filmIntroEntity.getAnthologies() : null;


            // read filmIntroEntity.anthologies.size()
            anthologiesSize = ((anthologies != null) ? anthologies.size() : 0);
            java.lang.String updateTipsPrefixWithSize = mboundView2.getResources().getString(R.string.newbee_update_tips_prefix) + anthologiesSize;
            // read (@string/newbee_update_tips_prefix + size) + (@string/newbee_episodes)
            javaLangStringMboundView2ResourcesGetStringNewbeeUpdateTipsPrefix = (updateTipsPrefixWithSize) + (mboundView2.getResources().getString(R.string.newbee_episodes));
        }
        // Runs when artistLabelInfo changed (0x2) or on full invalidation (0x8).
        if ((dirtyFlags & 0xaL) != 0) {

            this.included.setArtistLabelInfo(artistLabelInfo);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            this.included.setFilmIntroEntity(filmIntroEntity);
            TextViewBindingAdapter.setText(this.mboundView2, javaLangStringMboundView2ResourcesGetStringNewbeeUpdateTipsPrefix);
        }
        // Runs last, so the included binding draws with the values that were just pushed into it.
        executeBindingsOn(included);
    }

}
