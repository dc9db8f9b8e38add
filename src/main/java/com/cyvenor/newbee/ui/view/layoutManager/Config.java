package com.cyvenor.newbee.ui.view.layoutManager;

/**
 * Settings of CardLayoutManager; sizes in px.
 */
public class Config {
    /**
     * Scale of the card one place below the top card (cards in between scale gradually).
     */
    public float secondaryScale = 1f;
    /**
     * Scale lost by a stacked card per card it has been scrolled past.
     */
    public float childScaleRatio = 0f;
    /**
     * Further scale lost per place by the cards below the secondary one.
     */
    public float scaleRatio = 0f;
    /**
     * How many scrolled-past cards stay visible in the stack.
     */
    public int maxStackCount = 1;
    /**
     * Shift of a stacked card per card scrolled past.
     */
    public int childTranslationX;
    public int childTranslationY;
    /**
     * Cards already stacked when the list first shows.
     */
    public int initialStackCount;
    /**
     * Gap between consecutive cards.
     */
    public int space;
    public Align align = Align.TOP;
}
