package com.cyvenor.newbee.model.swipe;

/**
 * Reply of getSwipe(). No screen in this version reads its fields.
 */
public class NBSwipeEntity {
}
