/*
 * Wraps the play-history timeline item binding in a list view holder by passing it to the
 * data-binding holder base.
 */
package com.cyvenor.newbee.ui.vh;

import com.cyvenor.newbee.databinding.NewbeeItemPlayHistoryTimelineBinding;
import com.cyvenor.newbee.ui.base.NBDataBindingVH;

public class NBPlayHistoryTimeLineVH extends NBDataBindingVH<NewbeeItemPlayHistoryTimelineBinding> {


    public NBPlayHistoryTimeLineVH(NewbeeItemPlayHistoryTimelineBinding viewDataBinding) {
        super(viewDataBinding);
    }
}
