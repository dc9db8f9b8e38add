package com.cyvenor.newbee.model.vault;

import java.util.Objects;

/**
 * A row of the vault tag page: the header (vaultEntity) or one album (labelItemEntity).
 * Equality compares both parts, as the paging diff uses equals for items and contents.
 */
public class NBVaultMultiItemEntity {
    private NBVaultEntity vaultEntity;
    private NBVaultLabelItemEntity labelItemEntity;

    public NBVaultMultiItemEntity(NBVaultEntity vaultEntity, NBVaultLabelItemEntity labelItemEntity) {
        this.vaultEntity = vaultEntity;
        this.labelItemEntity = labelItemEntity;
    }

    public NBVaultEntity getVaultEntity() {
        return vaultEntity;
    }

    public NBVaultLabelItemEntity getLabelItemEntity() {
        return labelItemEntity;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        NBVaultMultiItemEntity that = (NBVaultMultiItemEntity) o;
        return Objects.equals(vaultEntity, that.vaultEntity)
                && Objects.equals(labelItemEntity, that.labelItemEntity);
    }

    @Override
    public int hashCode() {
        return Objects.hash(vaultEntity, labelItemEntity);
    }
}
