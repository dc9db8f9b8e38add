/*
 * Wraps the large episode item binding in a list view holder by passing it to the data-binding
 * holder base.
 */
package com.cyvenor.newbee.ui.vh;

import com.cyvenor.newbee.databinding.NewbeeItemEpisodesLargeBinding;
import com.cyvenor.newbee.ui.base.NBDataBindingVH;

public class NBChooseEpisodesVH extends NBDataBindingVH<NewbeeItemEpisodesLargeBinding> {

    public NBChooseEpisodesVH(NewbeeItemEpisodesLargeBinding viewDataBinding) {
        super(viewDataBinding);
    }
}
