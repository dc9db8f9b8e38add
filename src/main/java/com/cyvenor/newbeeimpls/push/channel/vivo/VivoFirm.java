/*
 * Connects the app to vivo push as one IPushFirm channel. init initializes the PushClient
 * singleton for the context and turns push on. On each state change, a non-empty register ID is
 * wrapped in a PushMessage with the vivo register type and passed to a PushMessageHandler. setTag
 * and resume do nothing here.
 */
package com.cyvenor.newbeeimpls.push.channel.vivo;

import android.content.Context;
import android.text.TextUtils;

import com.cyvenor.newbee.model.PushOpenEntity;
import com.cyvenor.newbeeimpls.push.PushFirmHelper;
import com.cyvenor.newbeeimpls.push.PushMessageHandler;
import com.cyvenor.newbeeimpls.push.bean.PushMessage;
import com.cyvenor.newbeeimpls.push.channel.IPushFirm;
import com.vivo.push.IPushActionListener;
import com.vivo.push.PushClient;

import java.util.Set;

public class VivoFirm implements IPushFirm {

    @Override
    public void init(Context context) {
        try {
            PushClient.getInstance(context).initialize();
            PushClient.getInstance(context).turnOnPush(new IPushActionListener() {

                @Override
                public void onStateChanged(int state) {
                    // The state code itself is ignored. The ID is read back from the client and
                    // forwarded only when it is non-empty, so a state change that comes before
                    // registration has finished sends nothing.
                    String regId = PushClient.getInstance(context).getRegId();
                    if (!TextUtils.isEmpty(regId)) {
                        PushMessage message = new PushMessage("", "", "",
                                "", regId, getRegType(),
                                "");
                        handler(context).onRegistered(message);
                    }
                }
            });
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setTag(Context context, Set<String> tags, int operationId) {
    }

    @Override
    public String getRegId(Context context) {
        return PushClient.getInstance(context).getRegId();
    }

    public final PushMessageHandler handler(Context context) {
        return new PushMessageHandler(context, PushFirmHelper.getFirm(getRegType()));
    }

    @Override
    public int getRegType() {
        return PushOpenEntity.REGISTER_TYPE_VIVO;
    }

    @Override
    public void resume(Context context) {
    }
}
