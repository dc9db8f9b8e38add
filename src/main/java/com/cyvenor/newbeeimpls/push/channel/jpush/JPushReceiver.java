/*
 * Maps JPush receiver callbacks to PushMessageHandler. Opened notifications forward their message
 * id and extras, and registrations forward the reg id. Each callback builds a fresh handler bound
 * to the JPush firm. The NotificationMessage type here is the JPush class, not the local bean.
 */
package com.cyvenor.newbeeimpls.push.channel.jpush;

import android.content.Context;

import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.cyvenor.newbee.model.PushOpenEntity;
import com.cyvenor.newbeeimpls.push.PushFirmHelper;
import com.cyvenor.newbeeimpls.push.PushMessageHandler;
import com.cyvenor.newbeeimpls.push.bean.PushMessage;

public class JPushReceiver extends JPushMessageReceiver {

    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage notificationMessage) {
        super.onNotifyMessageOpened(context, notificationMessage);
        // msgId becomes firmMessageId and notificationExtras is passed through unchanged.
        // payloadJson, pushId, appId and regId stay empty.
        PushMessage message = new PushMessage("", notificationMessage.msgId, "", "", "", PushOpenEntity.REGISTER_TYPE_JIGUANG, notificationMessage.notificationExtras);
        handler(context).onNotificationClicked(context, message);
    }

    @Override
    public void onRegister(Context context, String regId) {
        super.onRegister(context, regId);
        PushMessage message = new PushMessage("", "", "", "", regId, PushOpenEntity.REGISTER_TYPE_JIGUANG, "");
        handler(context).onRegistered(message);
    }

    public final PushMessageHandler handler(Context context) {
        return new PushMessageHandler(context, PushFirmHelper.getFirm(PushOpenEntity.REGISTER_TYPE_JIGUANG));
    }
}
