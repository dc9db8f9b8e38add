package com.cyvenor.newbee.vm;

import com.cyvenor.newbee.bcal.log.NBLogService;
import com.cyvenor.newbee.utils.user_behavior.HistoryRecorder;

/**
 * The "me" page's view model. Its callers use only the result callback of the requests made for
 * the user (e.g. HistoryRecorder.syncHistory, which merges the device's history into the user's).
 */
public class NBMeVM extends NBBaseVM {

    /**
     * The answer of a request: onSuccess with the reply, or onFail.
     */
    public interface ResultCallBack<T> {
        void onSuccess(T data);

        void onFail();
    }

    /**
     * After a login: what was watched on this device before is merged into the user's history.
     */
    public void syncHistory() {
        HistoryRecorder.INSTANCE.syncHistory(new ResultCallBack<Object>() {
            @Override
            public void onSuccess(Object data) {
                NBLogService.d("NBMeVM", "history synced");
            }

            @Override
            public void onFail() {
                NBLogService.e("NBMeVM", "history sync failed");
            }
        });
    }
}
