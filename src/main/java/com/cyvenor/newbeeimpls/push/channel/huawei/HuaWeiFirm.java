/*
 * Turns on HMS push and reports the HMS token as this channel's registration id. The token comes
 * from HuaweiPushService.onNewToken, which stores it in the key-value service, and getRegId reads
 * it back from there. resume and setTag are no-ops.
 */
package com.cyvenor.newbeeimpls.push.channel.huawei;

import android.content.Context;

import com.huawei.hms.push.HmsMessaging;
import com.cyvenor.newbee.bcal.NewBeeBCALContext;
import com.cyvenor.newbee.bcal.kv.INBKVService;
import com.cyvenor.newbee.model.PushOpenEntity;
import com.cyvenor.newbeeimpls.push.channel.IPushFirm;

import java.util.Set;

public class HuaWeiFirm implements IPushFirm {

    /**
     * Looked up by the "keyValue" name in both init and getRegId, whichever of them runs first.
     */
    public INBKVService mKVService;
    public HmsMessaging mHmsService;

    @Override
    public void init(Context context) {

        mKVService = (INBKVService) NewBeeBCALContext.getIns().getService("keyValue");
        try {
            // Creates the messaging instance only once and reuses it on later init calls.
            if (mHmsService == null)
                mHmsService = HmsMessaging.getInstance(context);
            //开启自动初始化
            if (!mHmsService.isAutoInitEnabled()) {
                // Auto-init is switched on before turnOnPush whenever it is found disabled.
                mHmsService.setAutoInitEnabled(true);
            }
            mHmsService.turnOnPush();
        } catch (Throwable e) {
            // Errors from the HMS calls are printed and swallowed. The key-value lookup above sits
            // outside the try block.
            e.printStackTrace();
        }
    }

    @Override
    public void resume(Context context) {

    }

    @Override
    public void setTag(Context context, Set<String> tags, int cmd) {

    }

    @Override
    public String getRegId(Context context) {
        // HuaweiPushService.onNewToken stores the token under this key. Returns empty until then.
        // PushFirmHelper asks for it before init, so the service is taken here too.
        if (mKVService == null)
            mKVService = (INBKVService) NewBeeBCALContext.getIns().getService("keyValue");
        return mKVService.getString("huawei_push_reg_id", "");
    }

    @Override
    public int getRegType() {
        return PushOpenEntity.REGISTER_TYPE_HUAWEI;
    }
}
