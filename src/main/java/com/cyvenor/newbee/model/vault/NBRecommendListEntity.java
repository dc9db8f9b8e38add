package com.cyvenor.newbee.model.vault;

import java.util.List;

/**
 * Reply of getRecommendTabItemData(): a page of albums of one vault tag.
 */
public class NBRecommendListEntity {
    private List<NBVaultLabelItemEntity> list;
    private boolean more;

    public List<NBVaultLabelItemEntity> getList() {
        return list;
    }

    public void setList(List<NBVaultLabelItemEntity> list) {
        this.list = list;
    }

    public boolean isMore() {
        return more;
    }

    public void setMore(boolean more) {
        this.more = more;
    }
}
