/*
 * Retrofit callback for the play-history heartbeat whose only effect is a log line: a debug entry
 * on any HTTP response, an error entry when the call itself fails.
 */
package com.cyvenor.newbee.utils.user_behavior

import com.cyvenor.newbee.bcal.log.NBLogService
import com.cyvenor.newbee.model.NewBeeBaseResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Answer of the play-history heartbeat: nothing depends on it, so it is only logged.
 */
class PlayHistoryHeartbeatCallback : Callback<NewBeeBaseResponse<Any>> {
    override fun onResponse(call: Call<NewBeeBaseResponse<Any>>, response: Response<NewBeeBaseResponse<Any>>) {
        // The body's code prints as null whenever Retrofit gives no body, as it does for a non-2xx
        // reply.
        NBLogService.d(TAG, "heartbeat: http ${response.code()}, code ${response.body()?.code}")
    }

    override fun onFailure(call: Call<NewBeeBaseResponse<Any>>, t: Throwable) {
        NBLogService.e(TAG, "heartbeat failed: ${t.message}")
    }

    companion object {
        private const val TAG = "PlayHistoryHeartbeat"
    }
}
