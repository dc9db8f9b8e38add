package com.cyvenor.newbee.ui.view.recyclerview;

import androidx.recyclerview.widget.LinearSnapHelper;

/**
 * Gallery snapping: when a scroll or fling settles, the item nearest the middle of the list is
 * brought to the middle.
 */
public class NBGallerySnapHelper extends LinearSnapHelper {

}
