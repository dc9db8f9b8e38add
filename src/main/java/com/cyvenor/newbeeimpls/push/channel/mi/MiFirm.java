/*
 * Registers with Xiaomi push using the app id and key from manifest meta-data. resume and
 * registration-id lookups are delegated to MiPushClient, and setTag is a no-op. The register
 * result arrives asynchronously in MiPushReceiver.onReceiveRegisterResult.
 */
package com.cyvenor.newbeeimpls.push.channel.mi;

import android.content.Context;
import android.text.TextUtils;

import com.cyvenor.newbee.model.PushOpenEntity;
import com.cyvenor.newbeeimpls.push.channel.IPushFirm;
import com.cyvenor.newbeeimpls.utils.MetaData;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.util.Set;

public class MiFirm implements IPushFirm {

    public boolean mStopped;
    public Context mAppContext;

    @Override
    public void init(Context context) {
        try {
            mAppContext = context.getApplicationContext();
            // Meta-data values carry an "MI-" prefix that is stripped once, so "MI-2882" becomes
            // "2882". A value without the prefix passes through unchanged.
            String miPushAppId = MetaData.getMetaData(context, "XIAOMI_APPID");
            if (!TextUtils.isEmpty(miPushAppId))
                miPushAppId = miPushAppId.replaceFirst("MI-", "");
            String miPushAppKey = MetaData.getMetaData(context, "XIAOMI_APPKEY");
            if (!TextUtils.isEmpty(miPushAppKey))
                miPushAppKey = miPushAppKey.replaceFirst("MI-", "");
            MiPushClient.registerPush(context, miPushAppId, miPushAppKey);
        } catch (Throwable e) {
            // Any failure, including a missing context or SDK class, is printed and swallowed.
            e.printStackTrace();
        }
    }

    @Override
    public void resume(Context context) {
        // Re-enables push in the SDK and then clears mStopped.
        MiPushClient.enablePush(context);
        mStopped = false;
    }

    @Override
    public void setTag(Context context, Set<String> tags, int cmd) {

    }

    @Override
    public String getRegId(Context context) {
        return MiPushClient.getRegId(context);
    }

    @Override
    public int getRegType() {
        return PushOpenEntity.REGISTER_TYPE_XIAOMI;
    }
}
