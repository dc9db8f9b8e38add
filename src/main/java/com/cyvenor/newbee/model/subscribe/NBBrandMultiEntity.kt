package com.cyvenor.newbee.model.subscribe

import com.cyvenor.newbee.model.vault.NBVaultLabelItemEntity

/**
 * A row of the brand page: the header (artistLabelInfo) or one of the brand's works (albumItem).
 */
class NBBrandMultiEntity(
    albumInfo: NBVaultLabelItemEntity?,
    val artistLabelInfo: NBBrandArtistLabelInfo? = null,
) {
    val albumItem: NBVaultLabelItemEntity? = albumInfo
    var isExposed: Boolean = false
}
