/*
 * Wraps the portrait representative-works item binding in a list view holder by passing it to the
 * data-binding holder base.
 */
package com.cyvenor.newbee.ui.vh;

import com.cyvenor.newbee.databinding.NewbeeItemRepresentativeWorksBinding;
import com.cyvenor.newbee.ui.base.NBDataBindingVH;

public class NBRepresentativeWorkVH extends NBDataBindingVH<NewbeeItemRepresentativeWorksBinding> {

    public NBRepresentativeWorkVH(NewbeeItemRepresentativeWorksBinding viewDataBinding) {
        super(viewDataBinding);
    }
}
