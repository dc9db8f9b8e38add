/*
 * Wraps the film piece item binding in a list view holder by passing it to the data-binding holder
 * base.
 */
package com.cyvenor.newbee.ui.vh;

import com.cyvenor.newbee.databinding.NewbeeItemFilmPieceBinding;
import com.cyvenor.newbee.ui.base.NBDataBindingVH;

public class NBFilmPieceListVH extends NBDataBindingVH<NewbeeItemFilmPieceBinding> {

    public NBFilmPieceListVH(NewbeeItemFilmPieceBinding viewDataBinding) {
        super(viewDataBinding);
    }
}
