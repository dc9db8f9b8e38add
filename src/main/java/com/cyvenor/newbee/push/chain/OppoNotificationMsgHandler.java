/*
 * Works like the normal handler, but reads notification_type as a string extra and parses it to an
 * int, so it matches pushes that send the type as text. An int-typed extra reads as null here, so
 * such intents move on to later handlers.
 */
package com.cyvenor.newbee.push.chain;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.cyvenor.newbee.model.PushMes;
import com.cyvenor.newbee.model.PushOpenEntity;

public class OppoNotificationMsgHandler extends AbsNotificationMsgHandler {


    @Override
    public PushOpenEntity handleMessage(Intent intent) {
        PushOpenEntity entity;
        try {
            String value;
            Bundle bundle = intent.getExtras();
            // getExtras returns null when the intent carries no extras at all.
            if (null == bundle) {
                return getFromNext(intent);
            }
            value = bundle.getString("notification_type");
            if (!TextUtils.isEmpty(value)) {
                // "1" builds the entity and "2" goes to the successor; non-numeric text such as
                // "a" makes parseInt throw, which is caught below and also passed to the
                // successor.
                if (1 == Integer.parseInt(value)) {
                    entity = new PushOpenEntity();
                    String push_json = intent.getStringExtra("push_json");
                    PushMes payload = new Gson().fromJson(push_json, PushMes.class);
                    PushOpenEntity.Extras extras = new PushOpenEntity.Extras();
                    extras.push_id = intent.getStringExtra("push_id");
                    entity.msg_id = intent.getStringExtra("msg_id");
                    entity.rom_type = intent.getIntExtra("rom_type", 0);
                    extras.notification_type = "" + 1;
                    extras.push_json = push_json;
                    entity.payload = payload;
                    entity.n_extras = extras;
                    return entity;
                }
                return getFromNext(intent);
            }
            return getFromNext(intent);
        } catch (Throwable e) {
            e.printStackTrace();
            return getFromNext(intent);
        }

    }

    public final PushOpenEntity getFromNext(Intent intent) {
        AbsNotificationMsgHandler successor = getSuccessor();
        if (successor != null) return successor.handleMessage(intent);
        return null;
    }
}
