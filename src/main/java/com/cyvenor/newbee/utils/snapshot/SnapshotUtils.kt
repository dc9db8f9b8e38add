/*
 * Stateless helpers that MediaContentObserver uses to decide whether a new image is a recent
 * screenshot.
 */
package com.cyvenor.newbee.utils.snapshot

import java.util.Locale

/**
 * <p> 文件描述：<截屏工具类>
 */
object SnapshotUtils {

    /**
     * 判断添加时间戳是否符合要求
     * @param addTime 照片添加时间
     */
    fun checkTime(addTime: Long): Boolean {
        // An addTime in the future gives a negative diff and also passes.
        val diff = System.currentTimeMillis() - addTime
        return diff < 5000L
    }

    /**
     * 文件路径关键词匹配
     * @param path   文件路径
     * @param keywords 文件名匹配关键字
     */
    fun checkScreenShot(path: String?, keywords: Array<String>): Boolean {
        // Lowercases with the default locale, then returns true on the first keyword found as a
        // substring; a null path returns false.
        path?.lowercase(Locale.getDefault())?.let {
            keywords.forEach { keyWord ->
                if (it.contains(keyWord)) {
                    return true
                }
            }
        }
        return false
    }


}
