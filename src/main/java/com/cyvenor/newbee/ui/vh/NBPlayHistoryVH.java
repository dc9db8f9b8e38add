/*
 * Holds one play-history row in either a portrait or a landscape layout binding. The constructor
 * that builds it decides which one: only that binding is set, and the other getter returns null.
 */
package com.cyvenor.newbee.ui.vh;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvenor.newbee.databinding.NewbeeItemPlayHistoryBinding;
import com.cyvenor.newbee.databinding.NewbeeItemPlayHistoryLandscapeBinding;

public class NBPlayHistoryVH extends RecyclerView.ViewHolder {

    private NewbeeItemPlayHistoryBinding mDB;

    private NewbeeItemPlayHistoryLandscapeBinding mDBLandscape;

    public NBPlayHistoryVH(NewbeeItemPlayHistoryBinding viewDataBinding) {
        super(viewDataBinding.getRoot());
        this.mDB = viewDataBinding;
        // Tags the root with this holder, so code that has only the row's view can reach the
        // holder through getTag.
        mDB.getRoot().setTag(this);
    }

    public NBPlayHistoryVH(NewbeeItemPlayHistoryLandscapeBinding viewDataBinding) {
        super(viewDataBinding.getRoot());
        this.mDBLandscape = viewDataBinding;
        mDBLandscape.getRoot().setTag(this);
    }

    public NewbeeItemPlayHistoryBinding getDataBinding() {
        return mDB;
    }

    public NewbeeItemPlayHistoryLandscapeBinding getDataBindingLandscape() {
        return mDBLandscape;
    }
}
