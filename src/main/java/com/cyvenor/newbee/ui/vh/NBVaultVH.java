/*
 * Wraps the vault item binding in a list view holder by passing it to the data-binding holder
 * base.
 */
package com.cyvenor.newbee.ui.vh;

import com.cyvenor.newbee.databinding.NewbeeItemVaultBinding;
import com.cyvenor.newbee.ui.base.NBDataBindingVH;

public class NBVaultVH extends NBDataBindingVH<NewbeeItemVaultBinding> {


    public NBVaultVH(NewbeeItemVaultBinding viewDataBinding) {
        super(viewDataBinding);
    }
}
