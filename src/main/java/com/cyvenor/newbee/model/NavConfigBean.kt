package com.cyvenor.newbee.model

/**
 * description: 导航配置数据类
 */
data class NavConfigBean(val channelMapping: Int, val title: String)
