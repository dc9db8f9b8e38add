/*
 * Wraps the special channel sublist item binding in a list view holder by passing it to the
 * data-binding holder base.
 */
package com.cyvenor.newbee.ui.vh;

import com.cyvenor.newbee.databinding.NewbeeItemSpecialChannelSublistBinding;
import com.cyvenor.newbee.ui.base.NBDataBindingVH;

public class NBSpecialChannelSubItemVH extends NBDataBindingVH<NewbeeItemSpecialChannelSublistBinding> {

    public NBSpecialChannelSubItemVH(NewbeeItemSpecialChannelSublistBinding viewDataBinding) {
        super(viewDataBinding);
    }
}
