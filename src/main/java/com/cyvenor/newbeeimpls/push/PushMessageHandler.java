/*
 * Handles events from one push channel. On registration it tags the device with the app version
 * through the channel, then reports all reg ids to the server. On a notification click it parses
 * the message extras into a NotificationMessage, adds the channel's message id, and passes it to
 * PushFirmHelper to open the target activity.
 */
package com.cyvenor.newbeeimpls.push;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.cyvenor.newbeeimpls.push.bean.NotificationMessage;
import com.cyvenor.newbeeimpls.push.bean.PushMessage;
import com.cyvenor.newbeeimpls.push.channel.IPushFirm;
import com.cyvenor.newbeeimpls.utils.AppUtil;

import java.util.LinkedHashSet;
import java.util.Random;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PushMessageHandler {
    public Gson gson = new Gson();
    public IPushFirm mPushFirm;
    public Context mAppContext;

    public PushMessageHandler(Context appContext, IPushFirm pushFirm) {
        mAppContext = appContext;
        mPushFirm = pushFirm;
    }

    public void onRegistered(PushMessage message) {
        Log.d("PushMessageHandler", "onRegistered message : " + message);
        // Without a firm, nothing is tagged or reported.
        if (mPushFirm == null) return;
        Set<String> set = new LinkedHashSet<>();
        //获取版本号，设定为标签
        String versionName = AppUtil.getVersionName();
        if (!TextUtils.isEmpty(versionName) && isValidTagAndAlias(versionName)) {
            set.add(versionName);
            // A random int is passed as the sequence for the tag request.
            int sequence = (new Random()).nextInt();
            mPushFirm.setTag(mAppContext, set, sequence);
        }
        // The reg ids are reported even when the version is not a valid tag.
        PushFirmHelper.postRegId(mAppContext, "appstart");
    }

    public void onNotificationClicked(Context context, PushMessage message) {
        Log.d("PushMessageHandler", "onNotificationClicked message : " + message);
        if (message == null) return;
        try {
            // Null or malformed extras make fromJson return null or throw; both end in the catch,
            // so no activity starts.
            NotificationMessage notification = gson.fromJson(message.getNotificationExtras(), NotificationMessage.class);
            notification.msg_id = message.firmMessageId;
            PushFirmHelper.onNotificationClicked(context, notification);
        } catch (Exception err) {
            err.printStackTrace();
        }
    }

    public static boolean isValidTagAndAlias(String tagAlias) {
        // Allows only letters, digits, Chinese ideographs and _!@#$&*+=.| characters; for example,
        // 5.2.1 passes while 5.2.1-beta fails on the hyphen and is not set as a tag.
        Pattern p = Pattern.compile("^[一-龥0-9a-zA-Z_!@#$&*+=.|]+$");
        Matcher m = p.matcher(tagAlias);
        return m.matches();
    }
}
