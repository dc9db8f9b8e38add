package com.cyvenor.newbee.model.vod;

/**
 * Reply of isMarked(): collectFlag 1 means the album is in the collection.
 */
public class CollectFlagBean {
    private int collectFlag;

    public int getCollectFlag() {
        return collectFlag;
    }

    public void setCollectFlag(int collectFlag) {
        this.collectFlag = collectFlag;
    }

    public boolean isCollected() {
        return collectFlag == 1;
    }
}
