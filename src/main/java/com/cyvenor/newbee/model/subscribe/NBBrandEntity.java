/*
 * Bundles one brand profile with its albums. Both fields are null until set, and the list is
 * returned as the same instance that was stored; its items compare by all six of their fields.
 */
package com.cyvenor.newbee.model.subscribe;

import com.cyvenor.newbee.model.vault.NBVaultLabelItemEntity;
import java.util.List;

/**
 * Reply of brandDataSet(): the brand and its works.
 */
public class NBBrandEntity {
    private NBBrandArtistLabelInfo artistLabelInfo;
    private List<NBVaultLabelItemEntity> albumList;

    public NBBrandArtistLabelInfo getArtistLabelInfo() {
        return artistLabelInfo;
    }

    public void setArtistLabelInfo(NBBrandArtistLabelInfo artistLabelInfo) {
        this.artistLabelInfo = artistLabelInfo;
    }

    public List<NBVaultLabelItemEntity> getAlbumList() {
        return albumList;
    }

    public void setAlbumList(List<NBVaultLabelItemEntity> albumList) {
        this.albumList = albumList;
    }
}
