/*
 * Builds a PushOpenEntity from flat intent extras when the integer extra notification_type is 1.
 * It copies push_id, msg_id, rom_type and push_json, and parses push_json into the payload.
 */
package com.cyvenor.newbee.push.chain;

import android.content.Intent;

import com.google.gson.Gson;
import com.cyvenor.newbee.model.PushMes;
import com.cyvenor.newbee.model.PushOpenEntity;

public class NormalNotificationMsgHandler extends AbsNotificationMsgHandler {

    @Override
    public PushOpenEntity handleMessage(Intent intent) {
        PushOpenEntity entity;
        try {
            // The default of -1 means a missing extra never matches type 1; an extra stored as a
            // string also reads as the default.
            int notificationType = intent.getIntExtra("notification_type", -1);
            if (1 == notificationType) {
                entity = new PushOpenEntity();
                String push_json = intent.getStringExtra("push_json");
                // Gson returns null for null input, so a missing push_json still yields an entity
                // with a null payload; malformed JSON throws instead and defers to the successor.
                PushMes payload = new Gson().fromJson(push_json, PushMes.class);
                PushOpenEntity.Extras extras = new PushOpenEntity.Extras();
                extras.push_id = intent.getStringExtra("push_id");
                entity.msg_id = intent.getStringExtra("msg_id");
                entity.rom_type = intent.getIntExtra("rom_type", 0);
                // Stored as the text "1", because Extras keeps the type as a string.
                extras.notification_type = "" + notificationType;
                extras.push_json = push_json;
                entity.payload = payload;
                entity.n_extras = extras;
                return entity;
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
