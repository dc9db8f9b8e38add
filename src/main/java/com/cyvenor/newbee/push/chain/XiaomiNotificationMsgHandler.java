/*
 * Reads the click data from the JMessageExtra string extra, parsed as PushOpenEntity JSON whose
 * n_extras.push_json is parsed again into the payload.
 */
package com.cyvenor.newbee.push.chain;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.cyvenor.newbee.model.PushMes;
import com.cyvenor.newbee.model.PushOpenEntity;

public class XiaomiNotificationMsgHandler extends AbsNotificationMsgHandler {

    @Override
    public PushOpenEntity handleMessage(Intent intent) {
        PushOpenEntity entity;
        try {
            String value;
            Bundle bundle = intent.getExtras();
            // Missing extras, an empty or non-string JMessageExtra, or a parse failure (including
            // JSON without n_extras) all defer to the successor.
            if (null == bundle) {
                return getFromNext(intent);
            }
            value = bundle.getString("JMessageExtra");
            if (!TextUtils.isEmpty(value)) {
                entity = new Gson().fromJson(value, PushOpenEntity.class);
                PushMes payload = new Gson().fromJson(entity.n_extras.push_json, PushMes.class);
                entity.payload = payload;
                return entity;
            }
            return getFromNext(intent);
        } catch (Throwable e) {
            e.printStackTrace();
            return getFromNext(intent);
        }

    }

    /**
     * As the last link it returns null; in ProcessorImpl the normal handler follows it.
     */
    public final PushOpenEntity getFromNext(Intent intent) {
        AbsNotificationMsgHandler successor = getSuccessor();
        if (successor != null) return successor.handleMessage(intent);
        return null;
    }

}
