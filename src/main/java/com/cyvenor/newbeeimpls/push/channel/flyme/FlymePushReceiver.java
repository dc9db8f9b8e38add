/*
 * Receives Meizu push SDK callbacks and forwards two kinds of event to PushMessageHandler:
 * registrations carrying the push id, and notification clicks carrying the task id and content.
 * Every forwarding callback builds a new handler bound to the Meizu firm from PushFirmHelper.
 * Switch, unregister, tag and alias statuses are ignored, and arrivals only call super.
 */
package com.cyvenor.newbeeimpls.push.channel.flyme;

import android.content.Context;
import android.util.Log;

import com.meizu.cloud.pushsdk.MzPushMessageReceiver;
import com.meizu.cloud.pushsdk.handler.MzPushMessage;
import com.meizu.cloud.pushsdk.platform.message.PushSwitchStatus;
import com.meizu.cloud.pushsdk.platform.message.RegisterStatus;
import com.meizu.cloud.pushsdk.platform.message.SubAliasStatus;
import com.meizu.cloud.pushsdk.platform.message.SubTagsStatus;
import com.meizu.cloud.pushsdk.platform.message.UnRegisterStatus;
import com.cyvenor.newbee.model.PushOpenEntity;
import com.cyvenor.newbeeimpls.push.PushFirmHelper;
import com.cyvenor.newbeeimpls.push.PushMessageHandler;
import com.cyvenor.newbeeimpls.push.bean.PushMessage;

public class FlymePushReceiver extends MzPushMessageReceiver {

    @Override
    public void onRegisterStatus(Context context, RegisterStatus registerStatus) {
        // 通过 registerStatus.getPushId() 获取应用的 pushid
        Log.d("FlymePushReceiver", "onRegisterStatus " + registerStatus);

        // Both onRegisterStatus and onRegister forward a registration, so the handler's
        // onRegistered runs once for each of these callbacks that the SDK delivers.
        PushMessage message = new PushMessage("", "", "", "", registerStatus.getPushId(), PushOpenEntity.REGISTER_TYPE_MEIZU, "");
        handler(context).onRegistered(message);
    }

    @Override
    public void onPushStatus(Context context, PushSwitchStatus pushSwitchStatus) {

    }

    @Override
    public void onRegister(Context context, String pushId) {
        super.onRegister(context, pushId);
        Log.d("FlymePushReceiver", "onRegister " + pushId);
        PushMessage message = new PushMessage("", "", "", "", pushId, PushOpenEntity.REGISTER_TYPE_MEIZU, "");
        handler(context).onRegistered(message);
    }

    @Override
    public void onUnRegisterStatus(Context context, UnRegisterStatus unRegisterStatus) {

    }

    @Override
    public void onSubTagsStatus(Context context, SubTagsStatus subTagsStatus) {

    }

    @Override
    public void onSubAliasStatus(Context context, SubAliasStatus subAliasStatus) {

    }

    @Override
    public void onNotificationClicked(Context context, MzPushMessage mzPushMessage) {
        super.onNotificationClicked(context, mzPushMessage);
        Log.d("FlymePushReceiver", "onNotificationClicked : " + mzPushMessage);
        // Maps the click as follows: the task id becomes firmMessageId, the content becomes
        // payloadJson, and the self-defined content string becomes notificationExtras. pushId,
        // appId and regId are left empty.
        PushMessage message = new PushMessage("", mzPushMessage.getTaskId(), mzPushMessage.getContent(), "", "", PushOpenEntity.REGISTER_TYPE_MEIZU,mzPushMessage.getSelfDefineContentString());
        handler(context).onNotificationClicked(context, message);
    }

    @Override
    public void onNotificationArrived(Context context, MzPushMessage mzPushMessage) {
        // An arrived notification is not forwarded, so only clicks reach the handler.
        super.onNotificationArrived(context, mzPushMessage);
    }

    /**
     * Returns a fresh handler on each call, so no state carries over between callbacks.
     */
    public final PushMessageHandler handler(Context context) {
        return new PushMessageHandler(context, PushFirmHelper.getFirm(PushOpenEntity.REGISTER_TYPE_MEIZU));
    }
}
