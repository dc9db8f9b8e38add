/*
 * Wraps the vault label header item binding in a list view holder by passing it to the
 * data-binding holder base.
 */
package com.cyvenor.newbee.ui.vh;

import com.cyvenor.newbee.databinding.NewbeeItemVaultLabelHeaderBinding;
import com.cyvenor.newbee.ui.base.NBDataBindingVH;

public class NBVaultLabelHeaderVH extends NBDataBindingVH<NewbeeItemVaultLabelHeaderBinding> {

    public NBVaultLabelHeaderVH(NewbeeItemVaultLabelHeaderBinding viewDataBinding) {
        super(viewDataBinding);
    }
}
