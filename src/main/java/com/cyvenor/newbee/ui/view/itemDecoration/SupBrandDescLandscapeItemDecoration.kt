package com.cyvenor.newbee.ui.view.itemDecoration

/**
 * Gaps of the landscape brand works grid: [horizontalSpace] between columns and [verticalSpace]
 * under each work, in px; the full-row brand header gets no side gaps.
 */
class SupBrandDescLandscapeItemDecoration(horizontalSpace: Int, verticalSpace: Int) :
    SupGridItemDecoration(horizontalSpace, verticalSpace)
