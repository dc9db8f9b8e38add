/*
 * Gives the vault's tag list as one Retrofit call, and one tag's albums as paged LiveData.
 * postsOfVault builds a Pager whose factory makes a fresh VaultPagingSource each time the data is
 * invalidated, and cachedIn keeps the loaded pages for the lifecycle. Each source loads 20 items
 * per page, starting from page 1, on the IO dispatcher, and puts the tag's header row before page
 * 1 only.
 */
package com.cyvenor.newbee.repo.vault

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LiveData
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.paging.cachedIn
import androidx.paging.liveData
import com.cyvenor.newbee.bcal.device.NBDeviceInfo
import com.cyvenor.newbee.model.NewBeeBaseResponse
import com.cyvenor.newbee.model.vault.NBVaultEntity
import com.cyvenor.newbee.model.vault.NBVaultMultiItemEntity
import com.cyvenor.newbee.net.NBApiManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Call
import java.io.IOException

/**
 * The vault: its tag cards, and the albums of one tag as a paged list.
 */
class NBVaultDataSetRepo {

    fun getVaultDataSet(): Call<NewBeeBaseResponse<List<NBVaultEntity>>> =
        NBApiManager.getIns().apiService.getRecommendTabDataSet(NBDeviceInfo.getDeviceId())

    /**
     * The albums of the tag, page by page, kept while the lifecycle lives. The first item is the
     * header row (the tag itself), every other one an album.
     */
    fun postsOfVault(vaultEntity: NBVaultEntity, lifecycle: Lifecycle): LiveData<PagingData<NBVaultMultiItemEntity>> =
        Pager(PagingConfig(pageSize = PAGE_SIZE, initialLoadSize = PAGE_SIZE, enablePlaceholders = false)) {
            // A new source is needed for each generation, because Paging does not allow an
            // invalidated PagingSource to be reused.
            VaultPagingSource(vaultEntity)
        }.liveData.cachedIn(lifecycle)

    companion object {
        const val PAGE_SIZE = 20
    }
}

/**
 * Pages of getRecommendTabItemData, keyed by page number from 1.
 */
class VaultPagingSource(private val vaultEntity: NBVaultEntity) :
    PagingSource<Int, NBVaultMultiItemEntity>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, NBVaultMultiItemEntity> {
        val page = params.key ?: 1
        return try {
            val response = withContext(Dispatchers.IO) {
                NBApiManager.getIns().apiService.getRecommendTabItemData(
                    NBDeviceInfo.getDeviceId(), NBVaultDataSetRepo.PAGE_SIZE, page,
                    vaultEntity.tagName, vaultEntity.tagId
                ).execute()
            }
            // A missing body or data, such as from a 500 reply, becomes an Error result carrying
            // the status code rather than an empty page.
            val data = response.body()?.data
                ?: return LoadResult.Error(IOException("vault page $page: HTTP ${response.code()}"))
            val items = ArrayList<NBVaultMultiItemEntity>()
            if (page == 1) items.add(NBVaultMultiItemEntity(vaultEntity, null))
            data.list?.forEach { items.add(NBVaultMultiItemEntity(null, it)) }
            // Example: if isMore is true but page 3 comes back with an empty list, paging ends
            // there with nextKey null, so a run of empty pages cannot go on forever.
            val more = data.isMore && !data.list.isNullOrEmpty()
            LoadResult.Page(items, prevKey = null, nextKey = if (more) page + 1 else null)
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }

    /**
     * Null makes a refresh start again from page 1, since prevKey is always null and pages are
     * never loaded backwards.
     */
    override fun getRefreshKey(state: PagingState<Int, NBVaultMultiItemEntity>): Int? = null
}
