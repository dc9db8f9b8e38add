/*
 * Handles Xiaomi push receiver callbacks. Successful register results and notification clicks are
 * forwarded to PushMessageHandler, while pass-through messages and arrivals only call super. Each
 * forwarded event gets a new handler bound to the Xiaomi firm from PushFirmHelper.
 */
package com.cyvenor.newbeeimpls.push.channel.mi;

import android.content.Context;
import android.util.Log;

import com.cyvenor.newbee.model.PushOpenEntity;
import com.cyvenor.newbeeimpls.push.PushFirmHelper;
import com.cyvenor.newbeeimpls.push.PushMessageHandler;
import com.cyvenor.newbeeimpls.push.bean.PushMessage;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.util.List;

public class MiPushReceiver extends PushMessageReceiver {
    private static final String TAG = "MiPushReceiver";

    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage miPushMessage) {
        super.onReceivePassThroughMessage(context, miPushMessage);
    }

    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage miPushMessage) {
        super.onNotificationMessageClicked(context, miPushMessage);
        // The message id becomes firmMessageId and the content goes into notificationExtras,
        // leaving payloadJson empty. The Flyme receiver, by contrast, puts its content into
        // payloadJson.
        PushMessage message = new PushMessage("", miPushMessage.getMessageId(), "", "", "", PushOpenEntity.REGISTER_TYPE_XIAOMI, miPushMessage.getContent());
        handler(context).onNotificationClicked(context, message);
    }

    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage miPushMessage) {
        super.onNotificationMessageArrived(context, miPushMessage);
    }

    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage miPushCommandMessage) {
        super.onReceiveRegisterResult(context, miPushCommandMessage);
        Log.d(TAG, "onReceiveRegisterResult : " + miPushCommandMessage);
        // Every command result is logged above, but only a "register" command with result code 0
        // reaches the handler. Failed registrations and other commands end here.
        String command = miPushCommandMessage.getCommand();
        List<String> arguments = miPushCommandMessage.getCommandArguments();
        // The reg id is the first command argument. When the argument list is null or empty it is
        // null, and that null is forwarded as regId on success.
        String regId = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        if ("register".equals(command)) {
            if (miPushCommandMessage.getResultCode() == 0L) {
                // 注册成功，第一个参数为 regId
                PushMessage message = new PushMessage("", "","", "", regId, PushOpenEntity.REGISTER_TYPE_XIAOMI, "");
                handler(context).onRegistered(message);
            }
        }
    }

    private PushMessageHandler handler(Context context) {
        return new PushMessageHandler(context, PushFirmHelper.getFirm(PushOpenEntity.REGISTER_TYPE_XIAOMI));
    }
}
