/*
 * Starts Meizu push registration on Meizu-branded devices, using the app id and key from manifest
 * meta-data, and reads the push id back from the SDK. resume and setTag are no-ops on this
 * channel. The registration result arrives asynchronously in FlymePushReceiver.
 */
package com.cyvenor.newbeeimpls.push.channel.flyme;

import android.content.Context;
import android.text.TextUtils;

import com.meizu.cloud.pushinternal.DebugLogger;
import com.meizu.cloud.pushsdk.PushManager;
import com.meizu.cloud.pushsdk.util.MzSystemUtils;
import com.cyvenor.newbee.model.PushOpenEntity;
import com.cyvenor.newbeeimpls.push.channel.IPushFirm;
import com.cyvenor.newbeeimpls.utils.MetaData;

import java.util.Set;

public class FlymeFirm implements IPushFirm {

    @Override
    public void init(Context context) {
        try {
            // On any other brand init returns without registering, and getRegId then reports
            // whatever the SDK holds.
            if (MzSystemUtils.isBrandMeizu(context)) {
                // Sets the SDK's static debug flag on every init on a Meizu device.
                DebugLogger.debug = true;
                // Meta-data values carry an "MZ-" prefix that is stripped once, so "MZ-123"
                // becomes "123". A value without the prefix passes through unchanged, and an empty
                // or null value is passed to register as it is.
                String meizuAppId = MetaData.getMetaData(context, "MEIZU_APPID");
                if (!TextUtils.isEmpty(meizuAppId))
                    meizuAppId = meizuAppId.replaceFirst("MZ-", "");
                String meizuAppKey = MetaData.getMetaData(context, "MEIZU_APPKEY");
                if (!TextUtils.isEmpty(meizuAppKey))
                    meizuAppKey = meizuAppKey.replaceFirst("MZ-", "");
                PushManager.register(context, meizuAppId, meizuAppKey);
            }
        } catch (Throwable e) {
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
        return PushManager.getPushId(context);
    }

    @Override
    public int getRegType() {
        return PushOpenEntity.REGISTER_TYPE_MEIZU;
    }
}
