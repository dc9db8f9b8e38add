/*
 * Wraps the actor item binding in a list view holder by passing it to the data-binding holder
 * base.
 */
package com.cyvenor.newbee.ui.vh;

import com.cyvenor.newbee.databinding.NewbeeItemActorBinding;
import com.cyvenor.newbee.ui.base.NBDataBindingVH;

public class NBActorVH extends NBDataBindingVH<NewbeeItemActorBinding> {

    public NBActorVH(NewbeeItemActorBinding viewDataBinding) {
        super(viewDataBinding);
    }
}
