/*
 * Receives OPPO push data messages through the SDK's compatible callback service and passes each
 * one unchanged to the parent's default handling.
 */
package com.cyvenor.newbeeimpls.push.channel.oppo;

import android.content.Context;

import com.heytap.msp.push.mode.DataMessage;
import com.heytap.msp.push.service.CompatibleDataMessageCallbackService;

public class CompatOppoPushService extends CompatibleDataMessageCallbackService {

    @Override
    public void processMessage(Context context, DataMessage dataMessage) {
        super.processMessage(context, dataMessage);
    }
}
