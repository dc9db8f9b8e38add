/*
 * Records play history and merges device history into the signed-in account. recordPlayHistory
 * sends a server heartbeat, then upserts the local row keyed by album id on a background executor.
 * syncHistory posts the device and user identifiers to the combine endpoint.
 */
package com.cyvenor.newbee.utils.user_behavior

import com.cyvenor.newbee.bcal.comm.NewBeeThreadPool
import com.cyvenor.newbee.bcal.device.NBDeviceInfo
import com.cyvenor.newbee.common.NBSetting
import com.cyvenor.newbee.db.NewBeeDatabase
import com.cyvenor.newbee.db.tb.PlayHistory
import com.cyvenor.newbee.net.NBApiManager
import com.cyvenor.newbee.session.NBSessionManager
import com.cyvenor.newbee.vm.NBMeVM

object HistoryRecorder {
    fun recordPlayHistory(history: PlayHistory, params: HashMap<String, Any>) {
        // When the play-without-history setting is on, neither the server nor the local database
        // is touched.
        if (NBSetting.isPlayWithoutHistory()) {
            return
        }

        NBApiManager.getIns().apiService.playHistoryHeartbeat(params)
            .enqueue(PlayHistoryHeartbeatCallback())
        NewBeeThreadPool.getCommonExecutor().execute {
            val id = history.albumId
            var query = NewBeeDatabase.getDatabase().playHistoryDao().query(id)
            if (query != null) {
                // The existing row's id is copied in so that update replaces this album's record
                // instead of adding a duplicate.
                history.id = query.id
                NewBeeDatabase.getDatabase().playHistoryDao().update(history)
            } else {
                NewBeeDatabase.getDatabase().playHistoryDao().insert(history)
            }
        }
    }

    fun syncHistory(back: NBMeVM.ResultCallBack <Any>?) {
        val params: HashMap<String, Any> = HashMap()
        var uid = NBDeviceInfo.getDeviceId()
        params["uid"] = uid
        // The !! throws if the session has no userInfo, so this must only be called while logged
        // in.
        var realId = NBSessionManager.getSession().userInfo!!.uuid
        params["realUid"] = realId
        var did = NBDeviceInfo.getDeviceId()
        params["did"] = did
        params["from"] = 2

        NBApiManager.getIns().apiService.combineHistory(params)
            .enqueue(CombineHistoryCallback(back))
    }
}
