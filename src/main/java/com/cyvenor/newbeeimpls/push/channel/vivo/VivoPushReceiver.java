/*
 * Receives vivo push SDK callbacks and turns two of them into calls on a PushMessageHandler for
 * the vivo firm. A notification click becomes onNotificationClicked with a Gson-serialized
 * NotificationMessage payload, and a non-empty register ID becomes onRegistered. Each override
 * runs the parent's handling first.
 */
package com.cyvenor.newbeeimpls.push.channel.vivo;

import android.content.Context;
import android.text.TextUtils;

import com.cyvenor.newbee.model.PushOpenEntity;
import com.cyvenor.newbeeimpls.push.PushFirmHelper;
import com.cyvenor.newbeeimpls.push.PushMessageHandler;
import com.cyvenor.newbeeimpls.push.bean.NotificationMessage;
import com.cyvenor.newbeeimpls.push.bean.PushMessage;
import com.cyvenor.newbeeimpls.utils.BCALNetManager;
import com.vivo.push.model.UPSNotificationMessage;
import com.vivo.push.sdk.OpenClientPushMessageReceiver;

import java.util.Map;

public class VivoPushReceiver extends OpenClientPushMessageReceiver {
    @Override
    @Deprecated
    public void onNotificationMessageClicked(Context context, UPSNotificationMessage msg) {
        super.onNotificationMessageClicked(context, msg);

        // A click with no message or no params goes to the parent only and is forwarded nowhere
        // else.
        if (msg != null && msg.getParams() != null) {
            try {
                // Only push_id and push_json are copied from the params. notification_type is
                // always 1 (our own payload, as VivoProcessorImpl assumes), and the whole entity is
                // serialized with Gson as the message payload.
                Map<String, String> params = msg.getParams();
                NotificationMessage entity = new NotificationMessage();
                entity.push_id = params.get("push_id");
                entity.push_json = params.get("push_json");
                entity.notification_type = "" + 1;

                String push_data = BCALNetManager.getIns().gson().toJson(entity);
                // The message ID becomes a string by concatenation with an empty string, and the
                // payload goes in the last field. The register ID field stays empty.
                PushMessage message = new PushMessage("", msg.getMsgId() + "",
                        "", "",
                        "", PushOpenEntity.REGISTER_TYPE_VIVO,
                        push_data);
                handler(context).onNotificationClicked(context, message);
            } catch (Throwable e) {
                // Any failure while building or handling the click, including Gson serialization,
                // is printed and dropped.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onReceiveRegId(Context context, String regId) {
        super.onReceiveRegId(context, regId);
        if (!TextUtils.isEmpty(regId)) {
            PushMessage message = new PushMessage("", "", "",
                    "", regId, PushOpenEntity.REGISTER_TYPE_VIVO,
                    "");
            handler(context).onRegistered(message);
        }
    }

    /**
     * Creates a fresh handler on each call, bound to the firm PushFirmHelper maps the vivo
     * register type to.
     */
    public final PushMessageHandler handler(Context context) {
        return new PushMessageHandler(context, PushFirmHelper.getFirm(PushOpenEntity.REGISTER_TYPE_VIVO));
    }
}
