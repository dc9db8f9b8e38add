/*
 * Receives OPPO push data messages through the SDK's standard callback service and passes each one
 * unchanged to the parent implementation.
 */
package com.cyvenor.newbeeimpls.push.channel.oppo;

import android.content.Context;

import com.heytap.msp.push.mode.DataMessage;
import com.heytap.msp.push.service.DataMessageCallbackService;

public class OppoService extends DataMessageCallbackService {

    @Override
    public void processMessage(Context context, DataMessage dataMessage) {
        super.processMessage(context, dataMessage);
    }
}
