/*
 * Fixed table of public int constants, each name with its own value from 0 to 15 and none
 * repeated, so code that looks names up by number gets exactly one match.
 */
package com.cyvenor.newbee;

public class BR {
    public static final int AnthologyInfo = 1;
    /**
     * _all takes 0, so the named entries run from 1 upward.
     */
    public static final int _all = 0;
    public static final int actor = 2;
    public static final int callback = 3;
    public static final int currentVideoId = 4;
    public static final int entity = 5;
    public static final int feedItem = 6;
    public static final int info = 7;
    public static final int tagString = 8;
    public static final int vaultEntity = 9;
    public static final int vm = 10;
    public static final int albumInfo = 11;
    public static final int artistLabelInfo = 12;
    public static final int filmIntroEntity = 13;
    public static final int filmPieceItemEntity = 14;
    public static final int title = 15;
}
