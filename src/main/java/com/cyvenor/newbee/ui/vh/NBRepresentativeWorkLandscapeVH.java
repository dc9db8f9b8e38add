/*
 * Wraps the landscape representative-works item binding in a list view holder by passing it to the
 * data-binding holder base.
 */
package com.cyvenor.newbee.ui.vh;

import com.cyvenor.newbee.databinding.NewbeeItemRepresentativeWorksLandscapeBinding;
import com.cyvenor.newbee.ui.base.NBDataBindingVH;

public class NBRepresentativeWorkLandscapeVH extends NBDataBindingVH<NewbeeItemRepresentativeWorksLandscapeBinding> {

    public NBRepresentativeWorkLandscapeVH(NewbeeItemRepresentativeWorksLandscapeBinding viewDataBinding) {
        super(viewDataBinding);
    }
}
