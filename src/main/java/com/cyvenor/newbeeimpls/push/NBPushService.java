/*
 * Push service facade that hands every call to the static PushFirmHelper. init stores the context
 * that reportOpenedPushRegId uses later, so init must run first. dispose only drops the registered
 * provider, and after that reg id reports build no request.
 */
package com.cyvenor.newbeeimpls.push;

import android.content.Context;

import com.cyvenor.newbee.bcal.push.INewBeePushService;

public class NBPushService implements INewBeePushService {
    public Context mCtx;

    @Override
    public void init(Context ctx) {
        mCtx = ctx;
        PushFirmHelper.init(ctx);
    }

    @Override
    public void reportOpenedPushRegId(String action) {
        PushFirmHelper.postRegId(mCtx, action);
    }

    @Override
    public void registerParamsProvider(IProvider provider) {
        PushFirmHelper.registerProvider(provider);
    }

    @Override
    public void dispose() {
        PushFirmHelper.unregisterProvider();
    }

}
