/*
 * Drives the JPush SDK. init runs on a shared pool thread, while resume, tagging and
 * registration-id lookups go straight to JPushInterface.
 */
package com.cyvenor.newbeeimpls.push.channel.jpush;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

import com.cyvenor.newbee.bcal.comm.NewBeeThreadPool;
import com.cyvenor.newbee.model.PushOpenEntity;
import com.cyvenor.newbeeimpls.push.channel.IPushFirm;

import java.util.Set;

public class JPushFirm implements IPushFirm {

    @Override
    public void init(Context context) {
        // init returns before the SDK has started, so a getRegId call made right after it may run
        // ahead of JPushInterface.init.
        NewBeeThreadPool.getCommonExecutor().execute(() -> {
            JPushInterface.init(context);
            // Runs after init on the same pool thread, so the SDK is initialised before its crash
            // handler is stopped.
            JPushInterface.stopCrashHandler(context);
        });
    }

    @Override
    public void resume(Context context) {
        JPushInterface.resumePush(context);
    }

    @Override
    public void setTag(Context context, Set<String> tags, int cmd) {
        // cmd is passed as JPush's sequence argument, which identifies this request in the SDK's
        // tag-result callback.
        JPushInterface.setTags(context, cmd, tags);
    }

    @Override
    public String getRegId(Context context) {
        return JPushInterface.getRegistrationID(context);
    }

    @Override
    public int getRegType() {
        return PushOpenEntity.REGISTER_TYPE_JIGUANG;
    }
}
