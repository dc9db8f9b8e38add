package com.cyvenor.newbee.common.extension

/**
 * A count text from the server for display: a missing, blank or "null" value shows as "0".
 */
fun String?.checkNum(): String {
    val text = this?.trim()
    if (text == null || text.isEmpty() || text.equals("null", ignoreCase = true)) {
        return "0"
    }
    return text
}
