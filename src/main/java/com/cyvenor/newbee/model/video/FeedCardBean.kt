/*
 * Card data for a feed list; group() must run after construction before groupSplit or groupExpose
 * are read, since both stay null until it splits groupList into pages.
 */
package com.cyvenor.newbee.model.video

/**
 * description: 信息流卡片数据结构
 */
data class FeedCardBean(
    val cardType: Int = 1,
    val leftUpperTitle: String? = "",
    val toggleContent: String? = "",
    val album: AlbumBean? = null,
    val groupTitle: String = "",
    val groupList: MutableList<AlbumBean>? = null,
    val groupId: String? = "",
    val sob: String = "",
    var videoTemp: VideoBean? = null,
    var act: ConfigBean.ActIconConfigDTO? = null,
    var image: String = "",
    var jumpUrl: String = "",
) {
    /**
     * Pages of groupList of at most four items each, for example ten albums give pages of 4, 4 and
     * 2.
     */
    var groupSplit: MutableList<List<AlbumBean>>? = null
    /**
     * One flag per page of groupSplit, same index and size, all starting false.
     */
    var groupExpose: MutableList<Boolean>? = null

    fun group() {
        // Null or empty groupList leaves both derived lists untouched, so they stay null.
        if (groupList.isNullOrEmpty()) {
            return
        }
        groupSplit = ArrayList<List<AlbumBean>>().apply {
            groupList.chunked(4).let {
                addAll(it)
            }
        }
        groupExpose = ArrayList<Boolean>().apply {
            groupSplit?.forEach {
                add(false)
            }
        }
    }
}
