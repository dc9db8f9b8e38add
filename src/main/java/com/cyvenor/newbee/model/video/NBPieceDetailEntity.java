package com.cyvenor.newbee.model.video;

/**
 * Reply of pieceDetail(). No screen in this version reads its fields.
 */
public class NBPieceDetailEntity {
}
