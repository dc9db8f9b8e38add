/*
 * Receives HMS messaging callbacks. A new token is stored under "huawei_push_reg_id", where
 * HuaWeiFirm.getRegId reads it, and is then forwarded as a registration to PushMessageHandler.
 * Token errors are only logged. Received and delivered messages call super and are not forwarded.
 */
package com.cyvenor.newbeeimpls.push.channel.huawei;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.huawei.hms.push.BaseException;
import com.huawei.hms.push.HmsMessageService;
import com.huawei.hms.push.RemoteMessage;
import com.cyvenor.newbee.bcal.NewBeeBCALContext;
import com.cyvenor.newbee.model.PushOpenEntity;
import com.cyvenor.newbeeimpls.kv.NewBeeKVService;
import com.cyvenor.newbeeimpls.push.PushFirmHelper;
import com.cyvenor.newbeeimpls.push.PushMessageHandler;
import com.cyvenor.newbeeimpls.push.bean.PushMessage;

public class HuaweiPushService extends HmsMessageService {

    /**
     * Resolved when the service object is constructed, and cast to the concrete NewBeeKVService
     * rather than the INBKVService interface that HuaWeiFirm uses.
     */
    public NewBeeKVService mKVService = (NewBeeKVService) NewBeeBCALContext.getIns().getService("keyValue");

    @Override
    public void onTokenError(Exception e, Bundle bundle) {
        super.onTokenError(e, bundle);
        Log.e("HuaweiPushService", "get onNewtoken error, error code is %{public}d" + ((BaseException) e).getErrorCode());
        //申请token失败
    }

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        Log.d("HuaweiPushService", "onNewToken : " + token);
        // Storing the token before forwarding it means HuaWeiFirm.getRegId already returns the new
        // token by the time onRegistered runs.
        mKVService.putString("huawei_push_reg_id", token);
        PushMessage message = new PushMessage("", "", "", "", token, PushOpenEntity.REGISTER_TYPE_HUAWEI, "");
        // The service itself serves as the Context for the handler.
        handler(HuaweiPushService.this).onRegistered(message);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
    }

    @Override
    public void onMessageDelivered(String s, Exception e) {
        super.onMessageDelivered(s, e);
    }

    public final PushMessageHandler handler(Context context) {
        return new PushMessageHandler(context, PushFirmHelper.getFirm(PushOpenEntity.REGISTER_TYPE_HUAWEI));
    }
}
