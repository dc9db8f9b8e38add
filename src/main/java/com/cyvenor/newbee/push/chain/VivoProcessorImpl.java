/*
 * Replaces the handler chain with a direct read of flat intent extras: the same fields the normal
 * handler copies, but without checking notification_type. The entity is created first, so it is
 * returned even when parsing throws, with payload and n_extras still null.
 */
package com.cyvenor.newbee.push.chain;

import android.content.Intent;

import com.google.gson.Gson;
import com.cyvenor.newbee.model.PushMes;
import com.cyvenor.newbee.model.PushOpenEntity;

public class VivoProcessorImpl extends ProcessorImpl {

    @Override
    public PushOpenEntity getPushOpenData(Intent intent) {
        PushOpenEntity entity = null;
        try {
            entity = new PushOpenEntity();
            String push_json = intent.getStringExtra("push_json");
            PushMes payload = new Gson().fromJson(push_json, PushMes.class);
            PushOpenEntity.Extras extras = new PushOpenEntity.Extras();
            extras.push_id = intent.getStringExtra("push_id");
            entity.msg_id = intent.getStringExtra("msg_id");
            entity.rom_type = intent.getIntExtra("rom_type", 0);
            // Always labelled as type 1, since no type extra is read.
            extras.notification_type = "" + 1;
            extras.push_json = push_json;
            entity.payload = payload;
            entity.n_extras = extras;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return entity;
    }
}
