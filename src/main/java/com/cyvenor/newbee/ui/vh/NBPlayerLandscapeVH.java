/*
 * Wraps the landscape feed player item binding in a list view holder by passing the non-null
 * binding to the data-binding holder base.
 */
package com.cyvenor.newbee.ui.vh;

import androidx.annotation.NonNull;

import com.cyvenor.newbee.databinding.NewbeeItemFeedPlayerLandscapeBinding;
import com.cyvenor.newbee.ui.base.NBDataBindingVH;

public class NBPlayerLandscapeVH extends NBDataBindingVH<NewbeeItemFeedPlayerLandscapeBinding> {

    public NBPlayerLandscapeVH(@NonNull NewbeeItemFeedPlayerLandscapeBinding viewDataBinding) {
        super(viewDataBinding);
    }
}
