/*
 * Reads the click data from the intent's data URI, whose string form is parsed as PushOpenEntity
 * JSON; the nested push_json string is then parsed again into the payload.
 */
package com.cyvenor.newbee.push.chain;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.cyvenor.newbee.model.PushMes;
import com.cyvenor.newbee.model.PushOpenEntity;

public class HuaweiNotificationMsgHandler extends AbsNotificationMsgHandler {


    @Override
    public PushOpenEntity handleMessage(Intent intent) {
        PushOpenEntity entity;
        try {
            Uri uri = intent.getData();
            // No URI, empty URI text, or any parse failure (including JSON without n_extras) hands
            // the intent to the successor instead of failing.
            if (null == uri) {
                return getFromNext(intent);
            }
            String valueString = uri.toString();
            if (!TextUtils.isEmpty(valueString)) {
                entity = new Gson().fromJson(valueString, PushOpenEntity.class);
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
     * Returns null when this is the last link, so the caller sees no push data.
     */
    public final PushOpenEntity getFromNext(Intent intent) {
        AbsNotificationMsgHandler successor = getSuccessor();
        if (successor != null) return successor.handleMessage(intent);
        return null;
    }
}
