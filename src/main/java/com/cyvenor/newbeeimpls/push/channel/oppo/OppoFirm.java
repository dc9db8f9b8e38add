/*
 * Connects the app to OPPO push (HeytapPushManager) as one IPushFirm channel. init starts the SDK
 * with the application context and registers with the app key and secret read from manifest
 * metadata. When the SDK reports a register ID, init wraps it in a PushMessage tagged with the
 * OPPO register type and hands it to a PushMessageHandler built for that firm. resume restarts
 * push delivery and clears mStopped, and getRegId asks the SDK for its current ID.
 */
package com.cyvenor.newbeeimpls.push.channel.oppo;

import android.content.Context;

import com.heytap.msp.push.HeytapPushManager;
import com.heytap.msp.push.callback.ICallBackResultService;
import com.cyvenor.newbee.model.PushOpenEntity;
import com.cyvenor.newbeeimpls.push.PushFirmHelper;
import com.cyvenor.newbeeimpls.push.PushMessageHandler;
import com.cyvenor.newbeeimpls.push.bean.PushMessage;
import com.cyvenor.newbeeimpls.push.channel.IPushFirm;
import com.cyvenor.newbeeimpls.utils.MetaData;

import java.util.Set;

public class OppoFirm implements IPushFirm {

    /**
     * Public flag that resume sets back to false once push delivery is resumed.
     */
    public boolean mStopped;

    @Override
    public void init(Context context) {
        // Any Throwable from SDK setup is printed and swallowed, so channel init never throws to
        // its caller.
        try {
            HeytapPushManager.init(context.getApplicationContext(), false);
            HeytapPushManager.register(context, MetaData.getMetaData(context, "OPPO_APP_KEY"),
                    MetaData.getMetaData(context, "OPPO_SECRET"), new ICallBackResultService() {
                        // Belongs to this one callback instance and limits the retry below to a
                        // single getRegister call.
                        private boolean mRetried;

                        @Override
                        public void onRegister(int responseCode, String registerID) {
                            // Only response code 0 forwards the register ID. Any other code
                            // re-requests the ID once, and that result is not forwarded from here.
                            if (responseCode == 0) {
                                // Only the register ID and register type are filled in; every
                                // other field is an empty string.
                                PushMessage message = new PushMessage("", "", "",
                                        "", registerID, getRegType(),
                                        "");
                                handler(context).onRegistered(message);
                            } else if (!mRetried) {
                                mRetried = true;
                                HeytapPushManager.getRegister();
                            }
                        }

                        @Override
                        public void onUnRegister(int i) {

                        }

                        @Override
                        public void onSetPushTime(int i, String s) {

                        }

                        @Override
                        public void onGetPushStatus(int i, int i1) {

                        }

                        @Override
                        public void onGetNotificationStatus(int i, int i1) {

                        }

                        @Override
                        public void onError(int i, String s) {

                        }
                    });
            // These run inside the same try as register, so an exception in an earlier call also
            // skips them.
            HeytapPushManager.setNotificationType(1);
            HeytapPushManager.requestNotificationPermission();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void resume(Context context) {
        HeytapPushManager.resumePush();
        mStopped = false;
    }

    @Override
    public void setTag(Context context, Set<String> tags, int operationId) {
    }

    @Override
    public String getRegId(Context context) {
        return HeytapPushManager.getRegisterID();
    }

    /**
     * Builds a new handler on each call, bound to whatever firm PushFirmHelper maps the OPPO
     * register type to.
     */
    public final PushMessageHandler handler(Context context) {
        return new PushMessageHandler(context, PushFirmHelper.getFirm(getRegType()));
    }

    @Override
    public int getRegType() {
        return PushOpenEntity.REGISTER_TYPE_OPPO;
    }
}
