/*
 * Wraps the series item binding in a list view holder by passing it to the data-binding holder
 * base.
 */
package com.cyvenor.newbee.ui.vh;

import com.cyvenor.newbee.databinding.NewbeeItemSeriesBinding;
import com.cyvenor.newbee.ui.base.NBDataBindingVH;

public class NBSeriesVH extends NBDataBindingVH<NewbeeItemSeriesBinding> {

    public NBSeriesVH(NewbeeItemSeriesBinding viewDataBinding) {
        super(viewDataBinding);
    }
}
