package com.cyvenor.newbee.ui.vh;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cyvenor.newbee.bcal.player.NBPlayer;
import com.cyvenor.newbee.databinding.NewbeeItemFeedPlayerBinding;
import com.cyvenor.newbee.databinding.NewbeeItemFeedPlayerLandscapeBinding;
import com.cyvenor.newbee.ui.base.NBDataBindingVH;

/**
 * A feed page: its binding and its own player, made on first use. mItemId is the feed item the page
 * shows, so a page bound to another item drops the old item's video.
 */
public class NBPlayerVH extends NBDataBindingVH<ViewDataBinding> {

    public NBPlayer mNbPlayer;
    @Nullable
    public String mItemId;

    public NBPlayerVH(@NonNull NewbeeItemFeedPlayerBinding binding) {
        super(binding);
    }

    public NBPlayerVH(@NonNull NewbeeItemFeedPlayerLandscapeBinding binding) {
        super(binding);
    }

    public NBPlayer getNbPlayer() {
        if (mNbPlayer == null) {
            mNbPlayer = new NBPlayer(itemView.getContext());
        }
        return mNbPlayer;
    }

    /**
     * The portrait page's binding; null for a landscape page.
     */
    @Nullable
    public NewbeeItemFeedPlayerBinding getPortraitBinding() {
        return getDataBinding() instanceof NewbeeItemFeedPlayerBinding
                ? (NewbeeItemFeedPlayerBinding) getDataBinding() : null;
    }
}
