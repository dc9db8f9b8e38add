/*
 * Wraps the vault label item binding in a list view holder by passing it to the data-binding
 * holder base.
 */
package com.cyvenor.newbee.ui.vh;

import com.cyvenor.newbee.databinding.NewbeeItemVaultLabelBinding;
import com.cyvenor.newbee.ui.base.NBDataBindingVH;

public class NBVaultLabelVH extends NBDataBindingVH<NewbeeItemVaultLabelBinding> {


    public NBVaultLabelVH(NewbeeItemVaultLabelBinding viewDataBinding) {
        super(viewDataBinding);
    }
}
