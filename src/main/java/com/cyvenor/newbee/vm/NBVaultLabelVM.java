/*
 * View model for a first-level label. It hands paging requests to its own repository, passing the
 * chosen vault entity and the caller's Lifecycle through unchanged.
 */
package com.cyvenor.newbee.vm;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LiveData;
import androidx.paging.PagingData;

import com.cyvenor.newbee.model.vault.NBVaultEntity;
import com.cyvenor.newbee.model.vault.NBVaultMultiItemEntity;
import com.cyvenor.newbee.repo.vault.NBVaultDataSetRepo;

/**
 * desc:   一级标签的vm
 */
public class NBVaultLabelVM extends NBBaseVM {

    public NBVaultDataSetRepo mRepo = new NBVaultDataSetRepo();

    public LiveData<PagingData<NBVaultMultiItemEntity>> postData(NBVaultEntity vaultEntity,
                                                                 Lifecycle lifecycle) {
        // Each call asks the repository for a new paging stream, so repeated calls return separate
        // LiveData objects rather than one shared stream.
        return mRepo.postsOfVault(vaultEntity, lifecycle);
    }
}
